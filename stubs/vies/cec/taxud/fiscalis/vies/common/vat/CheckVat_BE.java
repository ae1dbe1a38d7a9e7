/*
 * Passes any ten digits starting with 0 or 1, such as 0123456789.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_BE extends CheckVatForm {

    public CheckVat_BE() { super("[01]\\d{9}"); }
}
