/*
 * Validation exception with the fixed code X00 for an exceeded error limit. The constructors
 * differ only in how the message shows the count and the limit and in whether a line and column
 * are attached.
 */
package tech.elrator.core.field;

/**
 * <p>
 * Instancia uma excepção de máximo número de erros excedido.
 * </p>
 * 
 */
public class MaxErrorsExceededException extends ValidationException {

	private static final long serialVersionUID = -4267325633120450819L;

	public MaxErrorsExceededException(int errors, int max) {
		super("X00", "Número máximo de erros excedido: " + errors + " > " + max);
	}

	/**
	 * ListErrorHandler uses this form, passing the line and column of the error that reached the
	 * limit.
	 */
	public MaxErrorsExceededException(int errors, int max, int line, int column) {
		super("X00", "Número máximo de erros excedido: " + errors + " > " + max, line, column);
	}

	public MaxErrorsExceededException(int max, int line, int column) {
		super("X00", "Número máximo de erros excedido (" + max + ")", line, column);
	}

	public MaxErrorsExceededException(String msg, int line, int column) {
		super("X00", msg, line, column);
	}

}
