package tech.elrator.core.util;

import java.util.HashMap;
import java.util.Map;

public class ClassCache {

    private static final Map clazzes = new HashMap();

    private static final Map clazzesNotFound = new HashMap();

    public static Class getClass(ClassLoader classLoader, String className) throws ClassNotFoundException {

        String key = classLoader.hashCode() + "-" + className;

        if (clazzesNotFound.get(key) != null) {
            throw new ClassNotFoundException(className);
        }
        Object clazz = clazzes.get(key);

        if (clazz == null) {
            try {
                clazz = Class.forName(className, true, classLoader);
            } catch (ClassNotFoundException e) {
                clazzesNotFound.put(key, key);
                throw e;
            }
            clazzes.put(key, clazz);
        }

        return (Class) clazz;
    }
}
