/*
 * Copies properties from a stream into the system properties without overriding ones already set.
 * A null stream does nothing, and the stream is not closed here. Only keys whose current system
 * value StringUtil.isEmpty accepts are set.
 */
package tech.elrator.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

public class SystemPropertyConfigurer {

    public static void process(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            Properties properties = new Properties();
            properties.load(inputStream);
            Set<String> keys = properties.stringPropertyNames();

            if (keys != null) {
                for (String key : keys) {
                    // Só define as propriedades que ainda não existem como system properties
                    if (StringUtil.isEmpty(System.getProperty(key))) {
                        System.setProperty(key, properties.getProperty(key));
                    }
                }
            }
        }
    }
}
