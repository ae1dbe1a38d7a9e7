/*
 * Caches the results of Class.forName for each class loader and name, including failures. The key
 * is a two-element list of loader and name, so the same name under different loaders is cached
 * separately. A name that has failed once is rejected from clazzesNotFound without asking the
 * loader again.
 */
package tech.elrator.core.util;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassCache {

    private static final Map clazzes = new ConcurrentHashMap();

    private static final Map clazzesNotFound = new ConcurrentHashMap();

    public static Class getClass(ClassLoader classLoader, String className) throws ClassNotFoundException {

        Object key = Arrays.asList(classLoader, className);

        if (clazzesNotFound.get(key) != null) {
            throw new ClassNotFoundException(className);
        }
        Object clazz = clazzes.get(key);

        if (clazz == null) {
            try {
                clazz = Class.forName(className, true, classLoader);
            } catch (ClassNotFoundException e) {
                // The key is stored as its own value so that the non-null check on clazzesNotFound
                // recognises it.
                clazzesNotFound.put(key, key);
                throw e;
            }
            clazzes.put(key, clazz);
        }

        return (Class) clazz;
    }
}
