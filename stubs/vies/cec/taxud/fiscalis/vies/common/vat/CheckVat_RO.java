/*
 * Passes any two to ten digits, such as 12 or 1234567890.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_RO extends CheckVatForm {

    public CheckVat_RO() { super("\\d{2,10}"); }
}
