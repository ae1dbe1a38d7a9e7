/*
 * Passes any nine or twelve digits, or GD or HA with three digits.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_GB extends CheckVatForm {

    public CheckVat_GB() { super("\\d{9}|\\d{12}|GD\\d{3}|HA\\d{3}"); }
}
