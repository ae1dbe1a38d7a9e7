package tech.elrator.core.xml;

import org.jdom.input.SAXBuilder;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import tech.elrator.core.util.WrappedRuntimeException;

/**
 * Utilitários de XML.
 */
public final class XmlUtil {

    private XmlUtil() {
    }

    /**
     * SAXBuilder com o parser SAX por omissão.
     */
    public static SAXBuilder getSAXBuilder(boolean isValidating) {
        return new SAXBuilder(isValidating);
    }

    /**
     * SAXBuilder com o parser SAX da classe indicada.
     */
    public static SAXBuilder getSAXBuilder(String parserClassName, boolean isValidating) {
        return new SAXBuilder(parserClassName, isValidating);
    }

    /**
     * Parser SAX do Xerces, com espaços de nomes (dá o localName dos
     * elementos e atributos) e as features de XML Schema do Xerces.
     */
    public static XMLReader getXercesSAXParser() {
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            return parser;
        } catch (SAXException e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
