/*
 * Callback pair that XmlReader calls as each element opens and closes.
 */
package tech.elrator.core.xml;

/**
 * Interface for a XMLProcessor  
 */
public interface XmlProcessor {

    public void startElement(XmlElement e, int line, int column) throws Exception;

    public void endElement(XmlElement e, int line, int column) throws Exception;
}
