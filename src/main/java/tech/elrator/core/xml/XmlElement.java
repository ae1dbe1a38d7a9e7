package tech.elrator.core.xml;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import tech.elrator.core.field.NamedSetter118;

/**
 * A element in a XML document
 */
public class XmlElement extends NamedSetter118 {

    /**
     * Created on the first setValue. Until then every accessor returns null, not an empty result.
     */
    protected Map attributes;
    protected String text;
    /**
     * The position the reader passes in when the element starts. It never changes afterwards.
     */
    protected int line = 0;
    protected int column = 0;
    private int indentLevel = 0;
    private String xPath;
    private boolean hasChildren = false;

    /**
     * Protected, so outside this package elements come from XmlReader or from subclasses.
     */
    protected XmlElement(String name, int line, int column) {
        super(name, true);
        this.line = line;
        this.column = column;
    }

    /**
     * Get an attribute not trimmed. Returns a reference to value of the named
     * attribute, or null if not available.
     * 
     * @param name
     * @return
     */
    public String getAttribute(String name) {
        return getAttribute(name, false);
    }

    /**
     * Get an attribute
     * 
     * @param name
     * @param trim
     * @return
     */
    public String getAttribute(String name, boolean trim) {
        if (attributes == null)
            return null;
        // Only String values can be read here. A non-String stored through setValue makes this
        // cast fail.
        String attr = (String)attributes.get(name);
        return trim && attr != null ? attr.trim() : attr;
    }

    public int getColumn() {
        return column;
    }

    public int getLine() {
        return line;
    }

    /**
     * Returns a fresh copy of the names in no set order. If no attribute was ever set, it returns
     * null, not an empty vector.
     */
    public Vector getNamesVector() {
        if (attributes == null)
            return null;
        Set names = attributes.keySet();
        Vector set = new Vector(names.size());
        set.addAll(names);
        return set;
    }

    public String getText() {
        // Never null: missing text gives "". hasText uses the same trim, so the two always agree.
        return text != null ? text.trim() : "";
    }

    /**
     * Return a reference to value of the named value, or null if not available.
     * 
     * @param name
     * @return
     */
    public Object getValue(String name) {
        if (attributes == null)
            return null;
        return attributes.get(name);
    }

    /**
     * Removes the named value, returning the old value.
     * 
     * @param name
     * @return
     */
    public Object remove(String name) {
        if (attributes == null)
            return null;
        return attributes.remove(name);
    }

    public void setAttribute(String name, String value) {
        setValue(name, value);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Creates a value with the constant key, returning the old value if was
     * already defined.
     * @param name
     * @param value
     * @return
     */
    public Object setValue(String name, Object value) {
        if (attributes == null)
            attributes = new HashMap();
        return attributes.put(name, value);
    }

    public boolean hasText() {
        return text != null && text.trim().length() > 0;
    }

    /**
     * Gets the indent level of this element.
     * 
     * @return the indent level
     */
    public int getIndentLevel() {
        // The number of open ancestors when the element started; the root is 0.
        return indentLevel;
    }

    /**
     * Sets the indent level
     * 
     * @param indentLevel
     */
    protected void setIndentLevel(int indentLevel) {
        this.indentLevel = indentLevel;
    }

    /**
     * Returns the XPath to this element or null if not generated.
     * 
     * @return
     */
    public String getXPath() {
        // Filled only when XmlReader has setAddXPathToXmlElement(true).
        return xPath;
    }

    /**
     * Sets the XPath to this element.
     * 
     * @param xPath
     */
    protected void setXPath(String xPath) {
        this.xPath = xPath;
    }

    public boolean hasChildren() {
        // Becomes true when a child element starts; text alone does not set it.
        return hasChildren;
    }

    protected void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

}
