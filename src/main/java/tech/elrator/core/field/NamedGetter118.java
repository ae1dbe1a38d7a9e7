package tech.elrator.core.field;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tech.elrator.core.text.Regex;
import tech.elrator.core.text.StringAppender;
import tech.elrator.core.util.DateTime;
import tech.elrator.core.util.NamedObject;
import tech.elrator.core.util.Time;

/**
 * <p>
 * An object that uses names to access internal fields, converting the
 * values through {@link Getter118}.
 *
 */
public abstract class NamedGetter118 extends NamedObject {

    /**
     * Creates a new instance of NamedGetter
     *  @param name the field name
     */
    public NamedGetter118(String name) {
        // Subclasses supply the names through getNamesVector and the raw values through getValue.
        // Every typed getter here only fetches getValue(name) and passes the result to the
        // matching Getter118 conversion, so missing-field and parsing behaviour is decided there.
        super(name);
    }

    /**
     * Creates a new instance of NamedGetter
     *
     * @param name the field name
     * @param isCaseSensitive true if the internal names should be case sensitive
     */
    public NamedGetter118(String name, boolean isCaseSensitive) {
        // The case-sensitivity flag is kept by NamedObject; the methods in this class pass names
        // through unchanged.
        super(name, isCaseSensitive);
    }

    /**
     * Return true if this object has a field with the provided name.
     *
     * @param name the field name
     * @return true if the name was found
     */
    public boolean containsName(String name) {
        // Names are matched with Vector.contains, which compares the exact text with equals,
        // whatever case setting the subclass uses.
        Vector names = getNamesVector();
        // A subclass may return null when it has no names; that counts as not found.
        if (names == null) return false;

        return names.contains(name);
    }

    /**
     * Return true if this object has a field with the provided value.
     *
     * @param value the value to search
     * @return true if the value was found
     */
    public boolean containsValue(Object value) {
        // Builds the full values vector with one getValue call per name, so this costs one lookup
        // per field.
        Vector values = getValuesVector();
        // getValuesVector returns null when there are no names, which is reported as not found.
        if (values == null) return false;

        // Vector.contains compares with equals, so a stored null only matches a null argument.
        return values.contains(value);
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     *
     * @param name the object field
     *
     * @see Boolean
     * @see Getter118#getBoolean
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name) {
        // The Boolean overloads differ only in what they forward. trueStrValue is the text to be
        // taken as true, and defaultValue is handed on for a missing field.
        return Getter118.getBoolean(getValue(name));
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param trueStrValue the value used to indicate a true value
     *
     * @see Boolean
     * @see Getter118#getBoolean
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name, String trueStrValue) {
        return Getter118.getBoolean(getValue(name),trueStrValue);
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name, boolean defaultValue) {
        return Getter118.getBoolean(getValue(name),defaultValue);
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @param trueStrValue the value used to indicate a true value
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name, boolean defaultValue, String trueStrValue) {
        return Getter118.getBoolean(getValue(name),defaultValue,trueStrValue);
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name, Boolean defaultValue) {
        return Getter118.getBoolean(getValue(name),defaultValue);
    }

    /**
     * Return the Boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @param trueStrValue the value used to indicate a true value
     * @return the object field parsed as Boolean
     */
    public Boolean getBoolean(String name, Boolean defaultValue, String trueStrValue) {
        return Getter118.getBoolean(getValue(name),defaultValue,trueStrValue);
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name) {
        // These return the primitive, so unlike getBoolean they can never return null.
        return Getter118.getBooleanValue(getValue(name));
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param trueStrValue the value used to indicate a true value
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name, String trueStrValue) {
        return Getter118.getBooleanValue(getValue(name),trueStrValue);
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name, boolean defaultValue) {
        return Getter118.getBooleanValue(getValue(name),defaultValue);
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @param trueStrValue the value used to indicate a true value
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name, boolean defaultValue, String trueStrValue) {
        return Getter118.getBooleanValue(getValue(name),defaultValue,trueStrValue);
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name, Boolean defaultValue) {
        return Getter118.getBooleanValue(getValue(name),defaultValue);
    }

