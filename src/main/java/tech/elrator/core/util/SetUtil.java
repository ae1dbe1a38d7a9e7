package tech.elrator.core.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Assorted Set utility method.
 */
public class SetUtil {

    // helper methods - converts String, with delimeter built in, to Set object
    // "a,b,c,d,e" => [e, d, b, c, a]

    public static Set toSet(String values) {
        return toSet(values, ",");
    }

    /**
     * Each character of separator is a delimiter and empty pieces are skipped. Tokens are trimmed
     * and duplicates collapse, so " a , ,b" gives {"a", "", "b"}.
     */
    public static Set toSet(String values, String separator) {

        // null for null input, empty set if there's nothing to split
        if (values == null) {
            return null;
        }

        if (values.trim().equals("")) {
            return new HashSet();
        }

        StringTokenizer tokenizer = new StringTokenizer(values, separator);

        Set set = new HashSet(tokenizer.countTokens());
        Object value;
        while (tokenizer.hasMoreElements()) {
            value = tokenizer.nextElement();
            set.add(((String) value).trim());
        }

        return set;
    }

    /**
     * True when any element of setB is in setA, and false when either is null. contains is called
     * on setA, so pass the collection with fast lookup there.
     */
    public static boolean intersects(Collection setA, Collection setB) {

        if ((setA == null) || (setB == null)) {
            return false;
        }

        Iterator iterator = setB.iterator();
        Object o;
        while (iterator.hasNext()) {
            o = iterator.next();

            if (setA.contains(o)) {
                return true;
            }
        }

        return false;
    }

    // Converts Set to String, with separator between objects (";" by default)
    // ["a", "b", "c"] => "a;b;c"

    public static String toString(Set set) {
        return toString(set, null);
    }

    /**
     * A null separator becomes ";", and null elements print as "null". Element order is the set's
     * iteration order.
     */
    public static String toString(Set set, String separator) {

        if (set == null) {
            return null;
        }

        if (separator == null) {
            separator = ";";
        }

        StringBuffer buffer = new StringBuffer();
        Object o;

        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            o = iterator.next();

            if (buffer.length() > 0) {
                buffer.append(separator);
            }

            buffer.append((o != null) ? o.toString() : "null");
        }

        return buffer.toString();
    }

    /**
     * When delimiter is not null, each element is also wrapped by it on both sides: {"a", "b"}
     * with "," and "'" gives "'a','b'".
     */
    public static String toString(Set set, String separator, String delimiter) {
        if (set == null) {
            return null;
        }

        if (separator == null) {
            separator = ";";
        }

        StringBuffer buffer = new StringBuffer();
        Object o;

        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            o = iterator.next();

            if (buffer.length() > 0) {
                buffer.append(separator);
            }
            if (delimiter != null) buffer.append(delimiter);
            buffer.append((o != null) ? o.toString() : "null");
            if (delimiter != null) buffer.append(delimiter);
        }

        return buffer.toString();
    }

    /**
     * Utility classes don't need a public or default constructor.
     */
    private SetUtil() {
        // to prevent instantiation
    }

}
