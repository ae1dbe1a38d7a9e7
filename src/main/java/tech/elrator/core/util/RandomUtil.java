/*
 * Random value helpers that all share one SecureRandom. Integer ranges exclude their upper bound,
 * while randomLong with bounds can return both ends; the character, digit, letter, string, NIF and
 * year helpers are built on those two.
 */
package tech.elrator.core.util;

import java.security.SecureRandom;

/**
 * Classe com métodos de utilidade para obter valores aleatórios.
 */
public class RandomUtil {

    /**
     * A single shared instance serves every call.
     */
    protected static final SecureRandom random = new SecureRandom();

    /**
     * Obtém um caractere aleatório com base num teste booleano.
     */
    public static char randomBooleanChar(char trueChar, char falseChar) {
        return random.nextBoolean() ? trueChar : falseChar;
    }

    public static char randomChar(String chars) {
        // An empty string makes the range zero, and nextInt then throws IllegalArgumentException.
        return chars.charAt(randomInt(0, chars.length()));
    }

    public static char randomChar(char[] chars) {
        return chars[randomInt(0, chars.length)];
    }

    public static char randomChar(char lower, char higher) {
        // The higher character is never returned.
        return (char) randomInt(lower, higher);
    }

    public static char randomDigit() {
        return randomChar("0123456789");
    }

    public static int randomInt() {
        return random.nextInt();
    }

    public static int randomInt(int lower, int higher) {
        // Returns lower up to higher-1; higher must be greater than lower, or nextInt throws
        // IllegalArgumentException.
        return lower + random.nextInt(higher - lower);
    }

    public static char randomLetter() {
        return randomChar("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    public static long randomLong() {
        return random.nextLong();
    }

    public static long randomLong(long lower, long higher) {
        // Rounding lets the result reach higher itself, so both bounds are possible.
        return lower + Math.round(random.nextDouble() * (higher - lower));
    }

    /**
     * Yields a nine-digit number from 100000000 to 999999999.
     */
    public static long randomNif() {
        return randomLong(100000000L, 999999999L);
    }

    public static String randomString(String chars, int length) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            buffer.append(randomChar(chars));
        }
        return buffer.toString();
    }

    public static int randomYear() {
        // Gives 1900 to 2099.
        return randomInt(1900, 2100);
    }
}
