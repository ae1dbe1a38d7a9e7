package tech.elrator.core.util;

/**
 * Utilitários de caracteres.
 */
public final class CharUtil {

    private CharUtil() {
    }

    /**
     * Verdadeiro se o carácter estiver no conjunto.
     */
    public static boolean in(char c, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return true;
            }
        }
        return false;
    }
}
