/*
 * String field with a static heuristic check for email addresses.
 */
package tech.elrator.core.field;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class EmailField extends StringField {

	public static boolean validate(String s) {
		if (s == null) {
			return false;
		}
		s = s.trim().toUpperCase();
		
		try {
			// After trimming and upper-casing, the input needs more than five characters and
			// exactly one @ that is not first. No dot may come first or touch the @, a dot must
			// follow the @, and the last dot needs at least two characters after it.
			// InternetAddress parsing then decides, and its AddressException means invalid.
			return s.length() > 5
					&& s.indexOf("@") != -1
					&& s.charAt(0) != '@'
					&& s.lastIndexOf("@") == s.indexOf("@")
					&& s.indexOf(".") != -1
					&& s.charAt(0) != '.'
					&& s.indexOf("@") < s.length() - 1
					&& s.charAt(s.indexOf("@") + 1) != '.'
					&& s.charAt(s.indexOf("@") - 1) != '.'
					&& s.lastIndexOf(".") > s.indexOf("@")
					&& s.lastIndexOf(".") < s.length() - 2
					&& new InternetAddress(s) != null;
		} catch (AddressException e) {
			return false;
		}
	}

	public EmailField(String name) {
		super(name);
	}

}
