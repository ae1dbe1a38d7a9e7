/*
 * Passes letter, seven digits, letter or digit (A1234567B), or eight digits, letter (12345678Z).
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_ES extends CheckVatForm {

    public CheckVat_ES() { super("[A-Z]\\d{7}[A-Z0-9]|\\d{8}[A-Z]"); }
}
