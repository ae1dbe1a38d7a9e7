package tech.elrator.core.field;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import tech.elrator.core.util.DateTime;
import tech.elrator.core.util.NamedObject;

/**
 * <p>
 * Valor com nome, só de leitura (versão compatível com o JDK 1.1.8: Vector e
 * Hashtable).
 * </p>
 * <p>
 * Os métodos estáticos convertem um valor qualquer no tipo pedido, com as
 * mesmas regras para todos: um Getter118 é substituído pelo seu valor; null
 * e o texto em branco dão null, o valor por omissão indicado, ou 0/false nas
 * formas primitivas sem valor por omissão; um Number dá o seu valor no tipo
 * pedido; o texto é lido sem os espaços à volta (texto mal formado dá
 * NumberFormatException).
 * </p>
 */
public abstract class Getter118 extends NamedObject {

    /**
     * Separador entre o nome e o valor de getHashtable.
     */
    public static final String DEFAULT_KEY_VALUE_SEPARATOR = "=";

    /**
     * Separador entre os pares de getHashtable.
     */
    public static final String DEFAULT_FIELD_SEPARATOR = ";";

    /**
     * Valor de texto que getBoolean toma como verdadeiro.
     */
    public static final String DEFAULT_TRUE_VALUE = "true";

    protected Getter118(String name) {
        super(name);
    }

    protected Getter118(String name, boolean caseSensitive) {
        super(name, caseSensitive);
    }

    /**
     * This is the value every conversion reads from a Getter118. unwrap follows it through nested
     * Getter118 values until it reaches something else.
     */
    public abstract Object getValue();

    /**
     * O valor em texto, ou null se não houver valor.
     */
    public String getString() {
        // A Getter118 with no value gives null, never the text "null".
        return getString(getValue());
    }

    public boolean isNull() {
        // Only a null value counts here. Blank text is not null for isNull, although the static
        // conversions treat it as missing.
        return getValue() == null;
    }

    // Conversões base /////////////////////////////////////////////////////////

    /**
     * O valor, tirado de dentro de um Getter118; null se for null ou texto em
     * branco.
     */
    private static Object unwrap(Object value) {
        // A Getter118 holding another Getter118 is followed down to the innermost value.
        while (value instanceof Getter118) {
            value = ((Getter118) value).getValue();
        }
        // Blank text becomes null so that every converter falls back to its default. It also
        // guarantees that getCharacter always has a first character to read.
        if (value instanceof String && ((String) value).trim().length() == 0) return null;
        return value;
    }

    private static Object or(Object value, Object defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * O valor no tipo numérico indicado (Byte, Short, Integer, Long, Float ou
     * Double), ou null.
     */
    private static Number number(Object value, Class type) {
        value = unwrap(value);
        // A value already of the requested type is returned as the same object.
        if (value == null || type.isInstance(value)) return (Number) value;

        // A Number is narrowed or widened by the usual Java rules, so Integer 300 gives Byte 44
        // and Double 3.9 gives Integer 3. Text is parsed instead, so "3.9" asked as Integer throws
        // NumberFormatException.
        boolean parse = !(value instanceof Number);
        Number n = parse ? null : (Number) value;
        String s = value.toString().trim();
        if (type == Byte.class) return parse ? Byte.valueOf(s) : Byte.valueOf(n.byteValue());
        if (type == Short.class) return parse ? Short.valueOf(s) : Short.valueOf(n.shortValue());
        if (type == Integer.class) return parse ? Integer.valueOf(s) : Integer.valueOf(n.intValue());
        if (type == Long.class) return parse ? Long.valueOf(s) : Long.valueOf(n.longValue());
        if (type == Float.class) return parse ? Float.valueOf(s) : Float.valueOf(n.floatValue());
        return parse ? Double.valueOf(s) : Double.valueOf(n.doubleValue());
    }

    // Boolean /////////////////////////////////////////////////////////////////

    public static Boolean getBoolean(Object value) { return getBoolean(value, (Boolean) null, DEFAULT_TRUE_VALUE); }
    public static Boolean getBoolean(Object value, String trueStrValue) { return getBoolean(value, (Boolean) null, trueStrValue); }
    public static Boolean getBoolean(Object value, boolean defaultValue) { return getBoolean(value, Boolean.valueOf(defaultValue), DEFAULT_TRUE_VALUE); }
    public static Boolean getBoolean(Object value, boolean defaultValue, String trueStrValue) { return getBoolean(value, Boolean.valueOf(defaultValue), trueStrValue); }
    public static Boolean getBoolean(Object value, Boolean defaultValue) { return getBoolean(value, defaultValue, DEFAULT_TRUE_VALUE); }

    /**
     * Um Boolean passa tal como está; o texto é verdadeiro se for igual
     * (sem distinguir maiúsculas) a <b>trueStrValue</b>.
     */
    public static Boolean getBoolean(Object value, Boolean defaultValue, String trueStrValue) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        if (value instanceof Boolean) return (Boolean) value;
        // Any other value, a number included, is true only when its trimmed text matches. So
        // Integer 1 gives false with the default "true".
        return Boolean.valueOf(value.toString().trim().equalsIgnoreCase(trueStrValue));
    }

