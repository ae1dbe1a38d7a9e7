package tech.elrator.core.field;

/**
 * <p>
 * A Setter that use names to set fields.
 */
public abstract class NamedSetter118 extends NamedGetter118 {

    /**
     * Creates a new instance of NamedSetter
     */
    protected NamedSetter118() {
        // Default name used when a subclass gives none.
        super("NamedSetter");
    }

    /**
     * Creates a new instance of NamedSetter
     *
     * @param name
     *            object name
     */
    protected NamedSetter118(String name) {
        super(name);
    }

    /**
     * Creates a new instance of NamedSetter
     *
     * @param name
     *            object name
     * @param isCaseSensitive
     *            true if fields names are case sensitive
     */
    protected NamedSetter118(String name, boolean isCaseSensitive) {
        // isCaseSensitive is stored by the parent; this class never reads it.
        super(name, isCaseSensitive);
    }

    /**
     * Remove the field named <b>key</b>.
     * Return the value for this field or null if the field was not found.
     *
     * @param key the field name to be removed
     *
     * @return the field value
     */
    public abstract Object remove(String key);

    /**
     * Set a boolean field with the given <b>name</b> and <b>value</b>.
     *
     * @param name the field name
     * @param value the boolean field value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     */
    public Object setValue(String name, boolean value) {
        // Each primitive overload boxes its value and calls setValue(String,Object). A subclass
        // therefore only implements that one method, and every primitive type gets the same
        // storage and return rules.
        return setValue(name,new Boolean(value));
    }

    /**
     * Set a byte field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Byte(value))</code>.
     *
     * @param name the field name
     * @param value the byte value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, byte value) {
        // The boxed value is never null, so these overloads cannot pass a null value on to the
        // abstract setter.
        return setValue(name,new Byte(value));
    }

    /**
     * Set a char field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Character(value))</code>.
     *
     * @param name the field name
     * @param value the character value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, char value) {
        return setValue(name,new Character(value));
    }

    /**
     * Set a double field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Double(value))</code>.
     *
     * @param name the field name
     * @param value the double value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, double value) {
        return setValue(name,new Double(value));
    }

    /**
     * Set a float field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Float(value))</code>.
     *
     * @param name the field name
     * @param value the float value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, float value) {
        return setValue(name,new Float(value));
    }

    /**
     * Set a int field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Integer(value))</code>.
     *
     * @param name the field name
     * @param value the int value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, int value) {
        return setValue(name,new Integer(value));
    }

    /**
     * Set a long field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Long(value))</code>.
     *
     * @param name the field name
     * @param value the long value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, long value) {
        return setValue(name,new Long(value));
    }

    /**
     * Set a short field with the given <b>name</b> and <b>value</b> calling
     * <code>setValue(name,new Short(value))</code>.
     *
     * @param name the field name
     * @param value the short value
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     *
     * @see #setValue(java.lang.String,java.lang.Object)
     */
    public Object setValue(String name, short value) {
        return setValue(name,new Short(value));
    }

    /**
     * Set a Object field with the given <b>name</b> and <b>value</b>.
     *
     * @param name the field name
     * @param value the field object
     *
     * @return the previous value or null if there is no such field with
     * the given <b>name</b>
     */
    public abstract Object setValue(String name, Object value);
}
