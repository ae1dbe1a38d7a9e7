/*
 * Passes any eleven digits, such as 12345678901.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_HR extends CheckVatForm {

    public CheckVat_HR() { super("\\d{11}"); }
}
