package tech.elrator.core.text;

/**
 * Extends the Appender contract with replace overloads, each keyed by a String. Each returns the
 * Renderer so calls can be chained.
 */
public interface Renderer extends Appender {
    Renderer replace(String key, boolean value);

    Renderer replace(String key, byte value);

    Renderer replace(String key, char value);

    Renderer replace(String key, double value);

    Renderer replace(String key, float value);

    Renderer replace(String key, int value);

    Renderer replace(String key, long value);

    Renderer replace(String key, Object value);

    Renderer replace(String key, short value);

    Renderer replace(String key, String value);
}