    public static boolean getBooleanValue(Object value) { return getBooleanValue(value, false, DEFAULT_TRUE_VALUE); }
    public static boolean getBooleanValue(Object value, String trueStrValue) { return getBooleanValue(value, false, trueStrValue); }
    public static boolean getBooleanValue(Object value, boolean defaultValue) { return getBooleanValue(value, defaultValue, DEFAULT_TRUE_VALUE); }
    /**
     * Never null here, because the default is boxed before the lookup.
     */
    public static boolean getBooleanValue(Object value, boolean defaultValue, String trueStrValue) { return getBoolean(value, defaultValue, trueStrValue).booleanValue(); }
    public static boolean getBooleanValue(Object value, Boolean defaultValue) { return getBooleanValue(value, defaultValue, DEFAULT_TRUE_VALUE); }
    /**
     * A null default counts as false.
     */
    public static boolean getBooleanValue(Object value, Boolean defaultValue, String trueStrValue) { return getBooleanValue(value, Boolean.TRUE.equals(defaultValue), trueStrValue); }

    // Números /////////////////////////////////////////////////////////////////

    public static Byte getByte(Object value) { return (Byte) number(value, Byte.class); }
    public static Byte getByte(Object value, byte defaultValue) { return getByte(value, Byte.valueOf(defaultValue)); }
    /**
     * The default applies only when there is no value. Malformed text still throws.
     */
    public static Byte getByte(Object value, Byte defaultValue) { return (Byte) or(getByte(value), defaultValue); }
    public static byte getByteValue(Object value) { return getByteValue(value, (byte) 0); }
    /**
     * Never null, because the default is boxed before the lookup.
     */
    public static byte getByteValue(Object value, byte defaultValue) { return getByte(value, defaultValue).byteValue(); }
    /**
     * A null default behaves as 0, as in the other ...Value forms below.
     */
    public static byte getByteValue(Object value, Byte defaultValue) { return defaultValue == null ? getByteValue(value) : getByteValue(value, defaultValue.byteValue()); }

    public static Short getShort(Object value) { return (Short) number(value, Short.class); }
    public static Short getShort(Object value, short defaultValue) { return getShort(value, Short.valueOf(defaultValue)); }
    public static Short getShort(Object value, Short defaultValue) { return (Short) or(getShort(value), defaultValue); }
    public static short getShortValue(Object value) { return getShortValue(value, (short) 0); }
    public static short getShortValue(Object value, short defaultValue) { return getShort(value, defaultValue).shortValue(); }
    public static short getShortValue(Object value, Short defaultValue) { return defaultValue == null ? getShortValue(value) : getShortValue(value, defaultValue.shortValue()); }

    public static Integer getInteger(Object value) { return (Integer) number(value, Integer.class); }
    public static Integer getInteger(Object value, int defaultValue) { return getInteger(value, Integer.valueOf(defaultValue)); }
    public static Integer getInteger(Object value, Integer defaultValue) { return (Integer) or(getInteger(value), defaultValue); }
    public static int getIntValue(Object value) { return getIntValue(value, 0); }
    public static int getIntValue(Object value, int defaultValue) { return getInteger(value, defaultValue).intValue(); }
    public static int getIntValue(Object value, Integer defaultValue) { return defaultValue == null ? getIntValue(value) : getIntValue(value, defaultValue.intValue()); }

