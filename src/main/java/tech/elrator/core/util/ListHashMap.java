package tech.elrator.core.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Mapa pela ordem de inserção; substituir o valor de uma chave mantém a sua posição.
 */
public class ListHashMap extends LinkedHashMap implements ListMap {

    private static final long serialVersionUID = 2283712604542618735L;

    public ListHashMap() {
        super();
    }

    public ListHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * As chaves, pela ordem de inserção.
     */
    public List keys() {
        return new ArrayList(keySet());
    }

    /**
     * Os valores, pela ordem das chaves.
     */
    public List elements() {
        return new ArrayList(values());
    }

    public Object getKey(int index) {
        return keys().get(index);
    }

    public Object getElement(int index) {
        return elements().get(index);
    }
}
