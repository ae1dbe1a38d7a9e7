/*
 * Passes any eleven digits, such as 12345678901.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_IT extends CheckVatForm {

    public CheckVat_IT() { super("\\d{11}"); }
}
