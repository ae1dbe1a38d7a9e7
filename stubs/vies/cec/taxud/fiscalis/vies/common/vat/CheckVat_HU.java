/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_HU extends CheckVatForm {

    public CheckVat_HU() { super("\\d{8}"); }
}
