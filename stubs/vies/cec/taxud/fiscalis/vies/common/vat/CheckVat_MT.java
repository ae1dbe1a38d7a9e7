/*
 * Passes any eight digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_MT extends CheckVatForm {

    public CheckVat_MT() { super("\\d{8}"); }
}
