/*
 * Passes any eight, nine or ten digits, such as 12345678.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_CZ extends CheckVatForm {

    public CheckVat_CZ() { super("\\d{8,10}"); }
}
