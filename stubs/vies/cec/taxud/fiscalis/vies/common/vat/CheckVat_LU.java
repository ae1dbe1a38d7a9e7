/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_LU extends CheckVatForm {

    public CheckVat_LU() { super("\\d{8}"); }
}
