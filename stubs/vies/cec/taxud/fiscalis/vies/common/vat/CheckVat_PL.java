/*
 * Passes any ten digits, such as 1234567890.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_PL extends CheckVatForm {

    public CheckVat_PL() { super("\\d{10}"); }
}
