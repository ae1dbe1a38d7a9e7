/*
 * Adds a modified flag and typed setValue overloads on top of Getter118. Each primitive overload
 * boxes its argument and delegates to the abstract setValue(Object), so subclasses implement
 * storage once. A subclass can still override a primitive overload to convert the value, as
 * StringField does. The value-taking constructors store their value right after the superclass is
 * built.
 */
package tech.elrator.core.field;

public abstract class Setter118 extends Getter118 {
    /**
     * Starts false, and nothing in this class sets it on setValue, so callers or subclasses must
     * call setModified themselves.
     */
    protected boolean modified=false;

    protected Setter118(String name) {
        super(name);
    }
    
    protected Setter118(String name, boolean caseSensitive) {
        super(name, caseSensitive);
    }
    
    /**
     * setValue here is dispatched at run time, so a subclass override of setValue(boolean) runs
     * instead of the boxing overload. For example, StringField stores true as "true".
     */
    protected Setter118(String name, boolean value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);                
    }

    protected Setter118(String name, byte value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter118(String name, char value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter118(String name, double value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter118(String name, float value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter118(String name, int value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter118(String name, long value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter118(String name, Object value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter118(String name, short value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    public boolean isModified() {
        return modified;
    }
    
    public void setModified(boolean modified) {
        this.modified=modified;
    }
    
    public Object setValue(boolean value) {
        // Each call creates a new wrapper object, so two stored values with the same content are
        // equal by equals but not by ==.
        return setValue(new Boolean(value));                
    }

    public Object setValue(byte value) {
        return setValue(new Byte(value));
    }
    
    public Object setValue(char value) {
        return setValue(new Character(value));
    }

    public Object setValue(double value) {
        return setValue(new Double(value));
    }

    public Object setValue(float value) {
        return setValue(new Float(value));
    }

    public Object setValue(int value) {
        return setValue(new Integer(value));
    }

    public Object setValue(long value) {
        return setValue(new Long(value));
    }

    /**
     * The one method a concrete subclass must implement to store the value.
     */
    public abstract Object setValue(Object obj);
    
    public Object setValue(short value) {
        return setValue(new Short(value));
    }
    
}
