package tech.elrator.core.text;

import java.nio.charset.StandardCharsets;

import tech.elrator.core.util.ByteUtil;
import tech.elrator.core.util.StringUtil;

/**
 * Codificação Base64 (RFC 4648, alfabeto normal) de Strings convertidas de e
 * para bytes um carácter por byte (ISO-8859-1).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(String value) {
        return java.util.Base64.getEncoder().encodeToString(StringUtil.toByteArray(value));
    }

    /**
     * Descodifica o texto Base64.
     *
     * @param value texto em Base64
     * @param isUtf8 true para ler os bytes descodificados como UTF-8, false
     *            para os devolver um carácter por byte
     */
    public static String decode(String value, boolean isUtf8) {
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(value);
        return isUtf8 ? new String(bytes, StandardCharsets.UTF_8) : ByteUtil.toString(bytes);
    }
}
