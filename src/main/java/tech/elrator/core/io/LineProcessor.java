package tech.elrator.core.io;

/**
 * ReadUtil.process discards the returned output.
 */
public interface LineProcessor {
	/**
	 * Processes a line of input.
	 * @param line is the line to be processed.
	 * @return Zero or more lines of output.
	 */
	public String process(String line);
}
