/*
 * Tests FLVParser, which cuts a fixed-width line into named fields following the XML layout in
 * SPEC. It checks both raw parsing (parse) and parsing through the formatter (parseAndFormat). A
 * flag field expands into its check subfields, and a count field sets how many fixed-width entries
 * the repeating field takes. The second test checks that a short line raises a ParseException
 * naming the field and its start offset.
 */
package tech.elrator.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.text.ParseException;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

import tech.elrator.core.util.ListMap;

public class FLVParserTest {

    /**
     * The widths add up as follows: nome 6, qtd 4, valor 8, taxa 6, data 8, estado 1, n 1, then
     * codigos 3 per entry.
     */
    static final String SPEC = "<record>"
        + "<field name='nome' type='text' length='6'/>"
        + "<field name='qtd' type='integer' length='4'/>"
        + "<field name='valor' type='amount' length='8'/>"
        + "<field name='taxa' type='number' length='6' precision='3'/>"
        + "<field name='data' type='date' length='8' dateFormat='yyyyMMdd'/>"
        + "<field name='estado' type='flag' length='1'>"
        + "<subField name='pago' type='check' checkTrue='P'/>"
        + "<subField name='anulado' type='check' checkTrue='A'/>"
        + "</field>"
        + "<field name='n' type='integer' length='1'/>"
        + "<field name='codigos' type='text' length='3' numEntries='n'/>"
        + "</record>";

    /**
     * Shared with DefaultFormatterTest, which builds its specs from XML text.
     */
    static Element element(String xml) throws Exception {
        return new SAXBuilder().build(new StringReader(xml)).getRootElement();
    }

    /**
     * Renders the fields as key=value; in list order, so whole results compare as one string.
     */
    private static String joined(ListMap fields) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < fields.size(); i++) {
            buffer.append(fields.getKey(i)).append('=').append(fields.getElement(i)).append(';');
        }
        return buffer.toString();
    }

    @Test
    public void parsesARecordBySpec() throws Exception {
        FLVParser parser = new FLVParser(element(SPEC));
        String line = "ANA   0042-001234500125020240229P2ABCDEF";
        assertEquals("nome=ANA   ;qtd=0042;valor=-0012345;taxa=001250;data=20240229;pago=P;anulado=P;n=2;codigos=ABCDEF;",
            joined(parser.parse(new StringReader(line))));
        assertEquals("nome=ANA   ;qtd=42;valor=-123,45;taxa=1,250;data=2024-02-29;pago=X;anulado= ;n=2;codigos=ABCDEF;",
            joined(parser.parseAndFormat(new StringReader(line))));
        assertEquals("nome=ANA   ;qtd=42;valor=-123,45;taxa=1,250;data=2024-02-29;pago=X;anulado= ;n=0;codigos=;",
            joined(parser.parseAndFormat(new StringReader("ANA   0042-001234500125020240229P0"))));
    }

    @Test
    public void aLineThatEndsTooSoonNamesTheField() throws Exception {
        FLVParser parser = new FLVParser(element(SPEC));
        String[] lines = {"ANA   0042-001", "ANA   0042-001234500125020240229P2ABC"};
        String[] fields = {"[field:valor]", "[field:codigos]"};
        // The offsets are where the short field starts. valor starts at 6+4 = 10. codigos starts
        // at 6+4+8+6+8+1+1 = 34 and needs 6 characters but has only 3.
        int[] offsets = {10, 34};
        for (int i = 0; i < lines.length; i++) {
            try {
                parser.parseAndFormat(new StringReader(lines[i]));
                fail(lines[i]);
            } catch (ParseException e) {
                assertTrue(e.getMessage(), e.getMessage().endsWith(fields[i]));
                assertEquals(offsets[i], e.getErrorOffset());
            }
        }
    }
}
