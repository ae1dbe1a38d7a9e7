/*
 * Type names that spec "type" attributes select, and the formatting calls FLVParser uses: format
 * by a spec element or by a bare type name, plus numeric helpers taking width and decimal places.
 */
package tech.elrator.core.io;

import org.jdom.Element;

public interface Formatter {
	/**
	 * FLVParser splits this type into subfields; DefaultFormatter's spec-based format throws for
	 * it.
	 */
	public static final String FLAG = "flag";
	public static final String TEXT = "text";
	public static final String AMOUNT = "amount";
	public static final String NUMBER = "number";
	public static final String INTEGER = "integer";
	public static final String CHECK = "check";
	public static final String CODE = "code";
	public static final String DATE = "date";
	public static final String NIB = "nib";
	
	public String format(String value, Element spec) throws Exception;
	public String format(String value, String type) throws Exception;
	
	public String getNumeric(String value, int length, int precision);
	public String getNumericFixedLength(String value, int length, int precision);
	public String getNumericNoFixedLength(String value, int length, int precision);
	
}
