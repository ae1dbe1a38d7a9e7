package tech.elrator.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Parâmetros lidos de um ficheiro de propriedades.
 */
public class Parameters {

    private static final Map loaded = new HashMap();

    protected final Properties properties = new Properties();

    /**
     * Obtém os parâmetros do ficheiro fileName da directoria directory, lido
     * uma só vez; sem o ficheiro, os parâmetros ficam vazios.
     */
    public static synchronized Parameters load(String directory, String fileName) {
        File file = new File(directory, fileName);
        String key = file.getAbsolutePath();
        Parameters parameters = (Parameters) loaded.get(key);
        if (parameters == null) {
            parameters = new Parameters();
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    parameters.properties.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("Erro ao ler o ficheiro " + key, e);
                }
            }
            loaded.put(key, parameters);
        }
        return parameters;
    }

    public String getString(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
