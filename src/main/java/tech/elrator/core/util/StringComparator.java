package tech.elrator.core.util;

import java.util.Comparator;

public class StringComparator implements Comparator<String> {

    @Override
    public int compare(String cat1, String cat2) {
        return cat1.compareTo(cat2);
    }
}
