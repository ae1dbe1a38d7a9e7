/*
 * Passes any nine digits, such as 123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_EE extends CheckVatForm {

    public CheckVat_EE() { super("\\d{9}"); }
}
