package tech.elrator.core.text;

import java.util.regex.Pattern;

/**
 * Expressão regular.
 */
public class Regex {

    /**
     * Opção: ignorar maiúsculas e minúsculas.
     */
    public static final int MATCH_CASEINDEPENDENT = 1;

    private final Pattern pattern;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    /**
     * @param mask opções, como {@link #MATCH_CASEINDEPENDENT}
     */
    public Regex(String pattern, int mask) {
        int flags = (mask & MATCH_CASEINDEPENDENT) != 0 ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
        this.pattern = Pattern.compile(pattern, flags);
    }

    /**
     * Verdadeiro se a expressão ocorrer em algum ponto do texto.
     */
    public boolean contains(String text) {
        return pattern.matcher(text).find();
    }

    /**
     * Verdadeiro se a expressão corresponder ao texto todo.
     */
    public boolean matches(String text) {
        return pattern.matcher(text).matches();
    }

    public String toString() {
        return pattern.pattern();
    }
}
