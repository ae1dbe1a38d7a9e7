package tech.elrator.core.util;

import java.io.Serializable;

/**
 * Objecto com nome. O nome serve, por exemplo, de marca XML e de nome do
 * campo num registo.
 */
public class NamedObject implements Serializable {

    private static final long serialVersionUID = 2620372843175431262L;

    protected String name;

    /**
     * Verdadeiro se os nomes dos campos internos distinguem maiúsculas de
     * minúsculas.
     */
    protected boolean caseSensitive;

    public NamedObject(String name) {
        this(name, true);
    }

    /**
     * @param name o nome
     * @param caseSensitive verdadeiro se os nomes dos campos internos
     * distinguem maiúsculas de minúsculas
     */
    public NamedObject(String name, boolean caseSensitive) {
        this.name = name;
        this.caseSensitive = caseSensitive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
