/*
 * Declares a single callback that takes one argument and returns nothing.
 */
package tech.elrator.core.util;

public interface Closure {

void execute(Object argument);

}
