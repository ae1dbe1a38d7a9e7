/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_FI extends CheckVatForm {

    public CheckVat_FI() { super("\\d{8}"); }
}
