/*
 * Passes U followed by any eight digits, such as U12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_AT extends CheckVatForm {

    public CheckVat_AT() { super("U\\d{8}"); }
}
