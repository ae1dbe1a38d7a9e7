/*
 * Streams XML through a SAX XMLReader and turns each element into an XmlElement that is passed to
 * an XmlProcessor when the element opens and again when it closes. The reader is its own content
 * handler and keeps per-document state: a stack of open elements, which gives indent level, the
 * has-children flag and the optional XPath, a text buffer for the current element, and the
 * namespace URIs declared so far. Processor exceptions other than ValidationException and
 * SAXException are wrapped in a ValidationException with the element's line and column. Features,
 * properties, schema and namespace checking must be set before parse is called.
 */
package tech.elrator.core.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

import tech.elrator.core.field.ValidationException;
import tech.elrator.core.util.SystemParameters;
import tech.elrator.core.util.WrappedRuntimeException;

public class XmlReader implements ContentHandler {

    public static final String DEFAULT_ENCODING = SystemParameters.DEFAULT_ENCODING;
    /**
     * Estimated characters per path segment, used only to size the XPath builder.
     */
    private static final int DEFAULT_AVG_XPATH_ELEMENT_SIZE = 12;

    protected XmlProcessor processor;
    protected XMLReader parser;

    protected Locator locator;
    protected Stack elements;
    /**
     * Null means no character data has arrived since the last start or end tag.
     */
    protected StringBuffer text;
    /**
     * URIs from every prefix mapping seen in the current document; cleared at each startDocument.
     */
    private final List<String> namespaces;

    private String schema;
    /**
     * Turned off again after the first failed namespace check, so the check fails at most once for
     * each time it is enabled.
     */
    private boolean isNamespaceAware;
    private boolean addXPathToXmlElement = false;

    public XmlReader(XmlProcessor processor) {
        this(processor, XmlUtil.getXercesSAXParser());
    }

    public XmlReader(XmlProcessor processor, XMLReader parser) {
        this.processor = processor;
        this.parser = parser;
        setContentHandler(this);
        // These calls go through disableFeature, so parsers that don't know the features are
        // accepted silently.
        disableFeature("http://xml.org/sax/features/external-general-entities");
        disableFeature("http://xml.org/sax/features/external-parameter-entities");
        namespaces = new ArrayList<String>();
        isNamespaceAware = false;
    }

    public void parse(File file) throws SAXException, IOException {
        // The file stream is closed even when parsing throws.
        InputStream in = new FileInputStream(file);
        try {
            parse(in);
        } finally {
            in.close();
        }

    }

    public void parse(InputStream in) throws SAXException, IOException {
        // Bytes are decoded with DEFAULT_ENCODING, not the encoding in the XML declaration;
        // closing the InputStreamReader also closes the caller's stream.
        Reader reader = new InputStreamReader(in, DEFAULT_ENCODING);
        try {
            parse(reader);
        } finally {
            reader.close();
        }
    }

    public void parse(Reader reader) throws SAXException, IOException {
        InputSource in = new InputSource(reader);
        // The caller owns the reader; it is not closed here.
        parser.parse(in);
    }

    protected void setContentHandler(ContentHandler handler) {
        parser.setContentHandler(handler);
    }

    private void disableFeature(String name) {
        try {
            parser.setFeature(name, false);
        } catch (SAXNotRecognizedException e) {
        } catch (SAXNotSupportedException e) {
        }
    }

    protected void setEntityResolver(EntityResolver resolver) {
        parser.setEntityResolver(resolver);
    }

    protected void setErrorHandler(ErrorHandler handler) {
        parser.setErrorHandler(handler);
    }

