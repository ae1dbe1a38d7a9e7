/*
 * Checks XmlBuilder, which parses a stream or reader into a JDOM document and returns parse
 * problems as a list. With true, validation is on, and the DTD and schema are found in the
 * temporary folder that the setup registers with ResourceLoader. An empty list means success.
 * After a parse that reports a fatal error, getDocument() gives null, and each parse replaces the
 * previous document.
 */
package tech.elrator.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXParseException;

import tech.elrator.core.io.FileResourceFactory;
import tech.elrator.core.io.ResourceLoader;

public class XmlBuilderTest {

    private static final String BAD = "<!DOCTYPE n SYSTEM 'xb-n.dtd'><n>\n<b/><a/><c/></n>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void resources() throws Exception {
        write("xb-n.dtd", "<!ELEMENT n (a,b)><!ELEMENT a (#PCDATA)><!ELEMENT b (#PCDATA)><!ATTLIST n id CDATA #REQUIRED>");
        write("xb-n.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='n' type='xs:int'/></xs:schema>");
        ResourceLoader.addResourceFactory(new FileResourceFactory(folder.getRoot().getPath()));
    }

    private void write(String name, String content) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void parsesStreamWithBomAndValidatesWithDtdAndSchema() throws Exception {
        XmlBuilder builder = new XmlBuilder();
        // The leading byte-order mark is skipped, and the non-ASCII text decodes as UTF-8.
        byte[] xml = "\uFEFF<n><a>Jo\u00e3o</a></n>".getBytes(StandardCharsets.UTF_8);
        assertTrue(builder.parse(new ByteArrayInputStream(xml)).isEmpty());
        assertEquals("Jo\u00e3o", builder.getDocument().getRootElement().getChildText("a"));

        builder = new XmlBuilder(true);
        assertTrue(builder.parse(new StringReader("<!DOCTYPE n SYSTEM 'xb-n.dtd'><n id='1'><a/><b/></n>")).isEmpty());

        builder = new XmlBuilder(true);
        builder.setSchema("xb-n.xsd", false);
        assertTrue(builder.parse(new StringReader("<n>42</n>")).isEmpty());
        builder = new XmlBuilder(true);
        builder.setSchema("xb-n.xsd", false);
        // A non-integer value breaks the xs:int type and yields two entries.
        assertEquals(2, builder.parse(new StringReader("<n>x</n>")).size());
    }

    @Test
    public void parseErrorList() throws Exception {
        XmlBuilder builder = new XmlBuilder(true);
        List errors = builder.parse(new StringReader(BAD));
        assertEquals(3, errors.size());
        assertEquals(1, ((SAXParseException) errors.get(0)).getLineNumber());
        assertEquals(2, ((SAXParseException) errors.get(2)).getLineNumber());

        builder = new XmlBuilder(true);
        // setMaxErrors caps the list, so only two of the three problems are kept.
        builder.setMaxErrors(2);
        assertEquals(2, builder.parse(new StringReader(BAD)).size());

        builder = new XmlBuilder();
        errors = builder.parse(new StringReader("<n><a></n>"));
        assertEquals(1, errors.size());
        // A mismatched end tag is a fatal error, and its message names the unclosed element.
        assertTrue(((SAXParseException) errors.get(0)).getMessage().contains("\"a\""));
        assertNull(builder.getDocument());
        assertTrue(builder.parse(new StringReader("<n/>")).isEmpty());
        assertEquals("n", builder.getDocument().getRootElement().getName());
        assertEquals(1, builder.parse(new StringReader("<m>")).size());
        assertNull(builder.getDocument());
    }
}
