/*
 * Checks XmlRenderer, which builds XML text one line per tag, each ended by
 * Appender.LINE_SEPARATOR. Values are written in their string form, cdata wraps text in a CDATA
 * section, and appended JdomElements and Records become elements. A Record renders as a tag named
 * after it around its values, nested records included. Values with blank text and records with
 * nothing to write are left out. text(Document) serialises a JDOM document under an ISO-8859-1
 * declaration.
 */
package tech.elrator.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.Test;

import tech.elrator.core.field.Record;
import tech.elrator.core.text.Appender;

public class XmlRendererTest {

    private static final String NL = Appender.LINE_SEPARATOR;

    /**
     * Wraps a new JDOM element holding the given text, the form the renderer and Record take as
     * values.
     */
    private static JdomElement element(String name, String text) {
        return new JdomElement(new Element(name).setText(text));
    }

    @Test
    public void rendersTagsGettersAndDocument() throws Exception {
        XmlRenderer renderer = new XmlRenderer();
        // The second argument is raw attribute text, placed inside the start tag as given.
        renderer.startTag("p", "v='1'");
        renderer.tag("nif", 123);
        renderer.tag("ok", "t='b'", true);
        renderer.tag("nota", XmlRenderer.cdata("a<b"));
        renderer.append(element("nome", "Jo\u00e3o"));
        Record morada = new Record("morada");
        morada.setValue("rua", element("rua", "R. A"));
        Record local = new Record("local");
        local.setValue("cidade", element("cidade", "Lisboa"));
        morada.setValue("local", local);
        renderer.append(morada);
        renderer.endTag("p");
        assertEquals("<p v='1'>" + NL + "<nif>123</nif>" + NL + "<ok t='b'>true</ok>" + NL
                + "<nota><![CDATA[a<b]]></nota>" + NL + "<nome>Jo\u00e3o</nome>" + NL
                + "<morada>" + NL + "<rua>R. A</rua>" + NL + "<local>" + NL + "<cidade>Lisboa</cidade>" + NL
                + "</local>" + NL + "</morada>" + NL + "</p>" + NL, renderer.toString());

        Document document = new Document(new Element("r").addContent(new Element("n").setText("\u00e3")));
        String text = new XmlRenderer().text(document).toString();
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", text.substring(0, text.indexOf('>') + 1));
        // ã stays a literal character rather than a character reference, since ISO-8859-1 can
        // represent it.
        assertEquals("<n>\u00e3</n>", text.substring(text.indexOf("<n>"), text.indexOf("</n>") + 4));
    }

    @Test
    public void emptyGettersAreLeftOut() {
        XmlRenderer renderer = new XmlRenderer();
        // Whitespace-only text counts as empty, so this element is not written.
        renderer.append(element("vazio", "  "));
        renderer.append(new Record("semValores"));
        Record record = new Record("r");
        record.setValue("a", element("a", "1"));
        // The empty b is dropped, but the record is still written because a has a value.
        record.setValue("b", element("b", ""));
        renderer.append(record);
        assertEquals("<r>" + NL + "<a>1</a>" + NL + "</r>" + NL, renderer.toString());
    }

    @Test
    public void missingNamespacedChildIsNull() {
        Namespace ns = Namespace.getNamespace("urn:n");
        JdomElement parent = new JdomElement(new Element("p").addContent(new Element("c", ns).setText("1")));
        assertEquals("1", parent.getChild("c", ns).getValue());
        // getChild returns null for a missing child rather than throwing.
        assertNull(parent.getChild("x", ns));
    }
}
