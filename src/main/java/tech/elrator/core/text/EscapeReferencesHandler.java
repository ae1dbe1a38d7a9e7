/*
 * Velocity calls this as each reference is inserted. Values of references starting with $req or
 * $!req are escaped as strings through VelocityUtil, while null values and other references pass
 * unchanged.
 */
package tech.elrator.core.text;

import org.apache.velocity.app.event.ReferenceInsertionEventHandler;

import tech.elrator.core.util.VelocityUtil;

class EscapeReferencesHandler implements ReferenceInsertionEventHandler {

	private final VelocityUtil velocityUtil = new VelocityUtil();
	
	public Object referenceInsert(String reference, Object value) {
		if (value != null) {
			if (reference.startsWith("$req") || reference.startsWith("$!req")) {
				return velocityUtil.escape(value.toString());
			}
		}
		return value;
	}
	
}
