package tech.elrator.core.field;

import tech.elrator.core.text.Regex;

public class EuroField extends MoneyField {

    /**
     * Define the euro decimal separator
     */
    private static final char EURO_DECIMAL_SEPARATOR = ',';

    /**
     * A euro amount as typed: optional sign, digits (optionally in groups of
     * three separated by '.') and at most two decimals after ','.
     */
    private static final Regex EURO = new Regex("[+-]?(\\d{1,3}(\\.\\d{3})+|\\d+)(,\\d{1,2})?");

    /**
     * Create a new instance of <code>EuroField</code> (two decimals)
     * @param name the field name
     */
    public EuroField(String name) {
        super(name,EuroField.EURO_DECIMAL_SEPARATOR,2);
    }

    /**
     * Checks if the provided String is a euro amount as typed, like
     * "1.234,56", "1234,5" or "12".
     *
     * @param euro the string to be analysed
     * @return true if the string is valid
     */
    public static boolean isValid(String euro) {
        if (euro == null) return false;
        return EURO.matches(euro.trim());
    }
}
