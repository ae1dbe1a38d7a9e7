/*
 * IOException subtype declared by ResourceFactory's resource lookup methods.
 */
package tech.elrator.core.io;

import java.io.IOException;

public
class ResourceNotFoundException
	extends IOException
{
	public ResourceNotFoundException() {
		super();
	}
		
	public ResourceNotFoundException(String s) {
		super(s);
	}
}
