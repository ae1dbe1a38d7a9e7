/*
 * Serves resources from the classpath through getResource, which resolves config.xml and
 * /config.xml to the same root-relative URL and throws ResourceNotFoundException when none exists;
 * both the stream and the one-element path set go through it.
 */
package tech.elrator.core.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Set;

/**
 * Localiza recursos no classpath; os nomes contam a partir da raiz do
 * classpath, com ou sem a "/" inicial.
 */
public class ClasspathResourceFactory implements ResourceFactory {

    private URL getResource(String name) throws ResourceNotFoundException {
        // A leading '/' makes Class.getResource resolve from the classpath root rather than from
        // this class's package.
        URL url = getClass().getResource(name.startsWith("/") ? name : "/" + name);
        if (url == null) {
            throw new ResourceNotFoundException("Recurso não encontrado no classpath: " + name);
        }
        return url;
    }

    public InputStream getResourceStream(String file) throws ResourceNotFoundException {
        try {
            return getResource(file).openStream();
        } catch (IOException e) {
            // A failure to open the stream is reported as not found, keeping only its message.
            throw new ResourceNotFoundException(e.getMessage());
        }
    }

    public Set getResourcePaths(String name) throws ResourceNotFoundException {
        return Collections.singleton(getResource(name).toString());
    }

    public long lastModified(File file) {
        return file.lastModified();
    }
}
