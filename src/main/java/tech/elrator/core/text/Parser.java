package tech.elrator.core.text;

/**
 * Classes implementing this interface provides general purpose
 * text parsing abilities.
 */
public interface Parser {

	/**
	 * Parse the passed text.
	 * @param text The text to be parsed
	 */
	public void parse(String text);

}
