/*
 * Passes forms like 1234567T, 1A23456T or 1234567TW; lowercase letters fail.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_IE extends CheckVatForm {

    public CheckVat_IE() { super("\\d[0-9A-Z+*]\\d{5}[A-Z]|\\d{7}[A-Z]{2}"); }
}
