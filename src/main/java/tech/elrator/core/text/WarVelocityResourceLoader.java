/*
 * Adapts the project's own resource lookup to Velocity's loader interface, so templates are read
 * through tech.elrator.core.io.ResourceLoader. Velocity calls init once and then getResourceStream
 * for each template, while the modification checks always report no change.
 */
package tech.elrator.core.text;

import java.io.InputStream;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

public class WarVelocityResourceLoader extends ResourceLoader {

    public void init(ExtendedProperties configuration) {
        rsvc.info("WarResourceLoader : initialization starting.");

        rsvc.info("WarResourceLoader : initialization complete.");
    }

    public InputStream getResourceStream(String source) throws ResourceNotFoundException {
        try {
            return tech.elrator.core.io.ResourceLoader.getResourceStream(source);
        } catch (tech.elrator.core.io.ResourceNotFoundException e) {
            // The core lookup's failure is rethrown as Velocity's own ResourceNotFoundException,
            // which keeps only its message.
            throw new ResourceNotFoundException(e.getMessage());
        }
    }

    public boolean isSourceModified(Resource resource) {
        return false;
    }

    public long getLastModified(Resource resource) {
        return 0;
    }

    public boolean isCachingOn() {
        // Caching stays off unless the file.resource.loader.cache property is set to true.
        return rsvc.getBoolean("file.resource.loader.cache", false);
    }
}
