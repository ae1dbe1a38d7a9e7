/*
 * Checks NifField's check digit, validation by leading digits, and formatting. Results match the
 * mod 11 rule with weights 9 down to 2 on the first eight digits: for 12345678 the sum is
 * 9+16+21+24+25+24+21+16 = 156, 156 mod 11 = 2, and 11 − 2 = 9, while a result of 10 or 11 becomes
 * 0. validate also requires nine digits and an assigned prefix.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NifFieldTest {

    @Test
    public void validatesCalculatesAndFormats() {
        assertTrue(NifField.validate("123456789") && NifField.validate(123456789) && NifField.validate(501964843L));
        assertFalse(NifField.validate("123456780"));
        assertEquals(9, NifField.calculateCheckDigit("12345678"));
        // Without a separator, format groups by three with spaces.
        assertEquals("123 456 789", new NifField("nif", 123456789L).format());
        assertEquals("501.964.843", NifField.format("501964843", "."));
    }

    @Test
    public void categoriesFollowTheFirstDigitTable() {
        // Prefixes 1, 2, 3 and 45 are singular; 5, 6, 9 and the listed 7x prefixes are colectivo.
        String[] singular = {"112345670", "212345672", "312345674", "451234561"};
        String[] colectivo = {"512345678", "612345670", "701234563", "711234566", "721234569", "741234564",
            "751234567", "771234562", "781234565", "791234568", "901234567", "911234560", "981234569", "991234561"};
        for (int i = 0; i < singular.length; i++) {
            assertTrue(singular[i], NifField.validate(singular[i]) && NifField.isSingular(singular[i])
                && !NifField.isColectivo(singular[i]));
        }
        for (int i = 0; i < colectivo.length; i++) {
            assertTrue(colectivo[i], NifField.validate(colectivo[i]) && NifField.isColectivo(colectivo[i])
                && !NifField.isSingular(colectivo[i]));
        }
        String[] unassigned = { // prefixos não atribuídos ou obsoletos
            "012345679", "412345676", "731234561", "761234560", "812345673"};
        for (int i = 0; i < unassigned.length; i++) {
            assertFalse(unassigned[i], NifField.validate(unassigned[i]));
        }
        // 45 is non-resident singular while 41 is not valid at all; 71, 78 and 98 are
        // non-resident, and 5 and 99 are not.
        assertTrue(NifField.isNaoResidenteSingular("451234561") && !NifField.isNaoResidenteSingular("412345676"));
        assertTrue(NifField.isNaoResidente("711234566") && NifField.isNaoResidente("781234565")
            && NifField.isNaoResidente("981234569") && NifField.isNaoResidente("451234561"));
        assertFalse(NifField.isNaoResidente("512345678") || NifField.isNaoResidente("991234561"));
        assertTrue(NifField.isEstado("612345670"));
        assertFalse(NifField.isEstado("512345678") || NifField.isEstado(null));
        // checkFirstDigit takes one char or a String of allowed first digits; an empty NIF gives
        // false.
        assertTrue(NifField.checkFirstDigit("512345678", '5') && NifField.checkFirstDigit("612345670", "56"));
        assertFalse(NifField.checkFirstDigit("", '5') || NifField.checkFirstDigit("712345678", "56"));
    }

    @Test
    public void checkDigitEdgeCases() {
        assertEquals(0, NifField.calculateCheckDigit("50000000")); // 11 - 1 = 10 -> 0
        assertEquals(0, NifField.calculateCheckDigit("10000001")); // 11 - 0 = 11 -> 0
        assertTrue(NifField.validate("500000000") && NifField.validate("100000010"));
        // An eight-digit int is rejected like the eight-character String.
        assertFalse(NifField.validate((String) null) || NifField.validate("12345678") || NifField.validate("1234567890")
            || NifField.validate("12345678a") || NifField.validate(12345678));
        String[] bad = {"1234567", "1234567a"}; // IllegalArgumentException, NumberFormatException
        for (int i = 0; i < bad.length; i++) {
            // The AssertionError is thrown only if calculateCheckDigit returns; it is not an
            // IllegalArgumentException, so it escapes the catch, which also covers
            // NumberFormatException as a subclass.
            try {
                throw new AssertionError(bad[i] + " -> " + NifField.calculateCheckDigit(bad[i]));
            } catch (IllegalArgumentException e) {
                // esperado
            }
        }
    }
}
