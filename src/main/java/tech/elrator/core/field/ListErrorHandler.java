/*
 * Collects ValidationException objects in a Vector kept sorted by line and then by column, and
 * enforces a maximum error count. error passes each object to addError, which re-sorts after every
 * insertion. When the limit is reached, addError appends a MaxErrorsExceededException and throws
 * it, so the caller's processing stops there.
 */
package tech.elrator.core.field;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * <p>
 * Permite gerir o tratamento de erros em ficheiros.
 * </p>
 * 
 *
 */
public class ListErrorHandler implements ErrorHandler, Comparator {

	protected Vector errors;
	protected int maxErrors;

	public ListErrorHandler() {
		errors = new Vector();
		maxErrors = DEFAULT_MAX_ERRORS;
	}
	
	protected void addError(Object obj) {
		// An argument that is not a ValidationException fails here with ClassCastException before
		// anything is stored.
		ValidationException error = (ValidationException)obj;
		errors.add(error);
		Collections.sort(errors, this);
		// The check counts one past the current size, so with the default of 100 the throw comes
		// when the 99th error is added; -1 disables the limit.
		if (maxErrors > -1 && 
			errors.size() + 1 > maxErrors) {
			MaxErrorsExceededException e = new MaxErrorsExceededException(errors.size() + 1, maxErrors, error.getLine(), error.getColumn());
			errors.add(e);
			throw e;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		ValidationException err1 = (ValidationException)obj1;
		ValidationException err2 = (ValidationException)obj2;
		if (err1.getLine() != err2.getLine()) {
			return err1.getLine() - err2.getLine();
		}
		return err1.getColumn() - err2.getColumn();
	}

	@Override
	public void clear() {
		errors.clear();
	}

	@Override
	public Object getError(int pos) {
		// An out-of-range position throws ArrayIndexOutOfBoundsException.
		return errors.get(pos);
	}

	@Override
	public Vector getErrors() {
		// Returns the live Vector, not a copy, so changes made by callers affect this handler.
		return errors;
	}
	
	@Override
   public int getMaxErrrors() {
      return maxErrors;
   }

   @Override
   public void setMaxErrors(int maxErrors) {
      if (maxErrors < -1) {
         throw new IllegalArgumentException("max cannot be less than -1");
      }
      this.maxErrors = maxErrors;
   }

	@Override
	public void error(Object obj) {
		addError(obj);
	}
}
