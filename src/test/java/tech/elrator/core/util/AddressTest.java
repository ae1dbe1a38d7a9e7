/*
 * Checks that Address.compress and compressNonNumeric shorten an upper-case address to fit a
 * maximum length, abbreviating more as the limit shrinks. At 47, its full length, the text comes
 * back unchanged. At 10, whole words are dropped ("R L 3 DIR"). compressNonNumeric keeps the
 * number and shortens words down to initials, and a single word longer than the limit is cut to
 * its first characters.
 */
package tech.elrator.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressTest {

    @Test
    public void compressesToTheSizeAsked() {
        String address = "RUA DA QUINTA DO MONTE NUMERO 25 LOTE 3 DIREITO";
        assertEquals(address, Address.compress(address, 47));
        assertEquals("R QT MONTE N 25 L 3 DIR", Address.compress(address, 30));
        assertEquals("R QT M N 25 L 3 DIR", Address.compress(address, 20));
        assertEquals("R L 3 DIR", Address.compress(address, 10));

        String avenue = "AVENIDA ENGENHEIRO DUARTE PACHECO 1000";
        assertEquals("AVENIDA E DUARTE PACHECO 1000", Address.compressNonNumeric(avenue, 30));
        assertEquals("AVENIDA E D P 1000", Address.compressNonNumeric(avenue, 20));
        assertEquals("A 1000", Address.compressNonNumeric(avenue, 8));
        assertEquals("AVENI", Address.compressNonNumeric("AVENIDA", 5));
    }
}
