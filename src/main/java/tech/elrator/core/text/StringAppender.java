package tech.elrator.core.text;

import java.nio.charset.StandardCharsets;

/**
 * Texto em construção: a implementação simples de {@link Appender}. Os bytes
 * são acrescentados um carácter por byte (ISO-8859-1).
 */
public class StringAppender implements Appender {

    private StringBuilder buffer;

    public StringAppender() {
        this(DEFAULT_SIZE);
    }

    public StringAppender(int capacity) {
        buffer = new StringBuilder(capacity);
    }

    public StringAppender(String value) {
        // The capacity is at least DEFAULT_SIZE even for a short initial text. A null value throws
        // NullPointerException here.
        this(Math.max(DEFAULT_SIZE, value.length()));
        buffer.append(value);
    }

    public StringAppender append(boolean value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(byte value) {
        buffer.append((char) (value & 0xFF));
        return this;
    }

    public StringAppender append(byte[] value) {
        return append(value, 0, value.length);
    }

    public StringAppender append(byte[] value, int offset, int length) {
        // ISO-8859-1 maps each byte to the char of the same value, so no byte sequence is rejected
        // or merged.
        buffer.append(new String(value, offset, length, StandardCharsets.ISO_8859_1));
        return this;
    }

    public StringAppender append(char value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(char[] value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(char[] value, int offset, int length) {
        buffer.append(value, offset, length);
        return this;
    }

    public StringAppender append(double value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(float value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(long value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(Object value) {
        // A null value appends the text "null", as StringBuilder does. The same holds for
        // append(String).
        buffer.append(value);
        return this;
    }

    public StringAppender append(int value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(short value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(String value) {
        buffer.append(value);
        return this;
    }

    public StringAppender append(String value, int offset, int length) {
        // StringBuilder takes an end index, hence offset + length, so ("abcdef", 2, 3) appends
        // "cde".
        buffer.append(value, offset, offset + length);
        return this;
    }

    /**
     * Devolve o texto e esvazia o buffer, mantendo a sua capacidade.
     */
    public String clear() {
        String value = buffer.toString();
        // The grown capacity is kept. Use reset to release a large buffer.
        buffer.setLength(0);
        return value;
    }

    public int length() {
        return buffer.length();
    }

    public StringAppender newLine() {
        buffer.append(LINE_SEPARATOR);
        return this;
    }

    public StringAppender repeat(boolean value, int count) {
        // A count of zero or less appends nothing, in this and every repeat form.
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(byte value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(byte[] value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(byte[] value, int offset, int length, int count) {
        for (int i = 0; i < count; i++) {
            append(value, offset, length);
        }
        return this;
    }

    public StringAppender repeat(char value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(char[] value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(char[] value, int offset, int length, int count) {
        for (int i = 0; i < count; i++) {
            append(value, offset, length);
        }
        return this;
    }

    public StringAppender repeat(double value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(float value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(long value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(Object value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(int value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(short value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(String value, int count) {
        for (int i = 0; i < count; i++) {
            append(value);
        }
        return this;
    }

    public StringAppender repeat(String value, int offset, int length, int count) {
        for (int i = 0; i < count; i++) {
            append(value, offset, length);
        }
        return this;
    }

    /**
     * Devolve o texto e recomeça com um buffer novo.
     */
    public String reset() {
        String value = buffer.toString();
        // The old buffer, however large it grew, is dropped, and a new one starts at DEFAULT_SIZE.
        buffer = new StringBuilder(DEFAULT_SIZE);
        return value;
    }

    public String toString() {
        return buffer.toString();
    }
}
