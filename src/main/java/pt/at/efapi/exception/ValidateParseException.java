/*
 * Commons CLI ParseException built from a plain message alone.
 */
package pt.at.efapi.exception;

import org.apache.commons.cli.ParseException;

public class ValidateParseException extends ParseException {

	public ValidateParseException(String message){
		super(message);
	}
}
