package tech.elrator.core.field;

import java.io.Serializable;
import java.util.List;

import tech.elrator.core.util.ListHashMap;

/**
 * <p>
 * A list of named fields.
 *
 */
public class Record extends NamedSetter implements Serializable {

    protected ListHashMap values;

    /**
     * Creates a new instance of Record
     */
    public Record() {
        // Replaces the "NamedSetter" default with the runtime class name, so each subclass is
        // named after itself.
        setName(getClass().getName());
    }

    /**
     * Creates a new instance of Record
     *
     * @param name The field name
     */
    public Record(String name) {
        // Records created with a name are always case sensitive.
        super(name,true);
    }

    /**
     * Add a Field to this object
     *
     * @param field a Field object
     * @return the previous field value or null if there was no such field
     */
    public Field addField(Field field) {
        // Keyed by the field's own name. A previous value under that name must be a Field or null,
        // or this cast throws ClassCastException.
        return (Field) setValue(field.getName(),field);
    }

    @Override
	public boolean containsName(String name) {
        // The map is created lazily, so null means nothing has been added yet.
        if (values == null) return false;
        return values.containsKey(name);
    }

    @Override
	public boolean containsValue(Object value) {
        if (values == null) return false;

        return values.containsValue(value);
    }

    /**
     * Return a Field object that have the provided name
     *
     * @param name fieldName to search for
     * @return the found field or null
     */
    public Field getField(String name) {
        return (Field) getValue(name);
    }

    /**
     * Return a List object that contains all the fields of this object
     *
     * @return a List object with all fields or null if no field was added
     */
    public List getFields() {
        // Null when nothing has been added yet.
        return getValues();
    }

    /**
     * Return a List object with the fields names
     *
     * @return a List object with the filed names
     */
    @Override
	public List getNames() {
        if (values == null) return null;

        return values.keys();
    }

    @Override
	public Object getValue(String name) {
        if (values == null) return null;

        return values.get(name);
    }

    @Override
	public List getValues() {
        if (values == null) return null;

        return values.elements();
    }

    /**
      * Removes the field having the provided name
      *
      * @param name name of the field to be removed
      * @return the removed Object or null if there was no such field
      */
    @Override
	public Object remove(String name) {
        if (values == null) return null;

        return values.remove(name);
    }

    @Override
	public Object setValue(String name, Object value) {
        // A null value before any map exists does nothing and allocates nothing.
        if (value == null && values == null) return null;
        if (values == null) values = new ListHashMap();

        // Setting null removes the field and returns the removed value.
        if (value == null) return remove(name);

        return values.put(name,value);
    }
}
