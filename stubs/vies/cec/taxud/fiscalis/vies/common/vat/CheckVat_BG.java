/*
 * Passes any nine or ten digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_BG extends CheckVatForm {

    public CheckVat_BG() { super("\\d{9,10}"); }
}