    public static Long getLong(Object value) { return (Long) number(value, Long.class); }
    public static Long getLong(Object value, long defaultValue) { return getLong(value, Long.valueOf(defaultValue)); }
    public static Long getLong(Object value, Long defaultValue) { return (Long) or(getLong(value), defaultValue); }
    public static long getLongValue(Object value) { return getLongValue(value, 0L); }
    public static long getLongValue(Object value, long defaultValue) { return getLong(value, defaultValue).longValue(); }
    public static long getLongValue(Object value, Long defaultValue) { return defaultValue == null ? getLongValue(value) : getLongValue(value, defaultValue.longValue()); }

    public static Float getFloat(Object value) { return (Float) number(value, Float.class); }
    public static Float getFloat(Object value, float defaultValue) { return getFloat(value, Float.valueOf(defaultValue)); }
    public static Float getFloat(Object value, Float defaultValue) { return (Float) or(getFloat(value), defaultValue); }
    public static float getFloatValue(Object value) { return getFloatValue(value, 0f); }
    public static float getFloatValue(Object value, float defaultValue) { return getFloat(value, defaultValue).floatValue(); }
    public static float getFloatValue(Object value, Float defaultValue) { return defaultValue == null ? getFloatValue(value) : getFloatValue(value, defaultValue.floatValue()); }

    public static Double getDouble(Object value) { return (Double) number(value, Double.class); }
    public static Double getDouble(Object value, double defaultValue) { return getDouble(value, Double.valueOf(defaultValue)); }
    public static Double getDouble(Object value, Double defaultValue) { return (Double) or(getDouble(value), defaultValue); }
    public static double getDoubleValue(Object value) { return getDoubleValue(value, 0d); }
    public static double getDoubleValue(Object value, double defaultValue) { return getDouble(value, defaultValue).doubleValue(); }
    public static double getDoubleValue(Object value, Double defaultValue) { return defaultValue == null ? getDoubleValue(value) : getDoubleValue(value, defaultValue.doubleValue()); }

    public static Number getNumber(Object value) { return getNumber(value, null); }

