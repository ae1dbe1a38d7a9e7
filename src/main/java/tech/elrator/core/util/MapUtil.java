/*
 * Joins a map's entries into one String, each key and value joined by one separator and the
 * entries by another.
 */
package tech.elrator.core.util;

import java.util.Iterator;
import java.util.Map;

/**
 * Utilitários de mapas.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /**
     * Une as entradas do mapa: "k1=v1&k2=v2" com os separadores "&" e "=".
     */
    public static String toString(Map map, String entrySeparator, String valueSeparator) {
        StringBuilder result = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            result.append(entry.getKey()).append(valueSeparator).append(entry.getValue());
            // The entry separator is added only when another entry follows, so {a=1, b=2} gives
            // "a=1&b=2" and an empty map gives "". The order is the map's iteration order.
            if (it.hasNext()) {
                result.append(entrySeparator);
            }
        }
        return result.toString();
    }
}
