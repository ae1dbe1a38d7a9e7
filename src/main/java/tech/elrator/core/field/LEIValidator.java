/*
 * Validates a 20-character Legal Entity Identifier. After format checks, the string becomes one
 * large number in which each letter is replaced by its two-digit value. The code is valid when
 * that number leaves remainder 1 on division by 97. The single enum constant prevents
 * instantiation, and validate is static.
 */
package tech.elrator.core.field;

import java.math.BigInteger;

public enum LEIValidator {
    LEI_VALIDATOR;

    protected static final BigInteger MODULOS_97 = BigInteger.valueOf(97);
    protected static final int LEI_LENGTH = 20;

    private LEIValidator() { // No public constructor, all accessors are static.
    }

    public static boolean validate(final String lei) {
        if (lei == null) {
            return false;
        }
        if (lei.length() != LEI_LENGTH) {
            return false;
        }
        // Positions 18 and 19 are the two check digits and must be digits, while the first 18 may
        // be letters or digits.
        if (!(Character.isDigit(lei.charAt(18)) && Character.isDigit(lei.charAt(19)))) {
            return false;
        }
        for (int i = 0; i < 18; i++) {
            if (!Character.isLetterOrDigit(lei.charAt(i))) {
                return false;
            }
        }
        return numerify(lei).mod(MODULOS_97).intValue() == 1;
    }

    private static BigInteger numerify(final String lei) {
        StringBuilder numerifiedLEI = new StringBuilder(lei.length() * 2);
        for (int i = 0; i < lei.length(); i++) {
            char curChar = lei.charAt(i);
            if (Character.isDigit(curChar)) {
                numerifiedLEI.append(curChar);
            } else if (Character.isUpperCase(curChar)) {
                // Letters become 10 to 35, so A gives 10 and Z gives 35; lower-case letters map
                // the same way as upper-case ones.
                numerifiedLEI.append(curChar - 'A' + 10);
            } else if (Character.isLowerCase(curChar)) {
                numerifiedLEI.append(curChar - 'a' + 10);
            }
        }
        return new BigInteger(numerifiedLEI.toString());
    }

}
