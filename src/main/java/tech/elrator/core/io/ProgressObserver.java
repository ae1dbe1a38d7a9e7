/*
 * Callback that receives a progress value as a long.
 */
package tech.elrator.core.io;

public interface ProgressObserver {

	public void setProgress( final long progress );

}
