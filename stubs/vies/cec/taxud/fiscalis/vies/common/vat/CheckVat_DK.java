/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_DK extends CheckVatForm {

    public CheckVat_DK() { super("\\d{8}"); }
}
