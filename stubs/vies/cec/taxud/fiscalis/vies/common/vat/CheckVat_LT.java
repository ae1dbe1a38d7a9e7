/*
 * Passes any nine or twelve digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_LT extends CheckVatForm {

    public CheckVat_LT() { super("\\d{9}|\\d{12}"); }
}
