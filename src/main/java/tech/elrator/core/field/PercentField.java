package tech.elrator.core.field;

import tech.elrator.core.util.StringUtil;

public class PercentField extends ExactNumericField {

    public final static int DEFAULT_PRECISION = 1;

    /**
     * Creates a new instance of PercentField
     *
     * @param name Name of this field
     * @param percent value of the percentage
     * @param precision the number of decimal digits
     */
    public PercentField(String name, String percent, int precision) {
        super(name,percent,precision);
    }

    /**
     * Creates a new instance of PercentField
     *
     * @param name Name of this field
     * @param percent value of the percentage (with one decimal)
     */
    public PercentField(String name, String percent) {
        this(name,percent,PercentField.DEFAULT_PRECISION);
    }

    /**
     * Creates a new instance of PercentField
     *
     * @param name Name of this field
     * @param percent value of the percentage (with one decimal)
     */
    public PercentField(String name, long percent) {
        // The long is passed on as its decimal text, so 5 becomes "5" with precision 1.
        this(name,String.valueOf(percent),PercentField.DEFAULT_PRECISION);
    }

    /**
     * Creates a new instance of PercentField
     *
     * @param name Name of this field
     */
    public PercentField(String name) {
        // An unset percentage starts as "0".
        this(name,0L);
    }

    /**
     * Checks if the provided String can be set as a value for this field.<br>
     * The rules are simple:
     * <ul>
     * <li>don't have dots;</li>
     * <li>have a comma that doesn't appear after the first three digits;</li>
     * <li>the remove of the commas produces a valid integer;</li>
     * <li>there are at least as many characters after the first comma as the
     * field precision;</li>
     * </ul>
     *
     * @param percent the string to be analysed
     * @param precision the precision desired
     * @return true if the string is valid
     */
    public static boolean isValid(String percent, int precision) {
        if ( (percent == null) || (percent.trim().length() == 0)) return false;

        // Don't have dots
        if (percent.indexOf('.') != -1) return false;

        // First comma don't appear too early
        int pos = percent.indexOf(',');
        // A comma is required, so "12" is rejected, and the first comma must be at index 0 to 3.
        // For the precision check, "12,5" with precision 1 gives 4 - 1 - 1 = 2, and the comma at 2
        // passes; "12," gives 1 and fails. Only the first comma is checked, but every comma is
        // removed before the numeric test.
        if ( (pos == -1) || (pos > 3)) return false;

        // Reject when fewer than precision characters follow the comma
        if (pos > percent.length() - precision - 1) return false;

        // Builds an valid integer string and goes for a numeric val
        return StringUtil.isNumeric(
            StringUtil.remove(percent,String.valueOf(',')));
    }

    /**
     * Transform the value of this object into an HTML string
     *
     * @return the value of this object transformed into an HTML string
     */
    public String toHtml() {
        // Appends "%" to the formatted value.
        return toString() + "%";
    }

    /**
     * Returns the string representation of this field.
     * @return the formatted value of this object
     */
    @Override
	public String toString() {
        return format();
    }

    /**
     * Returns a new <code>PercentField</code> formed by removing any decimal
     * separators from the provided value.
     *
     * @param name the field name
     * @param percent the percent value
     * @return the percent field object
     */
    public static PercentField fromValidPercent(String name, String percent) {
        // We need a value without decimal separator
        return new PercentField(name,
            StringUtil.remove(percent,String.valueOf(',')));
    }
}
