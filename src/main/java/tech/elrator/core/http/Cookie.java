/*
 * Holds one cookie as an immutable name and value pair, both fixed at construction and read
 * through getters.
 */
package tech.elrator.core.http;

/**
 * Cookie enviado por uma IHttpConnection.
 */
public class Cookie {

    private final String name;
    private final String value;

    public Cookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
