/*
 * Passes any ten digits, such as 1234567890.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_SK extends CheckVatForm {

    public CheckVat_SK() { super("\\d{10}"); }
}