    /**
     * Unlike disableFeature, an unknown or unsupported feature is rethrown as an unchecked
     * WrappedRuntimeException.
     */
    public void setFeature(String name, boolean state) {
        try {
            parser.setFeature(name, state);
        } catch (SAXNotRecognizedException e) {
            throw new WrappedRuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    public void setProperty(String name, String value) {
        try {
            parser.setProperty(name, value);
        } catch (SAXNotRecognizedException e) {
            throw new WrappedRuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    /**
     * @param value -> Name space and schema. Ex: "schema.xsd"
     */
    public void setSchema(String value) {
        setFeature("http://xml.org/sax/features/validation", true);
        setFeature("http://apache.org/xml/features/validation/schema", true);
        setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
        setProperty("http://apache.org/xml/properties/schema/external-schemaLocation", value);
        // Only the first space-separated token is kept for the namespace check: "urn:orders
        // orders.xsd" stores "urn:orders".
        schema = value.split(" ")[0];
    }

    public void setAddXPathToXmlElement(boolean addXPathToXmlElement) {
        this.addXPathToXmlElement = addXPathToXmlElement;
    }

    // ==================== Content Handler Interface ===========================

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument() throws SAXException {
        // State is rebuilt for each document, so one reader can parse several documents one after
        // another.
        elements = new Stack();
        namespaces.clear();
    }

    public void endDocument() throws SAXException {
        locator = null;
        elements = null;
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        // Only the URI is kept; endPrefixMapping removes nothing, so URIs gather for the whole
        // document.
        namespaces.add(uri);
    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void setNamespaceAware(boolean  isNamespaceAware){
        this.isNamespaceAware = isNamespaceAware;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // While the flag is on, every element checks that the schema's namespace was declared
        // somewhere before it. With schema "urn:orders" and no xmlns naming it, the first element
        // fails.
        if(isNamespaceAware && !namespaces.contains(schema)){
            isNamespaceAware = false;
            throw new ValidationException("XML", "Cannot find the declaration of element '"+ localName +"'.",  locator.getLineNumber(),
                locator.getColumnNumber());
        }
        XmlElement element = new XmlElement(localName, locator.getLineNumber(), locator
                .getColumnNumber());

        // Get attributes
        for (int i = 0; i < attributes.getLength(); i++)
            element.setAttribute(attributes.getLocalName(i), attributes.getValue(i));

        if (elements.size() > 0)
            ((XmlElement)elements.peek()).setHasChildren(true);

        // Depth before the push: the root gets 0 and its children get 1.
        element.setIndentLevel(elements.size());
        elements.push(element);

        // Built after the push, so the path ends with this element.
        if (addXPathToXmlElement)
            element.setXPath(getXPathString());

        // Text before a child is dropped. For <a>x<b>y</b>z</a>, "x" is discarded when b starts, b
        // gets "y", and a gets only "z".
        text = null;
        try {
            processor.startElement(element, element.getLine(), element.getColumn());
        } catch (ValidationException e) {
            throw e;
        } catch (SAXException e) { /* throw the error */throw e;
        } catch (Exception e) {
            // Uses the class name when the exception has no message, so the report is never empty.
            String msg = e.getLocalizedMessage() == null ? e.getClass().getName() : e
                    .getLocalizedMessage();
            throw new ValidationException("XML", msg, element.getLine(), element.getColumn(), e);
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        XmlElement element = (XmlElement)elements.pop();
        // Checks that the popped element matches the closing tag before the processor sees it.
        if (!element.getName().equals(localName))
            throw new IllegalArgumentException(localName + " != " + element.getName());
        // If no characters arrived, the element's text stays null and its getText returns an empty
        // string.
        if (text != null) {
            element.setText(text.toString());
            text = null;
        }
        try {
            processor.endElement(element, element.getLine(), element.getColumn());
        } catch (ValidationException e) {
            throw e;
        } catch (SAXException e) { /* throw the error */throw e;
        } catch (Exception e) {
            String msg = e.getLocalizedMessage() == null ? e.getClass().getName() : e
                    .getLocalizedMessage();
            throw new ValidationException("XML", msg, element.getLine(), element.getColumn(), e);
        }
    }

    public void characters(char ch[], int start, int length) throws SAXException {
        // The buffer is sized to the first chunk; later chunks are appended because the parser may
        // split one text run across several calls.
        if (text == null)
            text = new StringBuffer(length);
        text.append(ch, start, length);
    }

    public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
    }

    public void processingInstruction(String target, String data) throws SAXException {
        // Any processing instruction ends the parse with an error.
        throw new SAXException("Processing Instructions not allowed");
    }

    public void skippedEntity(String name) throws SAXException {
    }

    private String getXPathString() {
        // Stack iteration runs from bottom to top, so open elements root, order, item give
        // "root/order/item".
        StringBuilder sb = new StringBuilder(elements.size() * DEFAULT_AVG_XPATH_ELEMENT_SIZE);
        for (Object element : elements) {
            XmlElement xmlElement = (XmlElement)element;
            if (sb.length() > 0) sb.append("/");
            sb.append(xmlElement.getName());
        }

        return sb.toString();
    }

}
