/*
 * Writes XML as text through DefaultRenderer's append, newLine and text calls, with chainable
 * helpers for start tags, end tags, empty tags, tags with values, Getter objects and whole JDOM
 * documents. Each method appends to the buffer in call order and nothing tracks open tags, so
 * callers must pair startTag with endTag themselves. Most value-tag forms put a line break after
 * the closing tag.
 */
package tech.elrator.core.xml;

import java.io.IOException;
import java.io.StringWriter;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;

import tech.elrator.core.field.Getter;
import tech.elrator.core.field.NamedGetter;
import tech.elrator.core.text.Appender;
import tech.elrator.core.text.DefaultRenderer;

/**
 * Render a string builder as XML
 */
public class XmlRenderer extends DefaultRenderer {

    /**
     * Declares ISO-8859-1, the same encoding text(Document) sets on its serializer.
     */
    public static final String XML_VERSION = "<?xml version='1.0' encoding='ISO-8859-1'?>";

    public static String cdata(String text) {
        // The extra 12 characters fit the 9-character opening marker and the 3-character closing
        // one; cdata("a<b") gives "<![CDATA[a<b]]>".
        return new StringBuffer(text.length() + 12).append("<![CDATA[").append(
                text).append("]]>").toString();
    }

    public void init() {
        // Writes the declaration and then two line breaks, leaving a blank line before the first
        // tag.
        append(XML_VERSION).newLine().newLine();
    }

    public XmlRenderer() {
        super();
    }

    protected XmlRenderer(Appender value) {
        super(value);
    }

    public XmlRenderer(String value) {
        super(value);
    }

    public XmlRenderer(int capacity) {
        super(capacity);
    }

    // ==================== Tags ====================================

    public XmlRenderer startTag(String tag) {
        return startTag(tag, null, true);
    }

    public XmlRenderer startTag(String tag, boolean newLine) {
        return startTag(tag, null, newLine);
    }

    public XmlRenderer startTag(String tag, String attrib) {
        return startTag(tag, attrib, true);
    }

    public XmlRenderer startTag(String tag, String attrib, boolean newLine) {
        // attrib is inserted as raw text after one space: startTag("a", "id='1'", false) writes
        // "<a id='1'>".
        append('<').append(tag);
        if (attrib != null)
            append(' ').append(attrib);
        append('>');
        if (newLine)
            newLine();
        return this;
    }

    public XmlRenderer endTag(String tag) {
        return endTag(tag, true);
    }

    public XmlRenderer endTag(String tag, boolean newLine) {
        append("</").append(tag).append('>');
        if (newLine)
            newLine();
        return this;
    }

    public XmlRenderer tag(String tag) {
        // Writes an empty element such as "<br/>", always followed by a line break.
        append('<').append(tag).append("/>").newLine();
        return this;
    }

    public XmlRenderer tag(String tag, boolean value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, byte value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, char value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, short value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, int value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, long value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, float value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, double value) {
        return tag(tag, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, Object value) {
        // value must be non-null, since its toString is called.
        return tag(tag, value.toString());
    }

    public XmlRenderer tag(String tag, String text) {
        // tag("qty", "5") writes "<qty>5</qty>" with no break inside, then a line break from
        // endTag.
        startTag(tag, false);
        text(text, false);
        endTag(tag);
        return this;
    }

    public XmlRenderer tag(String tag, String attrib, boolean value) {
        // Goes straight to the four-argument form with false, giving the same layout as the other
        // attribute forms.
        return tag(tag, attrib, String.valueOf(value), false);
    }

    public XmlRenderer tag(String tag, String attrib, byte value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, char value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, short value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, int value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, long value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, float value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, double value) {
        return tag(tag, attrib, String.valueOf(value));
    }

    public XmlRenderer tag(String tag, String attrib, Object value) {
        return tag(tag, attrib, value.toString());
    }

    public XmlRenderer tag(String tag, String attrib, String value) {
        return tag(tag, attrib, value, false);
    }

    public XmlRenderer tag(String tag, String attrib, String text, boolean newLine) {
        // newLine is passed to both startTag and text; the closing tag is always followed by a
        // line break.
        startTag(tag, attrib, newLine);
        text(text, newLine);
        return endTag(tag, true);
    }

    /**
     * Appends a getter as an XML element between start and end tags. Empty
     * getters are skipped.
     */
    public Appender append(Getter getter) {
        // Empty getters write nothing, not even an empty tag pair.
        if (getter.isEmpty()) return this;

        // No line break after the start tag, unlike the NamedGetter form.
        startTag(getter.getName(), false);
        super.append(getter); // Append the getter attributes values and
        // children
        endTag(getter.getName(), true);
        return this;
    }

    /**
     * Appends a named getter as an XML element between start and end tags.
     * Empty getters are skipped.
     */
    public Appender append(NamedGetter getter) {
        if (getter.isEmpty()) return this;

        // Unlike the Getter form, the start tag is followed by a line break, so the named content
        // starts on its own line.
        startTag(getter.getName(), true);
        super.append(getter); // Append the getter attributes values and
        // children
        endTag(getter.getName(), true);
        return this;
    }

    /**
     * @param document
     * @return
     * @throws java.io.IOException
     */
    public XmlRenderer text(Document document) throws IOException {
        // Two-space indentation with line breaks turned on.
        XMLOutputter serializer = new XMLOutputter("  ", true);
        serializer.setEncoding("ISO-8859-1");

        StringWriter writer = new StringWriter();
        serializer.output(document, writer);
        // The serialized document goes through text(String), like any other text written by this
        // renderer.
        text(writer.getBuffer().toString());
        return this;
    }
}
