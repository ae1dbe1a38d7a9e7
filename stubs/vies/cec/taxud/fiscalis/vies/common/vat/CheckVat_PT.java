/*
 * Passes any nine digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_PT extends CheckVatForm {

    public CheckVat_PT() { super("\\d{9}"); }
}
