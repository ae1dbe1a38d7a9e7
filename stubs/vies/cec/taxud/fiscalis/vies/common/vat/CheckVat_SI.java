/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_SI extends CheckVatForm {

    public CheckVat_SI() { super("\\d{8}"); }
}
