package tech.elrator.core.io;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Localiza recursos pelas fábricas registadas, pela ordem de registo.
 */
public final class ResourceLoader {

    private static final List factories = new ArrayList();

    private ResourceLoader() {
    }

    public static synchronized void addResourceFactory(ResourceFactory factory) {
        factories.add(factory);
    }

    /**
     * Obtém a stream do recurso da primeira fábrica que o tenha.
     */
    public static synchronized InputStream getResourceStream(String name) throws ResourceNotFoundException {
        for (int i = 0; i < factories.size(); i++) {
            try {
                return ((ResourceFactory) factories.get(i)).getResourceStream(name);
            } catch (ResourceNotFoundException e) {
                // tenta a fábrica seguinte
            }
        }
        throw new ResourceNotFoundException("Recurso não encontrado: " + name);
    }
}
