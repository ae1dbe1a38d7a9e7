/*
 * Reads a fixed-length record from a Reader, field by field, in the order of the spec element's
 * "field" children, and stores each field's text in a ListMap under its name. Each field's width
 * comes from its "length" attribute, multiplied by a count taken from an earlier field when
 * "numEntries" is set. A "flag" field's raw text is stored once under each of its "subField"
 * names. When formatting is requested, each value first passes through the Formatter with its own
 * spec element. Read or format failures become a ParseException at the field's start offset.
 */
package tech.elrator.core.io;

import java.io.Reader;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

import tech.elrator.core.logger.Logger;
import tech.elrator.core.util.ListHashMap;
import tech.elrator.core.util.ListMap;

public class FLVParser {

	protected Element _spec;
	protected Formatter _formatter;
	
	public FLVParser(Element spec) {
		_spec = spec;
		_formatter = new DefaultFormatter();
	}

	public FLVParser(Element spec, Formatter formatter) {
		_spec = spec;
		_formatter = formatter;
	}

	public ListMap parse(Reader reader) throws ParseException {
		return parseAndFormatImpl(reader, false);
	}

	public ListMap parseAndFormat(Reader reader) throws ParseException {
		// The one-argument constructor always installs a DefaultFormatter, so this check only
		// fails when null was passed to the two-argument constructor.
		if (_formatter == null) {
			throw new IllegalArgumentException("Formatter not defined.");
		}
		return parseAndFormatImpl(reader, true);
	}
	
	protected ListMap parseAndFormatImpl(Reader reader, boolean format) throws ParseException {
		VariableSizeReader varReader = new VariableSizeReader(reader);
		ListMap _list = new ListHashMap(256);

		List _fieldsList = _spec.getChildren("field");
		int currentIdx = 0;
		for (Iterator iteratorFields=_fieldsList.iterator(); iteratorFields.hasNext();) {
			Element _fieldSpec = (Element) iteratorFields.next();
			String _name = _fieldSpec.getAttribute("name").getValue();
			
			Attribute _numEntriesAttr = _fieldSpec.getAttribute("numEntries");
			
			int _length = Integer.parseInt(_fieldSpec.getAttribute("length").getValue());
						
			if (_numEntriesAttr != null) {
				// numEntries names an earlier field whose stored text must parse as an integer
				// after trimming; for example length 5 with a count field holding " 3" reads 15
				// characters.
				int _numEntries = Integer.parseInt(((String)_list.get(_numEntriesAttr.getValue())).trim());
				_length *= _numEntries;
			}

			String _type = _fieldSpec.getAttribute("type").getValue();
			
			String _field = null;
			try {
				_field = varReader.readString(_length);
			} catch (Exception e) {
				// Dumps the fields parsed so far, which helps locate where a short or misaligned
				// record went wrong.
				Logger.getDefault().debug(getPrintedList(_list));				
				throw new ParseException(
					e.getMessage()+" [field:"+_name+"]"
					, currentIdx
				);
			}

			try {
				// Flag fields are never passed to the Formatter as a whole; each subField spec
				// formats the same raw text separately.
				if (_type.equals(Formatter.FLAG)) {
					List _subFieldsList = _fieldSpec.getChildren("subField"); 
					for (Iterator iteratorSubFields=_subFieldsList.iterator(); iteratorSubFields.hasNext();) {
						Element _subFieldSpec = (Element) iteratorSubFields.next();
						String _subFieldName = _subFieldSpec.getAttribute("name").getValue();

						putField(format, _list, _subFieldName, _field, _subFieldSpec);
					}
					
				} else {
					putField(format, _list, _name, _field, _fieldSpec);
				}
			} catch (Exception e) {
				Logger.getDefault().debug(getPrintedList(_list));
				throw new ParseException(
						e+": "+e.getMessage()+" [field:"+_name+"]"
						, currentIdx
					);
			}
			
			// Advances by the full width, including the numEntries factor, so a later
			// ParseException reports where that field starts; for example fields of 4 and 6
			// characters put the third at offset 10.
			currentIdx+=_length;
		}
		
		return _list;
	}

	private void putField(boolean format, ListMap list, String name, String value, Element spec) throws Exception {
		if (format) {
			value = _formatter.format(value, spec);
		}
		list.put(name, value);
	}
	
	private String getPrintedList(ListMap valores) {
		StringBuffer buffer=new StringBuffer();
		for (int i=0; i<valores.size(); i++) {
			buffer.append((String)valores.getKey(i)).append(" = '").append((String)valores.getElement(i)).append("'\n");
		}
		return buffer.toString();
	}
	
}
