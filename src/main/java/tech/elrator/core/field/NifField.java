package tech.elrator.core.field;

/**
 * <p>
 * Abstraction for a Portuguese NIF (tax number).
 *
 */
public class NifField extends NumericField {

    /**
     * Separator used by format() with no argument; "123456789" becomes "123 456 789".
     */
    protected static final String DEFAULT_SEPARATOR = " ";

    public static int calculateCheckDigit(String num) {
        // The static checks all forward unchanged to NifValidator.
        return NifValidator.calculateCheckDigit(num);
    }

    public static boolean validate(int nif) {
        return NifValidator.validate(nif);
    }

    public static boolean validate(long nif) {
        return NifValidator.validate(nif);
    }

    public static boolean validate(String nif) {
        return NifValidator.validate(nif);
    }

    public static boolean isSingular(String nif) {
        return NifValidator.isSingular(nif);
    }

    public static boolean isNaoResidenteSingular(String nif) {
        return NifValidator.isNaoResidenteSingular(nif);
    }

    public static boolean isColectivo(String nif) {
        return NifValidator.isColectivo(nif);
    }

    public static boolean isNaoResidente(String nif) {
        return NifValidator.isNaoResidente(nif);
    }

    public static boolean isEstado(String nif) {
        return NifValidator.isEstado(nif);
    }

    public static boolean checkFirstDigit(String nif, char firstDigit) {
        return NifValidator.checkFirstDigit(nif,firstDigit);
    }

    public static boolean checkFirstDigit(String nif, String digits) {
        return NifValidator.checkFirstDigit(nif,digits);
    }

    /**
     * Creates a new instance of NifField
     *
     * @param fieldName The name of this field
     */
    public NifField(String fieldName) {
        super(fieldName);
    }

    /**
     * Creates a new instance of NifField
     *
     * @param fieldName The name of this field
     *
     * @param nif the Portuguese NIF ("número de identificação fiscal")
     */
    public NifField(String fieldName, long nif) {
        super(fieldName);
        // The value is set only after the NumericField constructor has run.
        setValue(nif);
    }

    // Special format //////////////////////////////////////////////////////////

    /**
     * Format this NIF using " " as separator
     *
     * @return the formated NIF
     */
    public String format() {
        return format(NifField.DEFAULT_SEPARATOR);
    }

    /**
     * Format this NIF in three groups of three digits using the given separator
     *
     * @param separator the separator between the groups
     * @return the formated NIF
     */
    public String format(String separator) {
        // The stored string must have at least nine characters or substring throws
        // StringIndexOutOfBoundsException; anything past the ninth character is dropped.
        String nif = getString();

        StringBuffer buffer = new StringBuffer();

        // First part
        buffer.append(nif.substring(0,3));

        // Separator
        buffer.append(separator);

        // Second part
        buffer.append(nif.substring(3,6));

        // Separator
        buffer.append(separator);

        // Third part
        buffer.append(nif.substring(6,9));

        return buffer.toString();
    }

    /**
     * Format a NIF in three groups of three digits using the given separator
     *
     * @param nif the NIF to format
     * @param separator the separator between the groups
     * @return the formated NIF
     */
    public static String format(String nif, String separator) {
        // Same grouping for a string given by the caller: "123456789" with "-" gives
        // "123-456-789". A null nif throws NullPointerException, and fewer than nine characters
        // throws StringIndexOutOfBoundsException.
        StringBuffer buffer = new StringBuffer();

        // First part
        buffer.append(nif.substring(0,3));

        // Separator
        buffer.append(separator);

        // Second part
        buffer.append(nif.substring(3,6));

        // Separator
        buffer.append(separator);

        // Third part
        buffer.append(nif.substring(6,9));

        return buffer.toString();
    }
}
