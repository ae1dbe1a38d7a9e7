/*
 * Passes any eight digits then one capital letter, such as 12345678L.
 */
package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_CY extends CheckVatForm {

    public CheckVat_CY() { super("\\d{8}[A-Z]"); }
}
