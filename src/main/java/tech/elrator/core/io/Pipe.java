/*
 * Copies bytes from an input stream to an output stream on a thread created by start(), flushing
 * after each chunk. In the default mode it reads until end of input. With preventBlocking it polls
 * available(), sleeping between empty polls, and ends only after stop() sets finished. Any
 * exception ends the copy and is kept for hasException() and getException().
 */
package tech.elrator.core.io;

import java.io.InputStream;
import java.io.OutputStream;

import tech.elrator.core.util.SystemParameters;

public class Pipe
implements Runnable {
	
	private static final int DEFAULT_BUFFER_SIZE = SystemParameters.FILE_BLOCK_SIZE;
	private static final int DEFAULT_SLEEP = 5;
	private Thread thread;
	private final InputStream in;
	private final OutputStream out;
    
	private int bufferSize;
	private volatile boolean finished;
	private volatile Exception exception;
	private int sleep;
	private boolean preventBlocking;
  
	public Pipe(final InputStream in, final OutputStream out) {
		this( in, out, DEFAULT_BUFFER_SIZE );
	}

	public Pipe(final InputStream in, final OutputStream out, final boolean preventBlocking) {
		this( in, out, DEFAULT_BUFFER_SIZE, preventBlocking );
	}

	public Pipe(final InputStream in, final OutputStream out, final int size) {
		this( in, out, size, false );    
	}

	public Pipe( final InputStream in,
				final OutputStream out,
				final int size,
				final boolean preventBlocking) {
		this.in = in;
		this.out = out;
		bufferSize = size;
		sleep = DEFAULT_SLEEP;
		this.preventBlocking = preventBlocking;
	}
  
	public void setBufferSize( final int size ) {
		bufferSize = size;
	}
  
	public void setSleep( final int sleep ) {
		this.sleep = sleep;
	}

	public void setPreventBlocking( final boolean preventBlocking ) {
		this.preventBlocking = preventBlocking;
	}

	public void start() {
		// Resets finished so a stopped Pipe can be started again on a new thread.
		finished = false;
		thread = new Thread( this );
		thread.start();
	}
  
	public void run() {
		// The buffer is sized when the thread runs, so setBufferSize takes effect only if called
		// before start().
		final byte[] buffer = new byte[bufferSize];
		int read;
		try {
			if( preventBlocking ) {
				while( true ) {
					if( in.available()==0 ) {
						Thread.sleep( sleep );
						if (finished) {
							return;
						}     
					} else {
						read = in.read( buffer );
						out.write( buffer, 0, read );
						out.flush();
						if (finished) {
							return;
						}
					}
				}
			}

			// This mode never checks finished, so stop() does not end it; only end of input or an
			// exception does.
			read = in.read( buffer );
			while( read!=-1 ) {
				out.write( buffer, 0, read );
				out.flush();
				read = in.read( buffer );
			}

		} catch(Exception e) {
			finished = true;
			exception = e;
		}
	}
  
	public void stop() {
		finished = true;
	}
  
	public boolean hasException() {
		return exception!=null;
	}
  
	public Exception getException() {
		return exception;
	}

}
