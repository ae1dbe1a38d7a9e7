/*
 * Checks that StringAppender maps each byte to the character with the same ISO-8859-1 code, so
 * 0xE9 becomes é whether it is appended singly, repeated or taken from an array.
 */
package tech.elrator.core.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringAppenderTest {

    @Test
    public void appendsEachByteAsOneIso88591Character() {
        StringAppender appender = new StringAppender();
        appender.append((byte) 'A').repeat((byte) 0xE9, 2).append(new byte[] {(byte) 0xE9});
        assertEquals("A\u00e9\u00e9\u00e9", appender.toString());
    }
}
