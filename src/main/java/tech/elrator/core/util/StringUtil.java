package tech.elrator.core.util;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Utilitários de Strings.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Converte a String em bytes, um byte por carácter (ISO-8859-1).
     */
    public static byte[] toByteArray(String value) {
        return value.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Verdadeiro se a String não for vazia e só tiver algarismos.
     */
    public static boolean isNumeric(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Substitui todas as ocorrências literais de from por to.
     */
    public static String replace(String value, String from, String to) {
        if (value == null || isEmpty(from)) {
            return value;
        }
        return value.replace(from, to);
    }

    /**
     * Retira todas as ocorrências de toRemove.
     */
    public static String remove(String value, String toRemove) {
        return replace(value, toRemove, "");
    }

    /**
     * Retira os caracteres c do início da String.
     */
    public static String trimLeft(String value, char c) {
        int i = 0;
        while (i < value.length() && value.charAt(i) == c) {
            i++;
        }
        return value.substring(i);
    }

    /**
     * Comprimento dos elementos da lista unidos pelo separador.
     */
    public static int length(List values, String separator) {
        if (values.isEmpty()) {
            return 0;
        }
        int length = separator.length() * (values.size() - 1);
        for (int i = 0; i < values.size(); i++) {
            length += String.valueOf(values.get(i)).length();
        }
        return length;
    }
}
