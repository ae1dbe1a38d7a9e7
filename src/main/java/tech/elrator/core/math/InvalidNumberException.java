/*
 * An unchecked exception that carries only a message.
 */
package tech.elrator.core.math;

public class InvalidNumberException extends RuntimeException {
    public InvalidNumberException(String msg) {
        super(msg);
    }
}
