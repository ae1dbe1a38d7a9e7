package tech.elrator.core.util;

/**
 * Mapa que guarda a ordem de inserção e dá acesso às entradas por posição.
 */
public interface ListMap {

    Object get(Object key);

    Object put(Object key, Object value);

    int size();

    Object getKey(int index);

    Object getElement(int index);
}
