/*
 * A HashMap that can list its entries ordered by a comparator supplied at construction.
 * getSortedValues copies the entry view into a shared list, sorts it, and returns that same list.
 */
package tech.elrator.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SortedValuesHashMap extends HashMap {

    public Set entries;

    public Comparator comparator;

    public List values = new ArrayList();

    public SortedValuesHashMap() {
        super();
        // The live entry view, which reflects later puts and removes.
        this.entries = super.entrySet();
    }

    public SortedValuesHashMap(Comparator c) {
        super();
        this.comparator = c;
        this.entries = super.entrySet();
    }

    public Set getSorted() {
        // Returns the unsorted live entry view.
        return this.entries;
    }

    public synchronized List getSortedValues() {
        // The shared list is refilled on every call, so a list returned earlier changes as well.
        values.clear();
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            values.add((Map.Entry) iter.next());
        }
        // A null comparator makes Collections.sort use the entries' natural ordering.
        Collections.sort(values, comparator);
        return values;
    }

}