    /**
     * Return the boolean object associated with the field having <b>name</b>.
     * or <b>defaultValue</b> if the field value was not found.
     * The <b>trueStrValue</b> string will be used to identify a <b>true</b>
     * value.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @param trueStrValue the value used to indicate a true value
     * @return the object field parsed as Boolean
     */
    public boolean getBooleanValue(String name, Boolean defaultValue, String trueStrValue) {
        return Getter118.getBooleanValue(getValue(name),defaultValue,trueStrValue);
    }

    /**
     * Return the Byte object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Byte
     */
    public Byte getByte(String name) {
        // getByte returns the wrapper; getByteValue below returns the primitive byte.
        return Getter118.getByte(getValue(name));
    }

    /**
     * Return the Byte object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Byte
     */
    public Byte getByte(String name, byte defaultValue) {
        return Getter118.getByte(getValue(name),defaultValue);
    }

    /**
     * Return the Byte object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Byte
     */
    public Byte getByte(String name, Byte defaultValue) {
        return Getter118.getByte(getValue(name),defaultValue);
    }

    /**
     * Return the byte object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Byte
     */
    public byte getByteValue(String name) {
        return Getter118.getByteValue(getValue(name));
    }

    /**
     * Return the byte object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Byte
     */
    public byte getByteValue(String name, byte defaultValue) {
        return Getter118.getByteValue(getValue(name),defaultValue);
    }

    /**
     * Return the byte object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Byte
     */
    public byte getByteValue(String name, Byte defaultValue) {
        return Getter118.getByteValue(getValue(name),defaultValue);
    }

    /**
     * Return the char object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as char
     */
    public char getChar(String name) {
        // getChar and getCharValue both return the same primitive through Getter118.getCharValue;
        // getCharacter returns the wrapper.
        return Getter118.getCharValue(getValue(name));
    }

    /**
     * Return the char object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as char
     */
    public char getChar(String name, char defaultValue) {
        return Getter118.getCharValue(getValue(name),defaultValue);
    }

    /**
     * Return the char object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as char
     */
    public char getChar(String name, Character defaultValue) {
        return Getter118.getCharValue(getValue(name),defaultValue);
    }

    /**
     * Return the Character object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Character
     */
    public Character getCharacter(String name) {
        return Getter118.getCharacter(getValue(name));
    }

    /**
     * Return the Character object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Character
     */
    public Character getCharacter(String name, char defaultValue) {
        return Getter118.getCharacter(getValue(name),defaultValue);
    }

    /**
     * Return the Character object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Character
     */
    public Character getCharacter(String name, Character defaultValue) {
        return Getter118.getCharacter(getValue(name),defaultValue);
    }

    /**
     * Return the char object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as char
     */
    public char getCharValue(String name) {
        return Getter118.getCharValue(getValue(name));
    }

    /**
     * Return the char object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as char
     */
    public char getCharValue(String name, char defaultValue) {
        return Getter118.getCharValue(getValue(name),defaultValue);
    }

    /**
     * Return the char object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as char
     */
    public char getCharValue(String name, Character defaultValue) {
        return Getter118.getCharValue(getValue(name),defaultValue);
    }

    /**
     * Return the Class object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Class
     */
    public Class getClass(String name) {
        // This overloads Object.getClass() by parameter list only; the no-argument getClass()
        // still returns this object's runtime class.
        return Getter118.getClazz(getValue(name));
    }

    /**
     * Return the Class object associated with the field
     * having <b>name</b> or <b>defaultValue</b> if the field value
     * was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Class
     */
    public Class getClass(String name, Class defaultValue) {
        return Getter118.getClazz(getValue(name),defaultValue);
    }

