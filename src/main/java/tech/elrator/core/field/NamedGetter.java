package tech.elrator.core.field;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * An object that uses names to access internal fields, giving its names and
 * values as Lists; the typed getters are those of {@link NamedGetter118}.
 *
 */
public abstract class NamedGetter extends NamedGetter118 {

    /**
     * Creates a new instance of NamedGetter
     *  @param name the field name
     */
    public NamedGetter(String name) {
        super(name);
    }

    /**
     * Creates a new instance of NamedGetter
     *
     * @param name the field name
     * @param isCaseSensitive true if the internal names should be case sensitive
     */
    public NamedGetter(String name, boolean isCaseSensitive) {
        super(name, isCaseSensitive);
    }

    /**
     * Return a List object with the names.
     *
     * @return the field names found for this object
     */
    public abstract List getNames();

    /**
     * Return a Vector object with the names.
     *
     * @return the field names found for this object
     */
    @Override
    public Vector getNamesVector() {
        List names = getNames();
        return names == null ? null : new Vector(names);
    }

    /**
     * Return a List object with the values, in the order of the names.
     *
     * @return the field values found for this object
     */
    public List getValues() {
        List names = getNames();
        if (names == null) return null;

        List values = new ArrayList(names.size());
        Iterator it = names.iterator();
        while (it.hasNext()) {
            values.add(getValue((String) it.next()));
        }
        return values;
    }
}
