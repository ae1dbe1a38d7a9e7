package tech.elrator.core.xml;

import org.jdom.input.SAXBuilder;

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
}
