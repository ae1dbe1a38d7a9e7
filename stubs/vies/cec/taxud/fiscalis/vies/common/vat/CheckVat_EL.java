/*
 * Passes any nine digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_EL extends CheckVatForm {

    public CheckVat_EL() { super("\\d{9}"); }
}
