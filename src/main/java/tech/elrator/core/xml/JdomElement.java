/*
 * Wraps a JDOM element as a Getter whose name is the element's name and whose value is its text.
 * Child lookups wrap each JDOM child found in a new JdomElement, so callers can keep walking the
 * tree with this type alone. Attribute reads go straight to the wrapped JDOM element.
 */
package tech.elrator.core.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import tech.elrator.core.field.Getter;

public class JdomElement extends Getter
{
    protected Element _element;

    public JdomElement(Element e)
    {
        // The name is read from e here, so e must be non-null and a later rename of the JDOM
        // element is not seen by the Getter name.
        super(e.getName());
        _element = e;
    }

    public Object getValue()
    {
        // Returns the raw text content, untrimmed, and an empty string rather than null when the
        // element has no text.
        return _element.getText();
    }

    public JdomElement getChild(String name)
    {
        // The null cast picks the default-value overload, so a missing child gives null.
        return getChild(name, (JdomElement)null);
    }

    public JdomElement getChild(String name, JdomElement defaultValue)
    {
        // The child is looked up twice, once to test and once to wrap, and a new wrapper is built
        // on every call.
        if (_element.getChild(name) == null)
            return defaultValue;

        return new JdomElement(_element.getChild(name));
    }

    public JdomElement getChild(String name, org.jdom.Namespace namespace)
    {
        // Unlike the name-only form, there is no default here: a missing child in that namespace
        // always gives null.
        if (_element.getChild(name, namespace) == null)
            return null;

        return new JdomElement(_element.getChild(name, namespace));
    }

    public List getChildren()
    {
        // Builds a new list on each call, so adding or removing entries changes only the list and
        // not the XML tree; an element with no children gives an empty list.
        List children = new ArrayList();
        Element e;
        Iterator iterator = _element.getChildren().iterator();

        while (iterator.hasNext())
        {
            e = (Element)iterator.next();
            children.add(new JdomElement(e));
        }

        return children;
    }

    public List getChildren(String name)
    {
        List children = new ArrayList();
        Element e;
        // Only direct children with this name are wrapped, in document order.
        Iterator iterator = _element.getChildren(name).iterator();

        while (iterator.hasNext())
        {
            e = (Element)iterator.next();
            children.add(new JdomElement(e));
        }

        return children;
    }

    public List getChildren(String name, org.jdom.Namespace namespace)
    {
        List children = new ArrayList();
        Element e;
        Iterator iterator = _element.getChildren(name, namespace).iterator();

        while (iterator.hasNext())
        {
            e = (Element)iterator.next();
            children.add(new JdomElement(e));
        }

        return children;
    }

    public String getAttributeValue(String name)
    {
        return _element.getAttributeValue(name);
    }

    public String getAttributeValue(String name, String defaultValue)
    {
        return _element.getAttributeValue(name, defaultValue);
    }

    public String getAttributeValue(String name, org.jdom.Namespace namespace)
    {
        return _element.getAttributeValue(name, namespace);
    }

    public String getAttributeValue(String name, org.jdom.Namespace namespace, String defaultValue)
    {
        return _element.getAttributeValue(name, namespace, defaultValue);
    }

}
