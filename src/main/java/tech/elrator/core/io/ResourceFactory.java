package tech.elrator.core.io;

import java.io.File;
import java.io.InputStream;
import java.util.Set;

/**
 * Factory for resource files such as XML's and properties; locates
 * resources and retrieves them as an InputStream.
 *
 */
public interface ResourceFactory
{

	/**
	 * Obtains the open stream for reading a resource from its file, qualified
	 * name.
	 *
	 * @param file Qualified name of the resource file.
	 * @return InputStream object for reading the resource.
	 */
	public InputStream getResourceStream( final String file )
	throws ResourceNotFoundException;

	/**
	 * Obtains the paths for locating a resource file from a qualified
	 * name.
	 *
	 * @param name Qualified name of the resource file.
	 * @return Paths of that resource file.
	 */
	public Set getResourcePaths( final String name )
	throws ResourceNotFoundException;

	/**
	 * Obtains the timestamp of the last modification of a resource.
	 *
	 * @param file Resource to get timestamp of.
	 * @return Last modified timestamp of the given file.
	 */
	public long lastModified( final File file );
}
