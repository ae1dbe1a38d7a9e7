/*
 * Exercises Record, a named, ordered collection of Field objects, and Getter118, the static
 * converters its typed getters rely on. The first test fills a record with string fields and one
 * NifField, then reads them back as numbers, booleans, dates, vectors and tables. The other two
 * tests pin down the empty cases. They also check the converters on three kinds of absent input
 * and on malformed text that must raise an exception rather than fall back to a default.
 */
package tech.elrator.core.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import tech.elrator.core.util.DateTime;

public class RecordTest {

    @Test
    public void recordOfFieldsWithTypedGetters() {
        Record record = new Record("cliente");
        record.addField(new StringField("idade", "42"));
        record.addField(new StringField("activo", "S"));
        record.addField(new StringField("nascimento", "1980-02-29"));
        record.addField(new StringField("tipos", "dav du_i"));
        record.addField(new StringField("opcoes", "a=1;b=2"));
        NifField nif = new NifField("nif", 123456789L);
        record.addField(nif);

        // Names come back in insertion order.
        assertEquals(Arrays.asList("idade", "activo", "nascimento", "tipos", "opcoes", "nif"), record.getNames());
        assertSame(nif, record.getField("nif"));
        assertEquals(6, record.getFields().size());
        // The stored text "42" is parsed on read, and a missing name given a default returns that
        // default instead of failing.
        assertEquals(42, record.getInt("idade"));
        assertEquals(7, record.getInt("falta", 7));
        // The second argument is the text counted as true, so "S" gives TRUE.
        assertEquals(Boolean.TRUE, record.getBoolean("activo", "S"));
        assertEquals("1980-02-29", record.getDateTime("nascimento", "yyyy-MM-dd").formatDate());
        // The DateTime month argument is zero-based here: 0 formats as the first month.
        assertEquals("2000-01-01", record.getDate("falta", new DateTime(2000, 0, 1)).formatDate());
        // With no separator given, the text is split on the space.
        assertEquals(Arrays.asList("dav", "du_i"), record.getVector("tipos"));
        // By default, entries are split by ';' and each key is split from its value by '='.
        assertEquals("2", record.getHashtable("opcoes").get("b"));
        assertEquals("123456789", record.getString("nif"));

        // remove hands back the removed Field, so its original text is still readable.
        assertEquals("42", ((Field) record.remove("idade")).getValue());
        assertFalse(record.containsName("idade"));
    }

    @Test
    public void emptyRecordHasNoFields() {
        Record record = new Record("vazio");
        // A record with no fields gives null from both getters, not empty collections.
        assertNull(record.getFields());
        assertNull(record.getValues());
    }

    @Test
    public void convertersHandleNullBlankAndDefaults() {
        Field blank = new StringField("b", "  ");
        // Every converter below treats all three of these as absent: null, a whitespace-only
        // field, and a field built with only a name.
        Object[] absent = {null, blank, new StringField("n")};
        for (int i = 0; i < absent.length; i++) {
            Object v = absent[i];
            assertNull(Getter118.getInteger(v));
            assertEquals(0, Getter118.getIntValue(v));
            assertEquals(5, Getter118.getIntValue(v, Integer.valueOf(5)));
            // A null default falls back to zero.
            assertEquals(0L, Getter118.getLongValue(v, (Long) null));
            assertEquals(1.5, Getter118.getDoubleValue(v, 1.5), 0);
            assertNull(Getter118.getBoolean(v));
            assertTrue(Getter118.getBooleanValue(v, true, "on"));
            assertEquals('x', Getter118.getCharValue(v, 'x'));
            assertNull(Getter118.getDateTime(v, "yyyy-MM-dd"));
            assertNull(Getter118.getVector(v, ","));
            assertNull(Getter118.getHashtable(v));
            assertNull(Getter118.getInstance(v, null));
        }
        assertNull(Getter118.getString(null));
        assertEquals("d", Getter118.getString(null, "d"));
        // Unlike the number converters, getString keeps blank text as it is.
        assertEquals("  ", Getter118.getString(blank)); // o texto não é alterado

        // Surrounding blanks are trimmed before parsing, and a Double is truncated: 3.7 gives 3.
        assertEquals(Integer.valueOf(12), Getter118.getInteger(" 12 "));
        assertEquals(Integer.valueOf(3), Getter118.getInteger(new Double(3.7)));
        assertEquals(Double.valueOf(1.5), Getter118.getNumber("1.5"));
        // Matching is case-insensitive, and the default applies only to absent input: "off" is
        // false even with a default of true.
        assertTrue(Getter118.getBooleanValue("ON", false, "on") && !Getter118.getBooleanValue("off", true, "on"));
        assertEquals(new Vector(Arrays.asList("a", "b")), Getter118.getVector(new String[] {"a", "b"}));
        // Values keep their leading blanks unless the trailing flag is true.
        assertEquals(" 1", Getter118.getHashtable("a= 1", ";").get("a"));
        assertEquals("1", Getter118.getHashtable("a= 1", ";", true).get("a"));
        // A class name string is instantiated through its class.
        assertEquals(StringBuffer.class, Getter118.getInstance("java.lang.StringBuffer", null).getClass());
        String[] malformed = {"12a", "1.5", "99999999999"};
        for (int i = 0; i < malformed.length; i++) {
            try {
                // The message argument calls getIntValue first, and only if that call returns does
                // the AssertionError escape the catch. "99999999999" fails because it is outside
                // int range. "1.5" fails because text with a fraction is refused, even though a
                // Double is truncated.
                throw new AssertionError(malformed[i] + " -> " + Getter118.getIntValue(malformed[i]));
            } catch (NumberFormatException e) {
                // esperado
            }
        }
        try {
            // A day that does not exist in that year is rejected, so this parsing is strict.
            Getter118.getDateTime("29/02/1981", "dd/MM/yyyy");
            throw new AssertionError("data inexistente aceite");
        } catch (IllegalArgumentException e) {
            // esperado
        }
    }
}
