/*
 * Field that keeps its value as text. Each primitive setValue overload converts its argument with
 * String.valueOf and passes the string on to setValue. Strings and other objects are not converted
 * here, so they reach the inherited setValue unchanged.
 */
package tech.elrator.core.field;

public class StringField extends Field {

	public StringField(String name) {
		super(name);
	}
	public StringField(String name, boolean value) {
		super(name, value);
	}
	public StringField(String name, byte value) {
		super(name, value);
	}
	public StringField(String name, char value) {
		super(name, value);
	}
	public StringField(String name, double value) {
		super(name, value);
	}
	public StringField(String name, float value) {
		super(name, value);
	}
	public StringField(String name, int value) {
		super(name, value);
	}
	public StringField(String name, long value) {
		super(name, value);
	}
	public StringField(String name, Object value) {
		super(name, value);
	}
	public StringField(String name, short value) {
		super(name, value);
	}
	/**
	 * setValue(true) passes on "true", and setValue('x') passes on "x".
	 */
	public Object setValue(boolean value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(byte value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(char value) {
		return setValue(String.valueOf(value));
	}
	/**
	 * Double text follows Java's Double.toString format, so 10000000.0 becomes "1.0E7", not
	 * "10000000".
	 */
	public Object setValue(double value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(float value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(int value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(long value) {
		return setValue(String.valueOf(value));
	}
	public Object setValue(short value) {
		return setValue(String.valueOf(value));
	}

}
