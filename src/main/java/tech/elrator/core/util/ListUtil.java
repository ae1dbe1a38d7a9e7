package tech.elrator.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utilitários de listas.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Une os elementos da lista com o separador: "a, b, c".
     */
    public static String toString(List values, String separator) {
        StringBuilder result = new StringBuilder();
        // An empty list gives "".
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(values.get(i));
        }
        return result.toString();
    }

    /**
     * Lista (alterável) dos elementos da String separados pelo separador.
     */
    public static List toList(String values, String separator) {
        List list = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(values, separator);
        while (tokenizer.hasMoreTokens()) {
            // Empty fields are skipped, but blank ones are kept as "" after trimming, so "a,,b"
            // gives [a, b] and "a, ,b" gives [a, "", b].
            list.add(tokenizer.nextToken().trim());
        }
        return list;
    }

    public static List toList(Enumeration values) {
        // This consumes the Enumeration.
        return Collections.list(values);
    }

    public static List toList(Collection values) {
        return new ArrayList(values);
    }

    public static List toList(Object[] values) {
        // The list is copied because Arrays.asList alone is fixed-size.
        return new ArrayList(Arrays.asList(values));
    }

    /**
     * Elementos de a seguidos dos elementos de b que não estão em a.
     */
    public static List union(List a, List b) {
        List union = new ArrayList(a);
        for (int i = 0; i < b.size(); i++) {
            // Matching uses equals. Duplicates already in a stay, and a value repeated in b is
            // added once.
            if (!union.contains(b.get(i))) {
                union.add(b.get(i));
            }
        }
        return union;
    }
}
