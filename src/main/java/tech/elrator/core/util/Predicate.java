/*
 * Single test on any object, true when it meets the condition.
 */
package tech.elrator.core.util;

public interface Predicate {
    public boolean evaluate(Object object);
}
