/*
 * A multimap from names to Vector lists of values, filled by parsing delimited text such as
 * "a=1&b=2" and written back out by toMessage. Each name keeps its values in insertion order, and
 * the getters read the first value, one by index, or all of them. The data separator ("&" by
 * default) and field separator ("=" by default) are instance state read by every parser and by
 * toMessage, so they must be set before parsing. parseString and parseStringWithTags replace the
 * table, while parseStringWithComplexSeparator adds to the current one.
 */
package tech.elrator.core.util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class NameValue implements Cloneable, Serializable {

    /**
     * Each key maps to a Vector of its values, never to a bare value; every getter casts to Vector
     * on that basis.
     */
    private Hashtable _nameValue;
    private String _dataSeparator = "&";
    private String _fieldSeparator = "=";

    public NameValue() {
        _nameValue = new Hashtable();
    }

    /**
     * @param data Data String
     */
    public NameValue(String data, String dataSeparator, String fieldSeparator) {
        // The separators are assigned before parsing because parseString reads these fields.
        _dataSeparator = dataSeparator;
        _fieldSeparator = fieldSeparator;
        parseString(data);
    }

    /**
     * @param data Data String
     */
    public NameValue(String data) {
        parseString(data);
    }

    /**
     * @param data Data String
     * @param tags Expressão das tags que iniciam cada par nome/valor
     */
    public NameValue(String data, String tags, String dataSeparator, String fieldSeparator) {
        _dataSeparator = dataSeparator;
        _fieldSeparator = fieldSeparator;
        parseStringWithTags(data, tags);
    }

    /**
     * @param data Data String
     * @param tags Expressão das tags que iniciam cada par nome/valor
     */
    public NameValue(String data, String tags) {
        parseStringWithTags(data, tags);
    }

    /**
     * Builds a fresh table, so earlier entries are discarded; for example "a=1&b=&c=x=y" yields
     * a:[1] and c:[x=y], while b is dropped for its empty value.
     */
    public void parseString(String data) {

        _nameValue = new Hashtable();

        // StringTokenizer treats every character of the data separator as a delimiter and skips
        // empty tokens, so "a=1&&b=2" still gives two pairs.
        StringTokenizer st = new StringTokenizer(data, _dataSeparator);

        int index = 0;
        String name = "";
        String value = "";

        while (st.hasMoreTokens()) {
            String token = st.nextToken();

            // Obter o nome
            index = token.indexOf(_fieldSeparator);

            // A token with no field separator is ignored, and the split happens at the first
            // separator only.
            if (index != -1) {
                // Nome
                name = token.substring(0, index);

                // Valor
                value = token.substring(index + 1);

                if (!name.equals("") && !value.equals(""))
                    addNameValue(name, value);
            }
        }
    }

    /**
     * Parses a declaration of the form "Rosto=r&AnexoA=x&AnexoG1=y" into Rosto, AnexoA and
     * AnexoG1; unlike the other parsers it throws instead of skipping bad tokens, and it keeps
     * existing entries.
     */
    public void parseStringWithComplexSeparator(String data) {

        String dataSeparator = "&Anexo";
        String prefix = "Anexo";
        List<String> listAnexos = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "G1", "H", "I", "J", "L");

        // String.split drops trailing empty tokens, but input that is empty or starts with
        // "&Anexo" yields an empty first token, which then throws for lacking a field separator.
        String[] tokens = data.split(dataSeparator);

        int index = 0;
        String name = "";
        String value = "";

        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i];

            // Obter o nome
            index = token.indexOf(_fieldSeparator);


            // Verificar se existe FIELD SEPARATOR
            if (index != -1) {
                // Nome
                name = token.substring(0, index);

                // Valor
                value = token.substring(index + 1);
            } else {
                throw new RuntimeException("Não foi possível identificar o Anexo na decalração em flat file.");
            }


            // Verificar se foi gerado o nome ou valor
            if (name.equals("") || value.equals("")) {
                throw new RuntimeException("Não foi possível identificar o conteúdo do Anexo na decalração em flat file.");
            }


            // Verificar se é Rosto
            if (name.equals("Rosto")) {
                // The "Rosto" part is stored under its own name, without the prefix.
                addNameValue(name, value);
                continue;
            }

            // Verificar se é um anexo valido
            if (listAnexos.contains(name)) {
                // Only the listed letters are accepted, and the stripped "Anexo" prefix is put
                // back, so "G1" is stored as "AnexoG1".
                addNameValue(prefix + name, value);
            } else {
                throw new RuntimeException("O Anexo identificado não é válido na declaração.");
            }
        }
    }

    /**
     * Splits only at data separators followed by a tag, so separators inside values survive: with
     * tags "x|y", "x=1&2&y=3" gives x:[1&2] and y:[3]. A null data string leaves the table empty.
     */
    public void parseStringWithTags(String data, String tags) {
        _nameValue = new Hashtable();
        String regex = _dataSeparator;

        // Both separators are used as regular expressions here, so characters with regex meaning
        // must be escaped by the caller.
        if (tags != null && !tags.isEmpty()) {
            regex += "(?=" + tags + ")";
        }

        if (data != null) {
            // The trailing separator, such as the one toMessage writes, is stripped so the last
            // pair parses normally.
            if (data.endsWith(_dataSeparator)) {
                data = data.substring(0, data.length() - _dataSeparator.length());
            }

            String[] result = data.split(regex);
            String[] nameValue;

            for (String aResult : result) {
                nameValue = aResult.split(_fieldSeparator, 2);
                // Limit 2 splits at the first field separator only; empty names or values are
                // kept, unlike in parseString.
                if (nameValue.length == 2)
                    addNameValue(nameValue[0], nameValue[1]);

            }
        }
    }

    public void setDataSeparator(String dataSeparator) {
        _dataSeparator = dataSeparator;
    }

    public void setFieldSeparator(String fieldSeparator) {
        _fieldSeparator = fieldSeparator;
    }

    /**
     * Appends to the name's list, keeping duplicates; Hashtable throws NullPointerException for a
     * null name.
     */
    public void addNameValue(Object name, Object value) {
        if (_nameValue.containsKey(name)) {
            Vector v = (Vector) _nameValue.get(name);
            v.addElement(value);
            _nameValue.put(name, v);
        } else {
            Vector v = new Vector();
            v.addElement(value);
            _nameValue.put(name, v);
        }
    }

    /**
     * Replaces every value of the name with the single given one.
     */
    public void setNameValue(Object name, Object value) {
        remove(name);
        addNameValue(name, value);
    }

    /**
     * Returns null when the name is absent.
     */
    public Object getValue(Object name) {
        Vector v = (Vector) _nameValue.get(name);
        if (v != null) {
            return v.firstElement();
        }
        return null;
    }

    public String getString(Object name) {
        return (String) getValue(name);
    }

    /**
     * An absent name reaches Integer.parseInt as null, which throws NumberFormatException; getLong
     * behaves the same way.
     */
    public int getInt(Object name) {
        return Integer.parseInt(getString(name));
    }

    public long getLong(Object name) {
        return Long.parseLong(getString(name));
    }

    /**
     * Returns null for an absent name, but an index outside the list throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getValue(Object name, int i) {
        Vector v = (Vector) _nameValue.get(name);
        if (v != null) {
            return v.elementAt(i);
        }
        return null;
    }

    public int getValueCount(Object name) {
        Vector v = (Vector) _nameValue.get(name);
        if (v != null) {
            return v.size();
        }
        return 0;
    }

    /**
     * Returns a copy, so changing the array leaves the map untouched; null when the name is
     * absent.
     */
    public Object[] getValues(Object name) {
        Vector v = (Vector) _nameValue.get(name);
        if (v != null) {
            int size = v.size();
            Object[] values = new Object[size];
            v.copyInto(values);
            return values;
        }
        return null;
    }

    /**
     * Returns the live Vector, so changes to it show up in this object.
     */
    public Vector getValuesVector(Object name) {
        return (Vector) _nameValue.get(name);
    }

    /**
     * Joins the values with "+", for example [a, b] gives "a+b"; every value must be a String.
     */
    public String getValuesAsString(Object name) {
        Object[] values = getValues(name);
        if (values == null) {
            return null;
        }

        StringBuffer str = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                str.append("+");
            }
            str.append((String) values[i]);
        }
        return str.toString();
    }

    @Override
    public String toString() {
        return _nameValue.toString();
    }

    public boolean isEmpty() {
        return _nameValue.isEmpty();
    }

    /**
     * Shrinks each value list's capacity to its size; elements() casts keys to String, so every
     * key must be a String here.
     */
    public void pack() {
        String[] elements = elements();
        for (int i = 0; i < elements.length; i++) {
            Vector v = (Vector) _nameValue.get(elements[i]);
            v.trimToSize();
        }
    }

    /**
     * The order follows Hashtable key enumeration, not insertion order.
     */
    public String[] elements() {
        String[] elements = new String[_nameValue.size()];
        int i = 0;
        Enumeration e = _nameValue.keys();
        while (e.hasMoreElements()) {
            elements[i] = (String) e.nextElement();
            i++;
        }
        return elements;
    }

    /**
     * Writes one pair per value, each followed by the data separator, so {a:[1,2]} gives
     * "a=1&a=2&" with a trailing separator.
     */
    public String toMessage() {
        StringBuffer message = new StringBuffer("");
        String key;
        Object[] values;
        Enumeration e = _nameValue.keys();
        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            values = getValues(key);
            for (int i = 0; i < values.length; i++) {
                message.append(key);
                message.append(_fieldSeparator);
                message.append(values[i]);
                message.append(_dataSeparator);
            }
        }
        return message.toString();
    }

    public void remove(Object name) {
        _nameValue.remove(name);
    }

    public void clear() {
        _nameValue.clear();
    }

    public boolean contains(String name) {
        return _nameValue.containsKey(name);
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {

        // super.clone shares the table, so it is replaced with a copy below.
        NameValue theClone = (NameValue) super.clone();

        if (_nameValue != null) {
            theClone._nameValue = (Hashtable) _nameValue.clone();
        }

        // Copia também cada vetor de valores
        Enumeration e = _nameValue.keys();
        String key;
        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            // Each value Vector is cloned too, so adding values to the clone does not change the
            // original; the value objects themselves stay shared.
            theClone._nameValue.put(key, getValuesVector(key).clone());
        }

        return theClone;
    }

    public static void main(String[] args)
            throws Exception {

        NameValue nv = new NameValue();

        nv.addNameValue("arg1", "blabla");
        nv.addNameValue("arg2", "bleble");
        nv.addNameValue("arg2", "blibli");

        System.out.println("1->" + nv.toString());

        NameValue clone = (NameValue) nv.clone();

        System.out.println("2->" + clone.toString());


        // After this, only the clone's arg2 holds bloblo, which the two printouts make visible.
        clone.addNameValue("arg2", "bloblo");

        System.out.println("1->" + nv.toString());
        System.out.println("2->" + clone.toString());
    }
}
