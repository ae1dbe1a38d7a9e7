/*
 * Holds one Object value plus a modified flag inherited from Setter. Each typed constructor passes
 * its value to the Setter constructor and then clears the flag, so a new field starts unmodified.
 * setValue marks the field modified only when the new value differs from the old one by equals,
 * with null handled on both sides.
 */
package tech.elrator.core.field;

import java.io.Serializable;

/**
 * <p>
 * Objecto que encapsula valores (Value Object).
 * </p>
 */
public class Field extends Setter implements Serializable {

	protected Object value;
	
	public Field(String name) {
		super(name, true);
	}
	
	public Field(String name, boolean value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	public Field(String name, byte value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	public Field(String name, char value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	public Field(String name, double value) {
		super(name, value, true);
		this.setModified(false);
	}

	public Field(String name, float value) {
		super(name, value, true);
		this.setModified(false);
	}

	public Field(String name, int value) {
		super(name, value, true);
		this.setModified(false);
	}

	public Field(String name, long value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	public Field(String name, Object value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	public Field(String name, short value) {
		super(name, value, true);
		this.setModified(false);
	}
	
	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Object setValue(Object value) {
		// The flag is recomputed on every call: null to null leaves it false, null to "a" sets it,
		// "a" to null sets it, and "a" to "a" clears it even if it was set earlier.
		if (this.value == null) {
			this.setModified(value != null);
		}
		if (this.value != null) {
			this.setModified(value == null || !value.equals(this.value));
		}
		this.value = value;
		return value;
	}
}
