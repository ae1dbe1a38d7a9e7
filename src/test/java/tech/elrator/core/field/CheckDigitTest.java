/*
 * Checks check-digit calculators and validators: ISO 6346 container codes, CheckDigitMod8, the ISO
 * 17442 LEI, CTT private registration numbers, and the grouping of Multibanco references. The edge
 * cases cover remainders mapped to 0 or 5, weights that restart, and a rejected character.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckDigitTest {

    @Test
    public void checkDigitsLeiCttAndMultibancoReference() {
        // CSQU305438 with check digit 3 is the usual ISO 6346 example.
        assertEquals(3, new CheckDigitISO6346(0).calculate("CSQU305438"));
        assertEquals(9, new CheckDigitMod8(0).calculate("12345678"));
        assertTrue(LEIValidator.validate("5493001KJTIIGC8Y1R12"));
        assertFalse(LEIValidator.validate("5493001KJTIIGC8Y1R13"));
        assertEquals(5, RegistoPrivativoCTTValidator.calculateCheckDigit("12345678"));
        assertTrue(RegistoPrivativoCTTValidator.validateCheckDigit("123456785"));
        // With no argument, format groups the 15 digits by three with dots; the String and long
        // constructors keep the same digits.
        assertEquals("123.456.789.012.345", new MBRefField("ref", "123456789012345").format());
        assertEquals("123 456 789 012 345", new MBRefField("ref", 123456789012345L).format(" "));
    }

    @Test
    public void checkDigitEdgeCases() {
        assertEquals(0, new CheckDigitISO6346(0).calculate("CSQU000007")); // resto 10 -> 0
        assertEquals(0, new CheckDigitMod8(0).calculate("6"));              // resto 1 -> 0
        assertEquals(9, new CheckDigitMod8(0).calculate("100000000"));      // os pesos voltam a 2 ao nono algarismo
        assertTrue(RegistoPrivativoCTTValidator.validateCheckDigit("100000025")); // resto 0 -> 5
        assertTrue(RegistoPrivativoCTTValidator.validateCheckDigit(100000140L));  // resto 1 -> 0
        // The first has a letter where the last LEI check digit goes, and the second has 19
        // characters instead of 20.
        assertFalse(LEIValidator.validate("5493001KJTIIGC8Y1R1A") || LEIValidator.validate("5493001KJTIIGC8Y1R1"));
        try {
            // A hyphen is neither a letter nor a digit, so calculate throws
            // IllegalArgumentException rather than returning a value.
            new CheckDigitISO6346(0).calculate("CSQU-30543");
            throw new AssertionError("carácter inválido aceite");
        } catch (IllegalArgumentException e) {
            // esperado
        }
    }
}
