package tech.elrator.core.io;

import java.io.IOException;

import tech.elrator.core.util.WrappedError;

/**
 * Java construct to wrap I/O exception as errors.
 */
public class IOError
	extends WrappedError
{

	/**
	 * Construct an IOError object wrapping the given IOException object.
	 * @param thrown IOException instance to wrap.
	 */
	public IOError(IOException thrown) {
		// The IOException is kept as the wrapped throwable.
		super(thrown);
	}

}
