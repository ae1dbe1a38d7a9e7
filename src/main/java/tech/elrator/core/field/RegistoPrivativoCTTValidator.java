package tech.elrator.core.field;

import java.util.Locale;

import tech.elrator.core.util.StringUtil;

/**
 * Utility class that calculates and validates the check digit of a
 * 9 digit number (8 digits followed by a check digit).
 */
public class RegistoPrivativoCTTValidator {

    /**
     * The weights used while processing the 8 digits for calculating
     * the check digit (applied starting from the rightmost digit).
     */
    private static final int WEIGHT[] = {7,9,5,3,2,4,6,8};

    /**
     * Default numeric part to be used for calculation
     */
    private static final int NUMERIC_PART_LENGTH = 8;

    /**
     * Calculate check digit.
     *
     * @param num the value to be used for calculation
     * @return the calculated check digit
     */
    public static int calculateCheckDigit(long num) {
        // Zero-pads to 8 digits, so 42 becomes "00000042". Numbers above 8 digits give a longer
        // string and are rejected by the length check.
        return calculateCheckDigit(String.format(Locale.ROOT, "%08d", num));
    }

    /**
     * Calculate check digit.
     *
     * @param num the string value to be used for calculation
     * @return the calculated check digit
     */
    public static int calculateCheckDigit(String num) {
        // The string form must be exactly the 8 digits without the check digit; it throws rather
        // than returning a sentinel.
        if (num.length() != RegistoPrivativoCTTValidator.NUMERIC_PART_LENGTH) {
            throw new IllegalArgumentException("Invalid length: " + num);
        }

        if (!StringUtil.isNumeric(num)) {
            throw new NumberFormatException("Invalid number: " + num);
        }

        // do the 11 algorithm
        int sum = 0;
        for (int i = 0; i < NUMERIC_PART_LENGTH; i++) {
            // Walks from the rightmost digit so that WEIGHT[0] = 7 applies to the last digit.
            // Subtracting 48 turns '0'..'9' into 0..9. For "12345678" the sum is
            // 8*7+7*9+6*5+5*3+4*2+3*4+2*6+1*8 = 204.
            int digit = num.charAt(NUMERIC_PART_LENGTH - i - 1) - 48;
            sum += digit * WEIGHT[i];
        }

        // get the checksum digit value
        int cd = sum % 11;

        // manage cases when the check digit isn't a single digit
        if (cd == 0) return 5;
        // Remainders 0 and 1 would give 11 and 10, so they map to 5 and 0. For the sum 204, 204 %
        // 11 = 6 and the check digit is 11 - 6 = 5, giving "123456785".
        if (cd == 1) return 0;

        return 11 - cd;
    }

    /**
     * Validate the check digit of the provided <tt>num</tt>.
     *
     * @param num the value to validate
     * @return true if the check digit was validated
     */
    public static boolean validateCheckDigit(long num) {
        // Pads to 9 digits including the check digit, so leading zeros dropped by the long are
        // restored.
        return validateCheckDigit(String.format(Locale.ROOT, "%09d", num));
    }

    /**
     * Validate the check digit of the provided <tt>num</tt>.
     *
     * @param num the string value to validate
     * @return true if the check digit was validated
     */
    public static boolean validateCheckDigit(String num) {
        if (num.length() != (RegistoPrivativoCTTValidator.NUMERIC_PART_LENGTH + 1)) {
            // Length and digits are checked first so that calculateCheckDigit's exceptions are
            // never reached; bad input yields false instead.
            return false;
        }

        if (!StringUtil.isNumeric(num)) return false;

        // Get the calculated check
        int cd = RegistoPrivativoCTTValidator.calculateCheckDigit(
            num.substring(0, RegistoPrivativoCTTValidator.NUMERIC_PART_LENGTH));

        // Get the provided check digit
        int digit = num.charAt(NUMERIC_PART_LENGTH) - 48;

        // do they match
        return (cd == digit);
    }
}
