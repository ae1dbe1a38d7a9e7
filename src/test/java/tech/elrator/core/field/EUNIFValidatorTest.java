/*
 * Checks EU VAT numbers, where validate reads the two-letter prefix and tests the rest against
 * that country's form: U and eight digits for AT, digits with B01 for NL, and eight German digits
 * refused with or without a trailing letter. Unknown prefixes fail, Greece passes under GR and
 * testVatEl, and DK accepts all zeros.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EUNIFValidatorTest {

    @Test
    public void validaNumerosDeIvaPeloPrefixo() {
        assertTrue(EUNIFValidator.validate("PT123456789"));
        assertTrue(EUNIFValidator.validate("ATU12345678"));
        assertTrue(EUNIFValidator.validate("NL123456789B01"));
        assertFalse(EUNIFValidator.validate("DE12345678"));
        assertFalse(EUNIFValidator.validate("DE12345678X"));
        assertFalse(EUNIFValidator.validate("XX123456789"));
        assertTrue(EUNIFValidator.testCountryNif("FR", "AB123456789"));
        assertTrue(EUNIFValidator.testVatEl("123456789") && EUNIFValidator.validate("GR123456789"));
        assertFalse(EUNIFValidator.testCountryNif("ZZ", "123456789"));
        // FI, LU e BG recusam o número todo a zeros antes da forma do país
        assertTrue(EUNIFValidator.testVatFi("12345678"));
        assertFalse(EUNIFValidator.testVatFi("00000000"));
        assertFalse(EUNIFValidator.validate("LU00000000"));
        assertFalse(EUNIFValidator.testVatBg("000000000"));
        assertTrue(EUNIFValidator.testVatDk("00000000"));
    }
}
