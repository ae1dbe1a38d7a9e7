package tech.elrator.core.io;

import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

import tech.elrator.core.math.BigNumber;
import tech.elrator.core.util.DateTime;
import tech.elrator.core.util.StringUtil;

/**
 * Turns raw fixed-width field values into display strings, driven either by a type name or by an
 * XML spec element; blanks are rendered with the current "space" string.
 */
public class DefaultFormatter 
implements Formatter {

	/**
	 * A single blank is both the "empty" result of format and the character that text values have
	 * replaced by space.
	 */
	private static final String EMPTY_STR = " ";
	private static final String EMPTY_DATE = "    -  -  ";
	private static final String DEFAULT_NULL_DATE = "0001-01-01";
	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

	private static final String CHECK_TRUE_DEFAULT = "X";

	protected String space = EMPTY_STR;
	protected String emptyDate = EMPTY_DATE;

	protected void setSpace(String space) { this.space = space; }
	protected void setEmptyDate(String emptyDate) { this.emptyDate = emptyDate; }

	/**
	 * Obtem uma String com um único caracter vazio
	 * (o conteudo de space).
	 * @see #getEmpty(int)
	 */
	public String getEmpty() {
		return getEmpty(1);
	}

	/**
	 * Obtem uma String de comprimento fixo "size" com caracteres
	 * vazios. (no caso do space=' '  igual a size * getEmpty())
	 * @see #getEmpty()
	 */
	public String getEmpty(int size) {
		// Zero or negative size gives an empty string; getNumericFixedLength relies on this when
		// the number is already as long as the field.
		if (size<=0) {
			return "";
		}
		
		// Result length is size times space length, e.g. space " " and size 3 gives three blanks.
		StringBuffer _str = new StringBuffer();
		for (int i=0; i<size; i++) {
			_str.append(space);
		}
		return _str.toString();
	}

	public String booleanString(String value) {
		return booleanString(value, "V");
	}

	public String booleanString(String value, String trueValues) {
		// Without this check an empty value would count as checked, since indexOf("") is 0 for any
		// trueValues.
		if ("".equals(value)) {
			return space;
		}
		// Membership is a substring test: "V" matches trueValues "SV", and so does "SV" itself.
		return (trueValues.indexOf(value) != -1) ? CHECK_TRUE_DEFAULT : space;
	}

	/** Returns a String representing the value passed, properly formatted and padded according
	 *  to the spec in [spec], which may be a  "field name formatter" or a "subfield formatter"
	 */
	public String format(String value, Element spec) throws Exception {
		// A spec without a "type" attribute fails here with a NullPointerException.
		String _type = spec.getAttribute("type").getValue();
		if (_type.equals(TEXT)) {
			// If the value equals the spec's null value, treat it as empty
			String _nullValue = spec.getAttributeValue("nullValue");
			if (null != _nullValue && _nullValue.equals(value)){
				value = EMPTY_STR;
			}
			// If the spec specifies a suffix which is to be appended to the field if not empty, process it.
			String _suffix = spec.getAttributeValue("suffix");
			// The suffix is added only to non-blank values, so empty fields stay blank, e.g. "12"
			// with suffix "%" gives "12%".
			if (null != _suffix && null != value && !value.trim().equals("")) {
					value = value+_suffix;
			}
			return format(value, _type);
		
		} else if (_type.equals(DATE)) {
			Attribute _nullDateAttr = spec.getAttribute("nullDate") ;
			String _nullDate =_nullDateAttr==null?DEFAULT_NULL_DATE:_nullDateAttr.getValue();
			// The null date defaults to 0001-01-01 and renders as a single blank, not as
			// emptyDate.
			if (value.equals(_nullDate)) {
				return EMPTY_STR;
			}
			Attribute dateFormatSpec = spec.getAttribute("dateFormat");
			String dateFormat = (dateFormatSpec==null) ?
					DEFAULT_DATE_FORMAT :
					dateFormatSpec.getValue();
			DateTime data = null;
			// An unparseable date renders as a blank instead of failing the record.
			try {
				data = new DateTime(value, dateFormat);
			} catch(Exception e) {
				return EMPTY_STR;
			}
			return data.formatDate();
			
		} else if (_type.equals(AMOUNT)) {
			Attribute nullValueAttr = spec.getAttribute("nullValue");
			if (nullValueAttr!=null && nullValueAttr.getValue().equals(value) ) {
				return EMPTY_STR;
			}
			// "length" is required, but getNumeric uses it only for the width of a blank value.
			int _length = Integer.parseInt(spec.getAttribute("length").getValue());
			String strFormatted = getNumeric(value, _length, 2);
			// If the spec specifies a suffix which is to be appended to the field if not empty, process it.
			String _suffix = spec.getAttributeValue("suffix");
			if (null != _suffix && null != strFormatted && !strFormatted.trim().equals("")) {
					strFormatted = strFormatted+_suffix;
			}
			return strFormatted;
			
		} else if (_type.equals(NUMBER)) {
			int _length = Integer.parseInt(spec.getAttribute("length").getValue());
			Attribute precisionAtr = spec.getAttribute("precision");
			int _precision=0;
			if (null!=precisionAtr) {
				_precision = Integer.parseInt(precisionAtr.getValue());
			} 
			String strFormatted = getNumeric(value, _length, _precision);
			// If the spec specifies a suffix which is to be appended to the field if not empty, process it.
			String _suffix = spec.getAttributeValue("suffix");
			if (null != _suffix && null != strFormatted && !strFormatted.trim().equals("")) {
					strFormatted = strFormatted+_suffix;
			}
			return strFormatted;
		
		} else if (_type.equals(INTEGER)) {
			// If the value equals the spec's null value, treat it as empty
			String _nullValue = spec.getAttributeValue("nullValue");
			if (null != _nullValue && _nullValue.equals(value)){
				value = EMPTY_STR;
			}
			int _length = Integer.parseInt(spec.getAttribute("length").getValue());
			return getInteger(value, _length);
			
		} else if (_type.equals(CHECK)) {
			Attribute _checkTrue = spec.getAttribute("checkTrue");
			String _trueValue = _checkTrue!=null?_checkTrue.getValue():CHECK_TRUE_DEFAULT;
			return booleanString(value, _trueValue);
		} else if (_type.equals(CODE)) {
			// The first textDescription whose name equals the value wins.
			List _decrs = spec.getChildren("textDescription");
			for (Iterator iterator = _decrs.iterator(); iterator.hasNext();) {
				Element _descrSpec = (Element) iterator.next();
				if (_descrSpec.getAttribute("name").getValue().equals(value)) {
					return
					StringUtil.replace(_descrSpec.getAttribute("value").getValue(), EMPTY_STR, space);
				}
			}
			// Unknown codes pass through unchanged; they are reported on standard output only.
			System.out.println("Invalid code in element "+spec.getAttributeValue("name")+":>"+value+"<");
			return value;
		} else if (_type.equals(NIB)){
			// If the value equals the spec's null value, treat it as empty
			String _nullValue = spec.getAttributeValue("nullValue");
			if (null != _nullValue && _nullValue.equals(value)){
				value = EMPTY_STR;
			}
			return format(value, _type);
		} else {
			// FLAG also ends up here, since FLVParser expands flags into subfields before
			// formatting.
			throw new RuntimeException("Invalid type in formatter:"+_type);
		}

	}

	/**
	 * Without a spec, numeric widths come from the value itself, so a blank value keeps its
	 * original width.
	 */
	public String format(String value, String type) throws Exception {
		if (type.equals(TEXT)) {
			return StringUtil.replace(value, EMPTY_STR, space);
		} else if (type.equals(AMOUNT)) {
			int _length =value.length();
			return getNumeric(value, _length, 2);
		} else if (type.equals(NUMBER)) {
			int _length =value.length();
			return getNumeric(value, _length, 0);
		} else if (type.equals(INTEGER)) {
			int _length =value.length();
			return getInteger(value, _length);
		} else if (type.equals(CHECK)) {
			return booleanString(value, CHECK_TRUE_DEFAULT);
		} else if (type.equals(DATE)) {
			// Only the default null date is mapped to emptyDate; other dates, and CODE and FLAG
			// values, are returned unchanged.
			if (value.equals(DEFAULT_NULL_DATE)) {
				return emptyDate;
			}
		} else if (type.equals(NIB))		{
			if (value.length() != 21) {
				return StringUtil.replace(value, EMPTY_STR , space);
			} else {
				return
					value.substring(0,4)+"."+
					value.substring(4,8)+"."+
					value.substring(8,19)+"."+
					value.substring(19,21);
			}
			
		}
		return value;
	}

	/**
	 * Blank input gives length blanks; otherwise length is ignored and the number is formatted
	 * with the given precision.
	 */
	public String getNumeric(String value, int length, int precision) {
		
		if (value.trim().equals("")) {
			return getEmpty(length);
		}
		// The sign is recognised only at the first character; "+" is dropped and blanks after "-"
		// are closed up, e.g. "-  12.50" becomes "-12.50".
		if (value.charAt(0) == '+' ) {
			value = value.substring(1);
		} else if (value.charAt(0) == '-' ) {
			value = '-'+value.substring(1).trim();
		}

		// A lone sign leaves nothing, so blankness is checked again.
		if (value.trim().equals("")) {
			return getEmpty(length);
		}
		BigNumber amount = new BigNumber(value.trim(), precision);
		return amount.format();
		
	}

	public String getInteger(String value, int length) {
		
		if (value.trim().equals("")) {
			return getEmpty(length);
		}
		if (value.charAt(0) == '+') {
			value = value.substring(1);
		} else {
			if (value.charAt(0) == '-') {
				value = '-' + value.substring(1).trim();
			}
		}

		if (value.trim().equals("")) {
			return getEmpty(length);
		}
		// Unlike getNumeric, this returns toString rather than format.
		BigNumber amount = new BigNumber(value.trim(), 0);
		return amount.toString();
	}
	
	public String getNumericFixedLength(String value, int length, int precision) {
		String numeric = getNumeric(value, length, precision);
		// Left-pads to length, e.g. a 5-character result with length 8 gets 3 leading blanks;
		// longer results are not cut.
		return getEmpty(length-numeric.length()) + numeric;
	}
	
	public String getNumericNoFixedLength(String value, int length, int precision) {

		// Blank input gives "" rather than a padded blank field.
		if (value.trim().equals("")) {
			return "";
		}
		return getNumeric(value, length, precision);
	}
	
}
