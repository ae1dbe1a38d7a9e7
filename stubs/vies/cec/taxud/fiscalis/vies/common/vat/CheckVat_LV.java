/*
 * Passes any eleven digits, such as 12345678901.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_LV extends CheckVatForm {

    public CheckVat_LV() { super("\\d{11}"); }
}
