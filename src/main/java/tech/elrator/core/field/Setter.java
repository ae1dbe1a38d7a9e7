/*
 * Abstract setter base that repeats each Setter118 constructor, passing on the name and case flag,
 * and then storing any initial value through setValue. The primitive overloads inherited from
 * Setter118 box the value and end in the abstract setValue(Object) that concrete subclasses
 * implement. That call runs inside the constructor, so a subclass's setValue runs before the
 * subclass's own field initializers.
 */
package tech.elrator.core.field;

public abstract class Setter extends Setter118 {

    /**
     * This constructor and the next one leave the value unset.
     */
    protected Setter(String name) {
        super(name);
    }
    
    protected Setter(String name, boolean caseSensitive) {
        super(name, caseSensitive);
    }
    
    protected Setter(String name, boolean value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);                
    }

    protected Setter(String name, byte value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter(String name, char value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter(String name, double value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter(String name, float value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter(String name, int value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    protected Setter(String name, long value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter(String name, Object value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }
    
    protected Setter(String name, short value, boolean caseSensitive) {
        super(name, caseSensitive);
        setValue(value);
    }

    /**
     * Redeclares the abstract target that every value-taking constructor and boxed overload ends
     * in. Each overload returns its result.
     */
    public abstract Object setValue(Object obj);
    
}
