/*
 * A HashMap that keeps at most maxCapacity entries and evicts the least recently used one. The
 * keys list records use order, oldest first: put and get move a key to the end, and when put
 * pushes size past the limit, the first key is removed. put, get, remove and clear each lock on
 * keys so the map and the list change together.
 */
package tech.elrator.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Cache extends HashMap {

    private static final int DEFAULT_MAX_CAPACITY = 100;

    private int maxCapacity = DEFAULT_MAX_CAPACITY;

    private final List keys;

    public Cache() {
        // A capacity of maxCapacity + 1 with load factor 1 leaves room for the one extra entry
        // that exists briefly before eviction.
        super(DEFAULT_MAX_CAPACITY + 1, 1);
        keys = new ArrayList(maxCapacity + 1);
    }

    public Cache(int maxCapacity) {
        super(maxCapacity + 1, 1);
        this.maxCapacity = maxCapacity;
        keys = new ArrayList(maxCapacity + 1);
    }

    public void clear() {
        synchronized (keys) {
            super.clear();
            keys.clear();
        }
    }

    public Object put(Object key, Object value) {

        synchronized (keys) {

            if (containsKey(key)) {
                keys.remove(key);
            }

            super.put(key, value);
            keys.add(key);

            if (size() > maxCapacity) {
                // Eviction goes through the overridden remove, which deletes the key from both
                // structures. put returns the evicted value, or null, never the previous mapping
                // for the key.
                return remove(keys.get(0));
            }
            return null;
        }
    }

    public Object get(Object key) {

        synchronized (keys) {
            Object value = super.get(key);

            // A stored null value counts as a miss, so it does not refresh the key's place in the
            // order.
            if (value == null) {
                return null;
            }

            // keys.remove scans the list linearly, so each hit costs time in proportion to the
            // number of entries.
            keys.remove(key);
            keys.add(key);

            return value;
        }
    }

    public Object remove(Object key) {

        synchronized (keys) {

            if (!containsKey(key)) {
                return null;
            }

            keys.remove(key);
            return super.remove(key);
        }
    }
}
