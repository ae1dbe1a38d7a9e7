/*
 * Checks how DefaultFormatter turns fixed-width raw text into display text for each field type. It
 * uses one-element XML specs parsed by FLVParserTest.element. The first test covers signs, implied
 * decimals and suffixes; the second covers blank, null-marker and invalid values.
 */
package tech.elrator.core.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultFormatterTest {

    private final DefaultFormatter formatter = new DefaultFormatter();

    private String format(String value, String spec) throws Exception {
        return formatter.format(value, FLVParserTest.element(spec));
    }

    @Test
    public void signedValues() throws Exception {
        String amount = "<f type='amount' length='8'/>";
        // amount has two implied decimals and a comma separator. "+0012345" drops the sign and
        // leading zeros to give 123,45, and blanks after a sign are skipped too.
        assertEquals("123,45", format("+0012345", amount));
        assertEquals("-123,45", format("-  12345", amount));
        // A zero is kept before the comma, so 5 becomes 0,05.
        assertEquals("0,05", format("00000005", amount));
        assertEquals("-42", format("-0042", "<f type='integer' length='5'/>"));
        assertEquals("7", format("+007", "<f type='integer' length='4'/>"));
        // precision sets the number of implied decimals: 001250 with three gives 1,250.
        assertEquals("-1,250", format("-001250", "<f type='number' length='7' precision='3'/>"));
        assertEquals("12 EUR", format("+12", "<f type='number' length='3' suffix=' EUR'/>"));
    }

    @Test
    public void emptyValues() throws Exception {
        String amount = "<f type='amount' length='8' nullValue='99999999'/>";
        // All-blank input comes back unchanged at the same width, and so does a lone sign followed
        // by blanks.
        assertEquals("        ", format("        ", amount));
        assertEquals("        ", format("+       ", amount));
        // For amount, input equal to nullValue becomes a single space.
        assertEquals(" ", format("99999999", amount));
        String integer = "<f type='integer' length='4' nullValue='0000'/>";
        assertEquals("    ", format("    ", integer));
        // For integer, input equal to nullValue comes back as four blanks, not one space.
        assertEquals("    ", format("0000", integer));
        // A blank number is returned without its suffix.
        assertEquals("   ", format("   ", "<f type='number' length='3' suffix=' EUR'/>"));
        String date = "<f type='date' dateFormat='yyyyMMdd'/>";
        // A blank date and a day that does not exist in its year both format as a single space
        // rather than failing.
        assertEquals(" ", format("        ", date));
        assertEquals(" ", format("20230229", date));
        assertEquals(" ", format("0001-01-01", "<f type='date'/>"));
        // check gives a space for empty input and for "N".
        assertEquals(" ", format("", "<f type='check'/>"));
        assertEquals(" ", format("N", "<f type='check'/>"));
        // Text equal to nullValue gives a space and no suffix; any other text gets the suffix.
        assertEquals(" ", format("NA", "<f type='text' nullValue='NA' suffix='!'/>"));
        assertEquals("SIM!", format("SIM", "<f type='text' nullValue='NA' suffix='!'/>"));
    }
}