    /**
     * Um Number passa tal como está; o texto dá um Long, ou um Double se não
     * for inteiro.
     */
    public static Number getNumber(Object value, Number defaultValue) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        if (value instanceof Number) return (Number) value;
        String s = value.toString().trim();
        try {
            // Integer text gives a Long, so "12" gives 12L. Text with a point or exponent, or
            // beyond the long range, falls through to Double: "1.5" gives 1.5 and
            // "99999999999999999999" gives 1.0E20.
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            // Text that is not a number at all throws NumberFormatException from here.
            return Double.valueOf(s);
        }
    }

    // Caracteres //////////////////////////////////////////////////////////////

    public static Character getCharacter(Object value) { return getCharacter(value, (Character) null); }
    public static Character getCharacter(Object value, char defaultValue) { return getCharacter(value, Character.valueOf(defaultValue)); }

    /**
     * Um Character passa tal como está; de outro valor conta o primeiro
     * carácter do texto.
     */
    public static Character getCharacter(Object value, Character defaultValue) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        if (value instanceof Character) return (Character) value;
        // Only the first character after trimming is kept, so "  xyz" gives 'x' and Integer 42
        // gives '4'.
        return Character.valueOf(value.toString().trim().charAt(0));
    }

    /**
     * '\0' is the fallback when there is neither a value nor a default.
     */
    public static char getCharValue(Object value) { return getCharValue(value, '\0'); }
    public static char getCharValue(Object value, char defaultValue) { return getCharacter(value, defaultValue).charValue(); }
    public static char getCharValue(Object value, Character defaultValue) { return defaultValue == null ? getCharValue(value) : getCharValue(value, defaultValue.charValue()); }

    // Classes /////////////////////////////////////////////////////////////////

    public static Class getClazz(Object value) { return getClazz(value, null); }

    /**
     * Uma Class passa tal como está; o texto é o nome da classe.
     *
     * @throws IllegalArgumentException se a classe não existir
     */
    public static Class getClazz(Object value, Class defaultValue) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        if (value instanceof Class) return (Class) value;
        try {
            // The name must be fully qualified, as Class.forName requires.
            return Class.forName(value.toString().trim());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Classe inexistente: " + value, e);
        }
    }

    /**
     * Uma nova instância (construtor sem argumentos) da classe dada pelo valor,
     * ou de <b>defaultValue</b> se não houver valor; null se nenhuma.
     *
     * @throws IllegalArgumentException se a classe não existir ou não puder
     * ser instanciada
     */
    public static Object getInstance(Object value, Class defaultValue) {
        Class clazz = getClazz(value, defaultValue);
        if (clazz == null) return null;
        try {
            // The class needs an accessible no-argument constructor.
            return clazz.newInstance();
        } catch (Exception e) {
            // Every failure, including one thrown by the constructor itself, is reported as
            // IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException("Impossível instanciar " + clazz.getName(), e);
        }
    }

    // Datas ///////////////////////////////////////////////////////////////////

    public static DateTime getDateTime(Object value) { return getDateTime(value, null, DateTime.DATE_TIME_FORMAT, false); }
    public static DateTime getDateTime(Object value, boolean lenient) { return getDateTime(value, null, DateTime.DATE_TIME_FORMAT, lenient); }
    public static DateTime getDateTime(Object value, String dateFormat) { return getDateTime(value, null, dateFormat, false); }
    public static DateTime getDateTime(Object value, String dateFormat, boolean lenient) { return getDateTime(value, null, dateFormat, lenient); }
    public static DateTime getDateTime(Object value, DateTime defaultValue) { return getDateTime(value, defaultValue, DateTime.DATE_TIME_FORMAT, false); }
    public static DateTime getDateTime(Object value, DateTime defaultValue, boolean lenient) { return getDateTime(value, defaultValue, DateTime.DATE_TIME_FORMAT, lenient); }
    public static DateTime getDateTime(Object value, DateTime defaultValue, String dateFormat) { return getDateTime(value, defaultValue, dateFormat, false); }

    /**
     * Um DateTime passa tal como está e um java.util.Date é convertido; o
     * texto é lido com o formato (de SimpleDateFormat) indicado; sem formato,
     * "yyyy-MM-dd HH:mm:ss".
     *
     * @throws IllegalArgumentException se o texto não for uma data no formato
     */
    public static DateTime getDateTime(Object value, DateTime defaultValue, String dateFormat, boolean lenient) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        // A DateTime is returned as the same object, not a copy.
        if (value instanceof DateTime) return (DateTime) value;
        if (value instanceof java.util.Date) return new DateTime((java.util.Date) value);

        DateTime dateTime = new DateTime();
        // The format and leniency are set before the text is handed over.
        dateTime.setFormat(dateFormat);
        dateTime.setLenient(lenient);
        dateTime.setDateTime(value.toString().trim());
        return dateTime;
    }

    // Ficheiros ///////////////////////////////////////////////////////////////

    public static File getFile(Object value) { return getFile(value, (File) null); }
    /**
     * A null path gives a null default rather than a File.
     */
    public static File getFile(Object value, String defaultValue) { return getFile(value, defaultValue == null ? null : new File(defaultValue)); }

    /**
     * Um File passa tal como está; o texto é o caminho do ficheiro.
     */
    public static File getFile(Object value, File defaultValue) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        // The path is trimmed, and relative paths stay relative.
        return value instanceof File ? (File) value : new File(value.toString().trim());
    }

    // Hashtable ///////////////////////////////////////////////////////////////

    public static Hashtable getHashtable(Object value) { return getHashtable(value, null, DEFAULT_KEY_VALUE_SEPARATOR, DEFAULT_FIELD_SEPARATOR, false); }
    public static Hashtable getHashtable(Object value, String fieldSep) { return getHashtable(value, null, DEFAULT_KEY_VALUE_SEPARATOR, fieldSep, false); }
    public static Hashtable getHashtable(Object value, String fieldSep, boolean cleanStrings) { return getHashtable(value, null, DEFAULT_KEY_VALUE_SEPARATOR, fieldSep, cleanStrings); }
    public static Hashtable getHashtable(Object value, Hashtable defaultValue, String fieldSep) { return getHashtable(value, defaultValue, DEFAULT_KEY_VALUE_SEPARATOR, fieldSep, false); }
    public static Hashtable getHashtable(Object value, Hashtable defaultValue, String fieldSep, boolean cleanStrings) { return getHashtable(value, defaultValue, DEFAULT_KEY_VALUE_SEPARATOR, fieldSep, cleanStrings); }
    public static Hashtable getHashtable(Object value, Hashtable defaultValue, String keyValueSep, String fieldSep) { return getHashtable(value, defaultValue, keyValueSep, fieldSep, false); }

    /**
     * Um Map passa (como Hashtable); o texto "k1=v1;k2=v2" é partido pelos
     * caracteres de <b>fieldSep</b> e cada par na primeira ocorrência de
     * <b>keyValueSep</b> (um par sem ela tem o valor ""). Com
     * <b>cleanStrings</b> os nomes e os valores perdem os espaços à volta.
     */
    private static Hashtable getHashtable(Object value, Hashtable defaultValue, String keyValueSep, String fieldSep, boolean cleanStrings) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        // A Hashtable is returned as the same object, so changes to the result reach the source.
        // Any other Map is copied.
        if (value instanceof Hashtable) return (Hashtable) value;
        // Hashtable accepts no null keys or values, so a Map holding one makes this throw
        // NullPointerException.
        if (value instanceof Map) return new Hashtable((Map) value);

        Hashtable result = new Hashtable();
        // Every character of fieldSep is a separator, and empty fields are skipped, so "a=1;;b"
        // gives {a=1, b=""}. The text is not trimmed before splitting.
        StringTokenizer tokens = new StringTokenizer(value.toString(), fieldSep);
        while (tokens.hasMoreTokens()) {
            String pair = tokens.nextToken();
            // keyValueSep is matched as a whole string at its first occurrence only, so "k=v=w"
            // gives key "k" and value "v=w".
            int pos = pair.indexOf(keyValueSep);
            String key = pos == -1 ? pair : pair.substring(0, pos);
            String item = pos == -1 ? "" : pair.substring(pos + keyValueSep.length());
            // Without cleanStrings, " a = 1" gives key " a " and value " 1".
            if (cleanStrings) {
                key = key.trim();
                item = item.trim();
            }
            // A repeated key keeps the last value.
            result.put(key, item);
        }
        return result;
    }

    // Texto ///////////////////////////////////////////////////////////////////

    public static String getString(Object value) { return getString(value, null); }

    /**
     * O valor em texto (de um Getter118, o seu getString()), ou
     * <b>defaultValue</b> se não houver valor. O texto não é alterado.
     */
    public static String getString(Object value, String defaultValue) {
        // The Getter118's own getString() is used, so an override changes the text here too. Blank
        // text is kept as it is, unlike in the other converters.
        if (value instanceof Getter118) value = ((Getter118) value).getString();
        return value == null ? defaultValue : value.toString();
    }

    // Vector //////////////////////////////////////////////////////////////////

    public static Vector getVector(Object value) { return getVector(value, null, null); }
    public static Vector getVector(Object value, String tokensDelimiters) { return getVector(value, null, tokensDelimiters); }
    public static Vector getVector(Object value, Vector defaultValue) { return getVector(value, defaultValue, null); }

    /**
     * Um Vector passa tal como está; uma Collection ou um array são copiados;
     * o texto é partido nos caracteres de <b>tokensDelimiters</b> (sem eles,
     * nos espaços, como em StringTokenizer).
     */
    public static Vector getVector(Object value, Vector defaultValue, String tokensDelimiters) {
        value = unwrap(value);
        if (value == null) return defaultValue;
        // A Vector is returned as the same object. Collections and arrays are copied into a new
        // Vector.
        if (value instanceof Vector) return (Vector) value;
        if (value instanceof Collection) return new Vector((Collection) value);
        if (value instanceof Object[]) return new Vector(Arrays.asList((Object[]) value));
        // Primitive arrays are boxed element by element, so int[] {1, 2} gives [1, 2] as Integers.
        if (value.getClass().isArray()) {
            Vector elements = new Vector();
            for (int i = 0; i < Array.getLength(value); i++) elements.addElement(Array.get(value, i));
            return elements;
        }

        // With no delimiters, StringTokenizer splits on space, tab, newline, carriage return and
        // form feed. Runs of them give no empty elements, so "a  b" gives [a, b].
        StringTokenizer tokens = tokensDelimiters == null
            ? new StringTokenizer(value.toString()) : new StringTokenizer(value.toString(), tokensDelimiters);
        Vector result = new Vector();
        while (tokens.hasMoreTokens()) {
            result.addElement(tokens.nextToken());
        }
        return result;
    }
}
