/*
 * Exact numeric field whose value is a BigNumber created in each constructor and then changed in
 * place by the setters. Each setter records the value's string form before and after the update.
 * It marks the field modified only when the two differ, so an update that yields the same text
 * leaves the field unmodified.
 */
package tech.elrator.core.field;

import tech.elrator.core.math.BigNumber;

public class MoneyField extends ExactNumericField {

	public MoneyField(String name) {
		super(name);
		this.value = new BigNumber(0L);
	}

	public MoneyField(String name, char decimalSeparator) {
		super(name);
		this.value = new BigNumber(0L, decimalSeparator);
	}

	public MoneyField(String name, char decimalSeparator, int precision) {
		// Chains to the separator constructor so that the BigNumber exists before setPrecision
		// casts and updates it.
		this(name, decimalSeparator);
		this.setPrecision(precision);
	}

	public MoneyField(String name, String value, char decimalSeparator) {
		super(name);
		this.value = new BigNumber(value, decimalSeparator);
	}

	public MoneyField(String name, String value, int precision) {
		super(name);
		this.value = new BigNumber(value, precision);
	}

	@Override
	public void setPrecision(int precision) {
		((BigNumber)this.value).setPrecision(precision);
	}

	@Override
	public Object setValue(int value) {
		// Widened to long so int values take the same path and the same modified check.
		return setValue((long)value);
	}

	@Override
	public Object setValue(long value) {
		String previous = this.value.toString();
		((BigNumber)this.value).setValue(value);
		this.setModified(!previous.equals(this.value.toString()));
		return this.value;
	}

	@Override
	public Object setValue(Object value) {
		String previous = this.value.toString();
		((BigNumber)this.value).setValue(value == null ? "0" : value.toString());
		this.setModified(!previous.equals(this.value.toString()));
		return this.value;
	}
	
	public String toHtml() {
		return this.toString();
	}

}
