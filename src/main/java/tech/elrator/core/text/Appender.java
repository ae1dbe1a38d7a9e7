/*
 * Declares a chainable text-building contract. Every append and repeat overload returns the
 * Appender, so calls can be chained. Each repeat overload takes the same value kinds as append,
 * plus a count. clear and reset return a String. The constants give implementations a shared
 * default size and the line separator.
 */
package tech.elrator.core.text;

import tech.elrator.core.util.SystemParameters;

public interface Appender {

    public static final int DEFAULT_SIZE = 2048;
    /**
     * Taken from SystemParameters, so every implementation uses the same separator.
     */
    public static final String LINE_SEPARATOR = SystemParameters.LINE_SEPARATOR;

    Appender append(boolean value);

    Appender append(byte value);

    Appender append(byte[] value);

    Appender append(byte[] value, int offset, int length);

    Appender append(char value);

    Appender append(char[] value);

    Appender append(char[] value, int offset, int length);

    Appender append(double value);

    Appender append(float value);

    Appender append(long value);

    Appender append(Object value);

    Appender append(int value);

    Appender append(short value);

    Appender append(String value);

    Appender append(String value, int offset, int length);

    String clear();

    int length();

    Appender newLine();

    Appender repeat(boolean value, int count);

    Appender repeat(byte value, int count);

    Appender repeat(byte[] value, int count);

    Appender repeat(byte[] value, int offset, int length, int count);

    Appender repeat(char value, int count);

    Appender repeat(char[] value, int count);

    Appender repeat(char[] value, int offset, int length, int count);

    Appender repeat(double value, int count);

    Appender repeat(float value, int count);

    Appender repeat(long value, int count);

    Appender repeat(Object value, int count);

    Appender repeat(int value, int count);

    Appender repeat(short value, int count);

    Appender repeat(String value, int count);

    Appender repeat(String value, int offset, int length, int count);

    String reset();
}
