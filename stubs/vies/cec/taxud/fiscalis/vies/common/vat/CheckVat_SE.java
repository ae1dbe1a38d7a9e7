/*
 * Passes any twelve digits, such as 123456789012.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_SE extends CheckVatForm {

    public CheckVat_SE() { super("\\d{12}"); }
}
