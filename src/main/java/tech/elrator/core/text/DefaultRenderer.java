/*
 * Text builder that forwards every append, repeat, newLine, length, clear, reset and toString call
 * to one wrapped Appender and returns itself, so calls can be chained. Getter and NamedGetter
 * arguments are unwrapped into their values before being appended. replace rewrites the whole
 * accumulated text: it takes the current content out of the Appender, substitutes it and appends
 * it back. The constructors differ only in how the Appender is built.
 */
package tech.elrator.core.text;

import java.util.Iterator;
import java.util.List;

import tech.elrator.core.field.Getter;
import tech.elrator.core.field.NamedGetter;
import tech.elrator.core.util.StringUtil;

/**
 * Renderer de texto: acrescenta ao Appender que embrulha e substitui nele as
 * chaves pelos valores. Base do XmlRenderer.
 */
public class DefaultRenderer implements Renderer {

    /**
     * The only state; every method reads or rewrites it, so two renderers sharing one Appender
     * write into the same text. It is protected so subclasses write to the same buffer.
     */
    protected Appender value;

    public DefaultRenderer() {
        // Starts with a new StringAppender; the String and int constructors pass their argument to
        // StringAppender instead.
        this(new StringAppender());
    }

    /**
     * Renderer que escreve no Appender dado.
     */
    public DefaultRenderer(Appender value) {
        this.value = value;
    }

    public DefaultRenderer(String value) {
        this(new StringAppender(value));
    }

    public DefaultRenderer(int capacity) {
        this(new StringAppender(capacity));
    }

    /**
     * Acrescenta o texto tal como está.
     */
    public Appender text(String text) {
        return text(text, false);
    }

    /**
     * Acrescenta o texto tal como está e, se newLine, uma mudança de linha.
     */
    public Appender text(String text, boolean newLine) {
        // The text goes in before the line break, so newLine=true ends the line just written.
        value.append(text);
        if (newLine) {
            newLine();
        }
        return this;
    }

    /**
     * Acrescenta o valor do getter.
     */
    public Appender append(Getter getter) {
        Object getterValue = getter.getValue();
        // A null getter value adds nothing; a value that is itself a Getter or NamedGetter is
        // unwrapped again through append(Object).
        if (getterValue != null) {
            append(getterValue);
        }
        return this;
    }

    /**
     * Acrescenta os valores do named getter, pela ordem dos nomes.
     */
    public Appender append(NamedGetter getter) {
        List names = getter.getNames();
        // A null name list appends nothing instead of failing.
        if (names == null) {
            return this;
        }
        Iterator it = names.iterator();
        while (it.hasNext()) {
            // Each name is cast to String, so a list of other types fails with ClassCastException;
            // null values are skipped, so for names [a, b, c] with b unset only the values of a
            // and c are appended, with no separator between them.
            Object namedValue = getter.getValue((String) it.next());
            if (namedValue != null) {
                append(namedValue);
            }
        }
        return this;
    }

    /**
     * Acrescenta o valor; getters e named getters seguem append(Getter) e
     * append(NamedGetter), os outros objectos o seu texto.
     */
    public Appender append(Object value) {
        // Getter is tested first, so an object implementing both interfaces is appended only as a
        // Getter.
        if (value instanceof Getter) {
            return append((Getter) value);
        }
        if (value instanceof NamedGetter) {
            return append((NamedGetter) value);
        }
        // Any other object goes unchanged to the Appender's Object overload.
        this.value.append(value);
        return this;
    }

    /**
     * This and the following primitive, array and String overloads only forward to the Appender
     * and return this for chaining.
     */
    public Appender append(boolean value) {
        this.value.append(value);
        return this;
    }

    public Appender append(byte value) {
        this.value.append(value);
        return this;
    }

    public Appender append(byte[] value) {
        this.value.append(value);
        return this;
    }

    public Appender append(byte[] value, int offset, int length) {
        this.value.append(value, offset, length);
        return this;
    }

    public Appender append(char value) {
        this.value.append(value);
        return this;
    }

    public Appender append(char[] value) {
        this.value.append(value);
        return this;
    }

    public Appender append(char[] value, int offset, int length) {
        this.value.append(value, offset, length);
        return this;
    }

    public Appender append(double value) {
        this.value.append(value);
        return this;
    }

    public Appender append(float value) {
        this.value.append(value);
        return this;
    }

    public Appender append(long value) {
        this.value.append(value);
        return this;
    }

    public Appender append(int value) {
        this.value.append(value);
        return this;
    }

    public Appender append(short value) {
        this.value.append(value);
        return this;
    }

    public Appender append(String value) {
        this.value.append(value);
        return this;
    }

    public Appender append(String value, int offset, int length) {
        this.value.append(value, offset, length);
        return this;
    }

    public String clear() {
        return value.clear();
    }

    public int length() {
        return value.length();
    }

    public Appender newLine() {
        value.newLine();
        return this;
    }

    /**
     * Each repeat overload forwards the value and count unchanged; how the count is handled is
     * decided by the Appender.
     */
    public Appender repeat(boolean value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(byte value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(byte[] value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(byte[] value, int offset, int length, int count) {
        this.value.repeat(value, offset, length, count);
        return this;
    }

    public Appender repeat(char value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(char[] value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(char[] value, int offset, int length, int count) {
        this.value.repeat(value, offset, length, count);
        return this;
    }

    public Appender repeat(double value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(float value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(long value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(Object value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(int value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(short value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(String value, int count) {
        this.value.repeat(value, count);
        return this;
    }

    public Appender repeat(String value, int offset, int length, int count) {
        this.value.repeat(value, offset, length, count);
        return this;
    }

    /**
     * Substitui todas as ocorrências da chave pelo valor.
     */
    public Renderer replace(String key, String value) {
        // The content taken out by clear() is substituted and appended back, so the result
        // replaces the old text instead of following it; for example "a={v};b={v}" with
        // replace("{v}", 7) becomes "a=7;b=7". The whole content is copied on every call.
        String content = this.value.clear();
        // StringUtil.replace returns the content unchanged when the key is empty, so an empty key
        // leaves the text as it is.
        this.value.append(StringUtil.replace(content, key, value));
        return this;
    }

    public Renderer replace(String key, boolean value) {
        // The typed overloads format the value with String.valueOf before calling the String
        // replace: true gives "true" and 2.5 gives "2.5".
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, byte value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, char value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, double value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, float value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, int value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, long value) {
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, Object value) {
        // A null held in an Object variable becomes the text "null" through String.valueOf.
        return replace(key, String.valueOf(value));
    }

    public Renderer replace(String key, short value) {
        return replace(key, String.valueOf(value));
    }

    public String reset() {
        return value.reset();
    }

    public String toString() {
        return value.toString();
    }
}
