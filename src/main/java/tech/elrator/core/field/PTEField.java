package tech.elrator.core.field;

public class PTEField extends MoneyField {

    /**
     * Define the Portuguese currency decimal separator
     */
    private static final char PTE_DECIMAL_SEPARATOR = '$';

    /**
     * Create a new instance of <code>PTEField</code>
     */
    public PTEField() {
        super("PTEField",PTEField.PTE_DECIMAL_SEPARATOR);
    }

    /**
     * Create a new instance of <code>PTEField</code>
     * @param name the field name
     */
    public PTEField(String name) {
        super(name,PTEField.PTE_DECIMAL_SEPARATOR);
    }

    /**
     * Create a new instance of <code>PTEField</code>
     * @param name the field name
     * @param centims the value
     */
    public PTEField(String name, String centims) {
        super(name,centims,PTEField.PTE_DECIMAL_SEPARATOR);
        // Only this constructor sets the precision to 2, after the parent constructor has run.
        setPrecision(2);
    }

    /**
     * Return the string representation of this field
     * @return the string representation of this field
     */
    @Override
    public String toHtml() {
        // The HTML form is the plain formatted text, with no markup added.
        return toString();
    }

    /**
     * Return the string representation of this field
     * @return the string representation of this field
     */
    @Override
    public String toString() {
        return format();
    }
}
