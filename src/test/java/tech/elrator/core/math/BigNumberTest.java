/*
 * Checks how BigNumber places a decimal separator by precision. The digits are split with that
 * many decimals and padded with zeros on the left, so "5" at precision 2 gives "0,05" and "-5" at
 * precision 3 gives "-0,005".
 */
package tech.elrator.core.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigNumberTest {

    @Test
    public void formatsByPrecisionAndSeparator() {
        assertEquals("12345", new BigNumber("12345", 0).format());
        assertEquals("123,45", new BigNumber("12345", 2).format());
        assertEquals("0,05", new BigNumber("5", 2).format());
        assertEquals("-0,005", new BigNumber("-5", 3).format());
        // toString uses "." while format uses the configured separator, "," when none is given.
        assertEquals("123.45", new BigNumber("12345", 2).toString());
        // Built with only a separator, it prints all the digits until setPrecision(2) makes "150"
        // read "1$50".
        BigNumber escudos = new BigNumber("150", '$');
        assertEquals("150", escudos.format());
        escudos.setPrecision(2);
        assertEquals("1$50", escudos.format());
        escudos.setValue(7L);
        assertEquals("0$07", escudos.format());
    }
}
