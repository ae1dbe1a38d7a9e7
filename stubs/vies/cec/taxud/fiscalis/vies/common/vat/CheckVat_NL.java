/*
 * Passes nine digits, B, two digits, such as 123456789B01.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_NL extends CheckVatForm {

    public CheckVat_NL() { super("\\d{9}B\\d{2}"); }
}