    /**
     * Return the DateTime object associated with the default date field
     * having <b>name</b>.
     * The default format used is "<i>yyyy-MM-dd</i>".
     *
     * @param name the object field
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name) {
        // The date getters fix the format to "yyyy-MM-dd" and otherwise behave like getDateTime.
        return getDateTime(name,"yyyy-MM-dd");
    }

    /**
     * Return the DateTime object associated with the default date field
     * having <b>name</b> with the given <b>lenient</b> condition.
     * The default format used is "<i>yyyy-MM-dd</i>".
     *
     * @param name the object field
     * @param lenient true if lenient parsing should be used
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name, boolean lenient) {
        return getDateTime(name,"yyyy-MM-dd",lenient);
    }

    /**
     * Return the DateTime object associated with the default date field
     * having <b>name</b>.
     * The default format string used is "<i>yyyy-MM-dd</i>".
     *
     * @param name the object field
     * @param defaultValue the default value
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name, DateTime defaultValue) {
        return getDateTime(name,defaultValue,"yyyy-MM-dd");
    }

    /**
     * Return the DateTime object associated with the default date field
     * having <b>name</b>.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param dateFormat the format string used
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name, DateTime defaultValue,
	String dateFormat) {
        // Despite the method name, this overload uses the caller's dateFormat instead of
        // "yyyy-MM-dd".
        return getDateTime(name,defaultValue,dateFormat);
    }

    /**
     * Return the DateTime object associated with the date field
     * having <b>name</b>.
     * The default format string used is "<i>yyyy-MM-dd</i>".
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param lenient true if lenient parsing should be used
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name, DateTime defaultValue,
        boolean lenient) {
        return getDateTime(name,defaultValue,"yyyy-MM-dd",
          lenient);
    }

    /**
     * Return the DateTime object associated with the date field
     * having <b>name</b>.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param lenient true if lenient parsing should be used
     * @param dateFormat the format string used
     * @return the object field parsed as DateTime
     */
    public DateTime getDate(String name,DateTime defaultValue,
	boolean lenient, String dateFormat) {
        // The parameter order differs from getDateTime: lenient comes before dateFormat here, and
        // the two are swapped when forwarded.
        return getDateTime(name,defaultValue,dateFormat,lenient);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as DateTime
     */
    public DateTime getDateTime(String name) {
        // No format is passed here, so Getter118 picks the format.
        return Getter118.getDateTime(getValue(name));
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @param lenient true if lenient parsing should be used
     * @return the object field parsed as DateTime
     */
    public DateTime getDateTime(String name, boolean lenient) {
        return Getter118.getDateTime(getValue(name),lenient);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @param dateFormat the date format string used
     * @return the DateTime object parsed from the field having <b>name</b>
     */
    public DateTime getDateTime(String name, String dateFormat) {
        return Getter118.getDateTime(getValue(name),dateFormat);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @param dateFormat the date format string used
     * @param lenient flag
     * @return the DateTime object parsed from the field having <b>name</b>
     */
    public DateTime getDateTime(String name, String dateFormat,
        boolean lenient) {
        // lenient is passed through to Getter118 unchanged.
        return Getter118.getDateTime(getValue(name),dateFormat,lenient);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @return the DateTime object parsed from the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found
     */
    public DateTime getDateTime(String name, DateTime defaultValue) {
        // defaultValue is handed to Getter118, which decides when it applies.
        return Getter118.getDateTime(getValue(name),defaultValue);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param lenient flag
     * @return the DateTime object parsed from the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found
     */
    public DateTime getDateTime(String name, DateTime defaultValue, 
      boolean lenient) {
        return Getter118.getDateTime(getValue(name),defaultValue,lenient);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param dateFormat the date format string used
     * @return the DateTime object parsed from the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found
     */
    public DateTime getDateTime(String name, DateTime defaultValue, 
      String dateFormat) {
        return Getter118.getDateTime(getValue(name),defaultValue,dateFormat);
    }

    /**
     * Return the DateTime object associated with the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param dateFormat the date format string used
     * @param lenient flag
     * @return the DateTime object parsed from the field having <b>name</b>
     * or <b>defaultValue</b> if the field value was not found
     */
    public DateTime getDateTime(String name, DateTime defaultValue, 
      String dateFormat, boolean lenient) {
        return Getter118.getDateTime(getValue(name),defaultValue,dateFormat,
          lenient);
    }

    /**
     * Return the Double object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Double
     */
    public Double getDouble(String name) {
        // getDouble returns the wrapper; getDoubleValue returns the primitive.
        return Getter118.getDouble(getValue(name));
    }

    /**
     * Return the Double object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Double
     */
    public Double getDouble(String name, double defaultValue) {
        return Getter118.getDouble(getValue(name),defaultValue);
    }

    /**
     * Return the Double object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Double
     */
    public Double getDouble(String name, Double defaultValue) {
        return Getter118.getDouble(getValue(name),defaultValue);
    }

    /**
     * Return the double object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as double
     */
    public double getDoubleValue(String name) {
        return Getter118.getDoubleValue(getValue(name));
    }

    /**
     * Return the double object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as double
     */
    public double getDoubleValue(String name, double defaultValue) {
        return Getter118.getDoubleValue(getValue(name),defaultValue);
    }

    /**
     * Return the double object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as double
     */
    public double getDoubleValue(String name, Double defaultValue) {
        return Getter118.getDoubleValue(getValue(name),defaultValue);
    }

    /**
     * Return the Number object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Number
     */
    public Number getNumber(String name, Number defaultValue) {
        // Returns Number, so callers read the value through Number methods whatever concrete type
        // Getter118 produces.
        return Getter118.getNumber(getValue(name),defaultValue);
    }

    /**
     * Return the Number object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Number
     */
    public Number getNumber(String name) {
        return Getter118.getNumber(getValue(name));
    }

    /**
     * Return the File object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as File
     */
    public File getFile(String name) {
        return Getter118.getFile(getValue(name));
    }

    /**
     * Return the File object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as File
     */
    public File getFile(String name, String defaultValue) {
        // The default may be given either as a path string or as a File.
        return Getter118.getFile(getValue(name),defaultValue);
    }

    /**
     * Return the File object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as File
     */
    public File getFile(String name, File defaultValue) {
        return Getter118.getFile(getValue(name),defaultValue);
    }

    /**
     * Return the Float object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Float
     */
    public Float getFloat(String name) {
        return Getter118.getFloat(getValue(name));
    }

    /**
     * Return the Float object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Float
     */
    public Float getFloat(String name, float defaultValue) {
        return Getter118.getFloat(getValue(name),defaultValue);
    }

    /**
     * Return the Float object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Float
     */
    public Float getFloat(String name, Float defaultValue) {
        return Getter118.getFloat(getValue(name),defaultValue);
    }

    /**
     * Return the float object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as float
     */
    public float getFloatValue(String name) {
        return Getter118.getFloatValue(getValue(name));
    }

    /**
     * Return the float object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as float
     */
    public float getFloatValue(String name, float defaultValue) {
        return Getter118.getFloatValue(getValue(name),defaultValue);
    }

    /**
     * Return the float object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as float
     */
    public float getFloatValue(String name, Float defaultValue) {
        return Getter118.getFloatValue(getValue(name),defaultValue);
    }

    /**
     * Return a Hashtable object that builded from a string field
     * having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name) {
        // The Hashtable getters build a table from the field value; fieldSep is forwarded as the
        // separator token.
        return Getter118.getHashtable(getValue(name));
    }

    /**
     * Return a Hashtable object that builded from a string field
     * having <b>name</b>.
     *
     * @param name the object field
     * @param fieldSep the separator token
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name, String fieldSep) {
        return Getter118.getHashtable(getValue(name),fieldSep);
    }

    /**
     * Return a Hashtable object that builded from a string field
     * having <b>name</b>.
     *
     * @param name the object field
     * @param fieldSep the separator token
     * @param cleanStrings flag passed on to the parsing
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name, String fieldSep, boolean cleanStrings) {
        return Getter118.getHashtable(getValue(name),fieldSep,cleanStrings);
    }

    /**
     * Return a Hashtable object that builded from a string field
     * or a default value if the field value was not found
     * having <b>name</b>.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param fieldSep the field separator token
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name, Hashtable defaultValue, String fieldSep) {
        return Getter118.getHashtable(getValue(name),defaultValue,fieldSep);
    }

    /**
     * Return a Hashtable object that builded from a string field
     * or a default value if the field value was not found
     * having <b>name</b>.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param fieldSep the field separator token
     * @param cleanStrings flag passed on to the parsing
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name, Hashtable defaultValue, 
      String fieldSep, boolean cleanStrings) {
        return Getter118.getHashtable(getValue(name),defaultValue,fieldSep,
          cleanStrings);
    }

    /**
     * Return a Hashtable object that builded from a string field
     * or a default value if the field value was not found
     * having <b>name</b>.
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param keyValueSep the first separator token
     * @param fieldSep the second separator token
     * @return the object field parsed as Hashtable
     */
    public Hashtable getHashtable(String name, Hashtable defaultValue, 
      String keyValueSep, String fieldSep) {
        // keyValueSep is forwarded before fieldSep, in the same order as the parameters here;
        // swapping the two arguments changes how the value is split.
        return Getter118.getHashtable(getValue(name),defaultValue,keyValueSep,
          fieldSep);
    }

    /**
     * Return the int object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as int
     */
    public int getInt(String name) {
        // getInt is identical to getIntValue and returns the primitive; getInteger returns the
        // wrapper.
        return Getter118.getIntValue(getValue(name));
    }

    /**
     * Return the int object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as int
     */
    public int getInt(String name, int defaultValue) {
        return Getter118.getIntValue(getValue(name),defaultValue);
    }

    /**
     * Return the int object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as int
     */
    public int getInt(String name, Integer defaultValue) {
        return Getter118.getIntValue(getValue(name),defaultValue);
    }

    /**
     * Return the Integer object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Integer
     */
    public Integer getInteger(String name) {
        return Getter118.getInteger(getValue(name));
    }

    /**
     * Return the Integer object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Integer
     */
    public Integer getInteger(String name, int defaultValue) {
        return Getter118.getInteger(getValue(name),defaultValue);
    }

    /**
     * Return the Integer object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Integer
     */
    public Integer getInteger(String name, Integer defaultValue) {
        return Getter118.getInteger(getValue(name),defaultValue);
    }

    /**
     * Return the int object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as int
     */
    public int getIntValue(String name) {
        return Getter118.getIntValue(getValue(name));
    }

    /**
     * Return the int object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as int
     */
    public int getIntValue(String name, int defaultValue) {
        return Getter118.getIntValue(getValue(name),defaultValue);
    }

    /**
     * Return the int object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as int
     */
    public int getIntValue(String name, Integer defaultValue) {
        return Getter118.getIntValue(getValue(name),defaultValue);
    }

    /**
     * Return the Object instance associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Object
     */
    public Object getInstance(String name) {
        // A null default class is passed, so a missing field is handled entirely by
        // Getter118.getInstance.
        return Getter118.getInstance(getValue(name),null);
    }

    /**
     * Return the Object instance associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Object
     */
    public Object getInstance(String name, Class defaultValue) {
        // defaultValue is a Class, not an instance, and is forwarded as is.
        return Getter118.getInstance(getValue(name),defaultValue);
    }

    /**
     * Return the Long object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Long
     */
    public Long getLong(String name) {
        // getLong returns the wrapper; getLongValue returns the primitive.
        return Getter118.getLong(getValue(name));
    }

    /**
     * Return the Long object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Long
     */
    public Long getLong(String name, long defaultValue) {
        return Getter118.getLong(getValue(name),defaultValue);
    }

    /**
     * Return the Long object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Long
     */
    public Long getLong(String name, Long defaultValue) {
        return Getter118.getLong(getValue(name),defaultValue);
    }

    /**
     * Return the long object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as long
     */
    public long getLongValue(String name) {
        return Getter118.getLongValue(getValue(name));
    }

    /**
     * Return the long object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as long
     */
    public long getLongValue(String name, long defaultValue) {
        return Getter118.getLongValue(getValue(name),defaultValue);
    }

    /**
     * Return the long object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as long
     */
    public long getLongValue(String name, Long defaultValue) {
        return Getter118.getLongValue(getValue(name),defaultValue);
    }

    /**
     * Return a Vector object with the names.
     *
     * @return the field names found for this object
     */
    public abstract Vector getNamesVector();

    /**
     * Return a Vector object with the names that match the provided
     * <tt>pattern</tt>.
     *
     * @param pattern the regular expression pattern
     * @return the field names found using the provided pattern
     */
    public Vector getNamesVector(String pattern) {
        // The pattern is compiled before the names are read, even when there turn out to be none.
        Regex regex = new Regex(pattern);

        Vector names = getNamesVector();
        // Returns an empty Vector rather than null, unlike getValuesVector.
        if (names == null) return new Vector();
        // Sized for the case where every name matches.
        Vector result = new Vector(names.size());

        Enumeration en = names.elements();
        while (en.hasMoreElements()) {
            // Names must be Strings; any other element type fails this cast with
            // ClassCastException.
            String name = (String) en.nextElement();
            // Keeps the names for which Regex.contains is true, in the order given by
            // getNamesVector.
            if (regex.contains(name)) result.addElement(name);
        }

        return result;
    }

    /**
     * Return the Short object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Short
     */
    public Short getShort(String name) {
        // getShort returns the wrapper; getShortValue returns the primitive.
        return Getter118.getShort(getValue(name));
    }

    /**
     * Return the Short object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Short
     */
    public Short getShort(String name, short defaultValue) {
        return Getter118.getShort(getValue(name),defaultValue);
    }

    /**
     * Return the Short object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Short
     */
    public Short getShort(String name, Short defaultValue) {
        return Getter118.getShort(getValue(name),defaultValue);
    }

    /**
     * Return the short object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as short
     */
    public short getShortValue(String name) {
        return Getter118.getShortValue(getValue(name));
    }

    /**
     * Return the short object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as short
     */
    public short getShortValue(String name, short defaultValue) {
        return Getter118.getShortValue(getValue(name),defaultValue);
    }

    /**
     * Return the short object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as short
     */
    public short getShortValue(String name, Short defaultValue) {
        return Getter118.getShortValue(getValue(name),defaultValue);
    }

    /**
     * Return the String object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as String
     */
    public String getString(String name) {
        // toString also uses this getter for every field that is not masked.
        return Getter118.getString(getValue(name));
    }

    /**
     * Return the String object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as String
     */
    public String getString(String name, String defaultValue) {
        return Getter118.getString(getValue(name),defaultValue);
    }

    /**
     * Return the DateTime object associated with the time field
     * having <b>name</b>.
     * The default format string used for internal parsing is "<i>HH:mm:ss</i>".
     *
     * @param name the object field
     * @return the object field parsed as DateTime
     */
    public DateTime getTime(String name) {
        // The time getters fix the format to "HH:mm:ss" and otherwise behave like getDateTime.
        return getDateTime(name,"HH:mm:ss");
    }

    /**
     * Return the DateTime object associated with the time field
     * having <b>name</b>.
     * The default format string used for internal parsing is "<i>HH:mm:ss</i>"
     * that uses the given <b>lenient</b> condition.
     *
     * @param name the object field
     * @param lenient true if lenient parsing should be used
     * @return the object field parsed as DateTime
     */
    public DateTime getTime(String name, boolean lenient) {
        return getDateTime(name,"HH:mm:ss",lenient);
    }

    /**
     * Return the DateTime object associated with the time field
     * having <b>name</b>.
     * The default format string used is "<i>HH:mm:ss</i>".
     *
     * @param name the object field
     * @param defaultValue the default value
     * @return the object field parsed as DateTime
     */
    public DateTime getTime(String name, Time defaultValue) {
        // The Time default is forwarded into the DateTime-default overload of getDateTime.
        return getDateTime(name,defaultValue,"HH:mm:ss");
    }

    /**
     * Return the DateTime object associated with the time field
     * having <b>name</b>.
     * The default format string used is "<i>HH:mm:ss</i>"
     *
     * @param name the object field
     * @param defaultValue the default value
     * @param lenient true if lenient parsing should be used
     * @return the object field parsed as DateTime
     */
    public DateTime getTime(String name, Time defaultValue, boolean lenient) {
        return getDateTime(name,defaultValue,"HH:mm:ss",lenient);
    }

    /**
     * Return a Object object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Object
     */
    public abstract Object getValue(String name);

    /**
     * Return a Object object associated with the field having <b>name</b>
     * or the provided <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Object
     */
    public Object getValue(String name, Object defaultValue) {
        // A field stored with a null value cannot be told apart from a missing one: both return
        // defaultValue.
        Object v = getValue(name);
        return (v == null ? defaultValue : v);
    }

    /**
     * Return a Vector object with the values.
     *
     * @return the field values found for this object
     */
    public Vector getValuesVector() {
        Vector names = getNamesVector();
        // Returns null, not an empty Vector, when there are no names. containsValue and isEmpty
        // test for this.
        if ((names == null) || (names.size() == 0)) return null;

        // Holds one entry per name, in name order, with null values included, so its indexes line
        // up with getNamesVector.
        Vector values = new Vector(names.size());

        Enumeration en = names.elements();
        while (en.hasMoreElements()) {
            String name = (String) en.nextElement();
            // The vector is built fresh on each call, and later changes to the fields do not show
            // up in it.
            Object value = getValue(name);
            values.addElement(value);
        }

        return values;
    }

    /**
     * Return the Vector object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @return the object field parsed as Vector
     */
    public Vector getVector(String name) {
        return Getter118.getVector(getValue(name));
    }

    /**
     * Return the Vector object associated with the field having <b>name</b>.
     *
     * @param name the object field
     * @param tokensDelimiters the tokens delimiters
     * @return the object field parsed as Vector
     */
    public Vector getVector(String name, String tokensDelimiters) {
        return Getter118.getVector(getValue(name),tokensDelimiters);
    }

    /**
     * Return the Vector object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @return the object field parsed as Vector
     */
    public Vector getVector(String name, Vector defaultValue) {
        return Getter118.getVector(getValue(name),defaultValue);
    }

    /**
     * Return the Vector object associated with the field having <b>name</b>
     * or the <b>defaultValue</b> if the field value was not found.
     *
     * @param name the object field
     * @param defaultValue the value used when the field was not found
     * @param tokensDelimiters the tokens delimiter characters
     * @return the object field parsed as Vector
     */
    public Vector getVector(String name, Vector defaultValue, String tokensDelimiters) {
        return Getter118.getVector(getValue(name),defaultValue,tokensDelimiters);
    }

    /**
     * Test if this object contains any field.
     * A field is considered empty if is null or a Getter118 whose
     * value is null.
     *
     * @return true if the object has no fields
     */
    public boolean isEmpty() {
        Vector values = getValuesVector();
        // No names means the object is empty.
        if (values == null) return true;

        Enumeration en = values.elements();
        while (en.hasMoreElements()) {
            Object value = en.nextElement();

            // A plain value counts as present whenever it is non-null.
            if ( !(value instanceof Getter118) && value != null) return false;
            // A Getter118 counts as present only when isNull() is false, so fields that hold only
            // null Getter118 values still leave the object empty.
            if ( (value instanceof Getter118) &&
                 !((Getter118)value).isNull()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a light string representation of this object
     *
     * @return the string representation of this object.
     */
    @Override
	public String toString() {
        // Produces "name=value;name=value". For fields a=1 and userPassword=x the result is
        // "a=1;userPassword=*".
        return toString("=",";");
    }

    /**
     * Returns a light string representation of this object using the provided
     * <tt>nvSeparator</tt> as a separator between the field name and the value
     * and the provided <tt>separator</tt> to separate each item.
     * Values of fields whose name ends with "password" are masked.
     *
     * @param nvSeparator the name/value pair separator
     * @param separator the item separator
     * @return the String object light representation<br>
     */
    public String toString(String nvSeparator, String separator) {
        Vector names = getNamesVector();
        // No names gives an empty string.
        if (names == null) return "";

        StringAppender buffer = new StringAppender();

        Enumeration en = names.elements();
        while (en.hasMoreElements()) {
            String name = (String) en.nextElement();
            // The separator is written only once the buffer holds text, so the output never starts
            // with one.
            if (buffer.length() > 0) buffer.append(separator);
            buffer.append(name);
            buffer.append(nvSeparator);
            // The suffix test runs on the lower-cased name, so "PASSWORD" and "dbPassword" are
            // both masked. The value is replaced by a single "*" whatever its length.
            if (name.toLowerCase().endsWith("password")) {
                buffer.append("*");
            } else {
                // Goes through getString, so the text is Getter118's string form of the value.
                buffer.append(getString(name));
            }
        }

        return buffer.toString();
    }
}
