package cec.taxud.fiscalis.vies.common.vat;

public class CheckVat_FR extends CheckVatForm {

    public CheckVat_FR() { super("[0-9A-HJ-NP-Z]{2}\\d{9}"); }
}
