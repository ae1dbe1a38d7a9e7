/*
 * Shortens Portuguese address text to a maximum length. compress first replaces common address
 * words with abbreviations. If the text is still too long, it hands the text to
 * compressNonNumeric, which cuts word by word: middle words become initials, then middle words are
 * dropped, then the first word becomes an initial, and finally only one word is kept, truncated if
 * needed.
 */
package tech.elrator.core.util;

import java.util.List;

public class Address {

    private static final int ARTICLE_MAX_SIZE = 3;

    /**
     * Each step returns as soon as the words, joined by single spaces as measured by
     * StringUtil.length, fit within size. A null source fails at source.length().
     */
    public static String compressNonNumeric(String source, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("maxLength should be > 0, was: " + size);
        }
        if (source.length() <= size) {
            return source;
        }

        String separator = " ";
        // A single word cannot be shortened piece by piece, so it is simply truncated; for
        // example, "ABCDEFG" with size 4 gives "ABCD".
        if (source.indexOf(separator) == -1) {
            return source.substring(0, size);
        }
        List subnames = ListUtil.toList(source, separator);
        int subnamesSize = subnames.size();

        // In the first pass, only middle words (never the first or last) are shortened, and only
        // those longer than three characters and not numeric. For example, in RUA JOAQUIM 12 only
        // JOAQUIM can become J. The loop stops once the text fits.
        for (int i = 1; i < subnamesSize - 1 && StringUtil.length(subnames, separator) > size; i++) {
            String name = (String) subnames.get(i);
            if ((name.length() <= ARTICLE_MAX_SIZE) || StringUtil.isNumeric(name))
                continue;
            subnames.set(i, name.substring(0, 1));
        }

        if (StringUtil.length(subnames, separator) <= size) {
            return ListUtil.toString(subnames, separator);
        }

        // The word at index 1 is removed at most subnamesSize - 2 times, so the first and last
        // words survive; for example, four words allow two removals.
        for (int i = 0; i < subnamesSize - 2 && StringUtil.length(subnames, separator) > size; i++) {
            subnames.remove(1);
        }

        if (StringUtil.length(subnames, separator) <= size) {
            return ListUtil.toString(subnames, separator);
        }

        String name = (String) subnames.get(0);
        subnames.set(0, name.substring(0, 1));

        if (StringUtil.length(subnames, separator) <= size) {
            return ListUtil.toString(subnames, separator);
        }

        // As a last resort, the first word is dropped and the next remaining word is returned
        // alone, cut to size if it is longer.
        subnames.remove(0);

        name = (String) subnames.get(0);
        if (name.length() <= size) {
            return name;
        }
        return name.substring(0, Math.min(size, name.length()));
    }

    /**
     * Replacements run in the listed order, and compressNonNumeric runs only when their combined
     * result still exceeds maxLength.
     */
    public static String compress(String source, int maxLength) {
        if (maxLength <= 0) {
            throw new IllegalArgumentException("maxLength should be > 0, was: " + maxLength);
        }
        if (source.length() <= maxLength) {
            return source;
        }

        String temp = source;

        temp = StringUtil.replace(temp, "APARTAMENTO", "APT");
        temp = StringUtil.replace(temp, "AVENIDA", "AV");
        temp = StringUtil.replace(temp, "BAIRRO", "B");
        temp = StringUtil.replace(temp, "BLOCO", "BL");
        temp = StringUtil.replace(temp, "CONDOMINIO", "COND");
        temp = StringUtil.replace(temp, "CONJUNTO", "CONJ");
        // The spaces around these connecting words mean they are removed only between other words,
        // and each is replaced by a single space.
        temp = StringUtil.replace(temp, " DA ", " ");
        temp = StringUtil.replace(temp, " DAS ", " ");
        temp = StringUtil.replace(temp, " DE ", " ");
        temp = StringUtil.replace(temp, "DIREITO", "DIR");
        temp = StringUtil.replace(temp, " DO ", " ");
        temp = StringUtil.replace(temp, " DOS ", " ");
        temp = StringUtil.replace(temp, "EDIFICIO", "ED");
        temp = StringUtil.replace(temp, "ESQUERDO", "ESQ");
        temp = StringUtil.replace(temp, "ESTRADA", "ESTR");
        temp = StringUtil.replace(temp, "FRENTE", "FRT");
        temp = StringUtil.replace(temp, "HABITACIONAL", "HAB");
        temp = StringUtil.replace(temp, "LOTE", "L");
        temp = StringUtil.replace(temp, "PRACETA", "PCT");
        temp = StringUtil.replace(temp, "NUMERO", "N");
        temp = StringUtil.replace(temp, "QUINTA", "QT");
        temp = StringUtil.replace(temp, "RUA", "R");
        temp = StringUtil.replace(temp, "TRAVESSA", "TRV");
        temp = StringUtil.replace(temp, "URBANIZACAO", "URB");
        temp = StringUtil.replace(temp, "VIVENDA", "VV");

        if (temp.length() > maxLength) {
            return compressNonNumeric(temp, maxLength);
        }
        return temp;
    }
}
