/*
 * Passes any nine digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_DE extends CheckVatForm {

    public CheckVat_DE() { super("\\d{9}"); }
}
