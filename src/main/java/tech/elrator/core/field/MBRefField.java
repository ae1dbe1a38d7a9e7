/*
 * String field for a 15-character reference that can be printed as five groups of three.
 */
package tech.elrator.core.field;

/**
 * Referências MB
 * 
 * 
 *
 */
public class MBRefField extends StringField {

	protected final static String DEFAULT_SEPARATOR = ".";

	public MBRefField(String name, Object value) {
		super(name, value);
	}

	public MBRefField(String name, long value) {
		super(name, value);
	}

	public String format() {
		return format(DEFAULT_SEPARATOR);
	}

	/**
	 * getString() must hold at least 15 characters, since shorter values make substring throw, and
	 * characters after the fifteenth are dropped. Example: "123456789012345" with "." gives
	 * "123.456.789.012.345".
	 */
	public String format(String separator) {
		String mbRef = this.getString();
		StringBuffer buffer = new StringBuffer();

		buffer.append(mbRef.substring(0, 3));
		buffer.append(separator);
		buffer.append(mbRef.substring(3, 6));
		buffer.append(separator);
		buffer.append(mbRef.substring(6, 9));
		buffer.append(separator);
		buffer.append(mbRef.substring(9, 12));
		buffer.append(separator);
		buffer.append(mbRef.substring(12, 15));

		return buffer.toString();
	}

}
