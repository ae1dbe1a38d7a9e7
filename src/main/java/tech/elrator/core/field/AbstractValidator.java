/*
 * Base for named validators that also act as error handlers by forwarding every ErrorHandler call
 * to a delegate held in handler. Subclasses implement validate and report problems through error,
 * which the delegate stores. The one-argument constructor supplies a ListErrorHandler.
 * setErrorHandler can swap the delegate at any time, and every later query reads from the new
 * handler.
 */
package tech.elrator.core.field;

import java.util.Vector;

import tech.elrator.core.util.NamedObject;

/**
 * <p>
 * Permite gerir o tratamento de erros em ficheiros.
 * </p>
 * 
 *
 */
public abstract class AbstractValidator extends NamedObject implements Validator, ErrorHandler {

	protected ErrorHandler handler;

	protected AbstractValidator(String name) {
		this(name, new ListErrorHandler());
	}

	protected AbstractValidator(String name, ErrorHandler errorHandler) {
		super(name, true);
		setErrorHandler(errorHandler);
	}

	@Override
	public void setErrorHandler(ErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public abstract Vector validate(Object recType);

	@Override
	public void clear() {
		handler.clear();
	}

	@Override
	public Object getError(int index) {
		return handler.getError(index);
	}

	@Override
	public Vector getErrors() {
		return handler.getErrors();
	}

	@Override
	public boolean hasErrors() {
		// Both a null vector and an empty one count as having no errors.
		Vector errors = handler.getErrors();
		return errors != null && !errors.isEmpty();
	}

	@Override
	public int getMaxErrrors() {
		return handler.getMaxErrrors();
	}

	public int getMaxErrors() {
		return handler.getMaxErrrors();
	}

	@Override
	public void setMaxErrors(int maxErrors) {
		handler.setMaxErrors(maxErrors);
	}

	@Override
	public void error(Object obj) {
		handler.error(obj);
	}
}
