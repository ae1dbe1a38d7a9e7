package tech.elrator.core.util;

import java.nio.charset.StandardCharsets;

/**
 * Utilitários de bytes.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /**
     * Converte os bytes numa String, um carácter por byte (ISO-8859-1).
     */
    public static String toString(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
