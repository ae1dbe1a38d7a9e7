/*
 * Constants shared by the library: the platform line separator, read once when the class loads, a
 * block size and a default encoding name.
 */
package tech.elrator.core.util;

/**
 * Parâmetros de sistema comuns à biblioteca.
 */
public final class SystemParameters {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final int FILE_BLOCK_SIZE = 8192;

    public static final String DEFAULT_ENCODING = "ISO-8859-1";

    private SystemParameters() {
    }
}
