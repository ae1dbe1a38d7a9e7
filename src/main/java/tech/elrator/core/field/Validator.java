/*
 * Contract for validators that check an object, collect its errors in a Vector, pass them to an
 * error handler and stop at a set maximum count.
 */
package tech.elrator.core.field;

import java.util.Vector;

public interface Validator {
    public Vector validate(Object obj);
    public Vector getErrors();
    public boolean hasErrors();
    public void setErrorHandler(ErrorHandler errorHandler);
    public void setMaxErrors(int maxErrors);
}
