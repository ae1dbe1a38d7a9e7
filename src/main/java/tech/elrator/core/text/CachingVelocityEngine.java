/*
 * Remembers per template name whether the engine found it. The answer goes into a synchronized
 * map, and later calls skip the lookup, including for names that were not found.
 */
package tech.elrator.core.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;

class CachingVelocityEngine extends VelocityEngine {

	private final Map templatesCache = Collections.synchronizedMap(new HashMap());
	
	public boolean templateExists(String name) {
		Boolean exists = (Boolean) templatesCache.get(name);
		if (exists != null) {
			return exists;
		}
		boolean existsTemplate = super.templateExists(name);
		// Negative answers are cached too, so a template added after a failed lookup still reports
		// false on this engine.
		templatesCache.put(name, new Boolean(existsTemplate));
		return existsTemplate;
	}
	
}
