package tech.elrator.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * An InputStream consisting in multiple streams handled
 * transparently.
 *
 */
public class MultipleInputStream
	extends InputStream
{
	/**
	 * Streams not yet started; consumed holds finished ones only so that close can close them.
	 */
	protected Vector streams	= new Vector();
	protected Vector consumed	= new Vector();
	protected InputStream	current;

	/**
	 * Constructs a new data input stream composed by a each of
	 * the streams to handle transparently.
	 * @param in Initial stream of the concat
	 */
	public MultipleInputStream(final InputStream in) {
		addInputStream( in );
		// The first stream becomes current at once, so current is never null afterwards.
		next();		
	}

	/**
	 * Adds a new input stream to the data input stream composed.
	 * @param in InputStream to add to the concat
	 */
	public void addInputStream(final InputStream in) {
		streams.addElement( in );
	}

	/**
	 * @return true if has information about further streams to
	 * process.
	 */
	protected boolean hasNext() {
		return streams.size()>0;
	}

	/**
	 * Prepares the next stream to be handled.
	 */
	protected void next() {
		if( current!=null ) {
			consumed.addElement( current );
		}
		// Precondition: streams is not empty, else firstElement throws NoSuchElementException;
		// callers check hasNext.
		current = (InputStream)streams.firstElement();
		streams.removeElement( current );
	}

	/**
	 * Returns the maximum of bytes it can be read without blocking.
	 * @throws IOException
	 */
	public int available() throws IOException {
		// Reports only the current stream, so 0 does not mean the whole sequence is finished.
		return current.available();
	}

	/**
	 * Closes the concat as well as the sub relation of streams.
	 * @throws IOException
	 */
	public void close() throws IOException {
		for( int i=0; i<consumed.size(); i++) {
			final InputStream in = 	(InputStream)consumed.elementAt( i );
			in.close();
		}
		current.close();

		for( int i=0; i<streams.size(); i++ ) {
			final InputStream in = (InputStream)streams.elementAt( i );
			in.close();
		}
	}

	/**
	 * Delegates to the current stream's mark.
	 */
	public synchronized void mark(int readlimit) {
		// Mark and reset act on the current stream only; once a read moves to the next stream,
		// reset applies to that one.
		current.mark( readlimit );
	}

	/**
	 * @return true if marks are supported by the current stream.
	 */
	public boolean markSupported() {
		return current.markSupported();
	}

	/**
	 * Reads maximum data from the streams and puts it into the given buffer.
	 * @param b Where the read data are to be put.
	 * @return Number of bytes read, if any.
	 * @throws IOException
	 */
	public int read( final byte[] b ) throws IOException {
		return read( b, 0, b.length );
	}

	/**
	 * Reads given maximum data from the concat and puts the output into the
	 * given buffer beginning at the specified offset of sized len.
	 * @param b Where the read data are to be put.
	 * @param off Where the fill is to start in the given buffer.
	 * @param len Given maximum number of read bytes.
	 * @return Number of bytes read, if any.
	 * @throws IOException
	 */
	public int read(final byte[] b, final int off, final int len)
		throws IOException
	{
		int read = current.read( b, off, len );

		// The end of one stream moves on to the next; -1 comes only after the last ends. One call
		// never spans two streams, so it may return fewer than len bytes.
		while( read == -1 ) {
			if( !hasNext() ) {
				return read;
			} 
			next();
			read = current.read( b, off, len );
		}

		return read;
	}

	/**
	 * Resets the concat to the last marked position.
	 */
	public synchronized void reset() throws IOException {
		current.reset();
	}

	/**
	 * Skips some of the data along the concat.
	 * @param n The number of bytes to be skipped.
	 * @return The number bytes skipped, if any.
	 * @throws IOException
	 */
	public long skip(final long n) throws IOException {
		long total = current.skip( n );
		
		long skipped = total;
		// Example: n 10 with 4 bytes left skips 4, then skip returns 0, a read probe returns -1,
		// the next stream starts and skips the remaining 6.
		while( skipped==-1 || total<n ) {
			if( skipped<=0 ) {
				// the current stream skips no more: go on to the next one only at its end
				if( current.read()!=-1 ) {
					total++;
				} else if( !hasNext() ) {
					return total;
				} else {
					next();
				}
			}
			skipped = current.skip( n-total );
			total += skipped;
		}

		return total;
	}

	/**
	 * Reads one byte from anyone of the streams in the concat.
	 * @return Byte read, or -1 if end of stream was reached.
	 * @throws IOException
	 */
	public int read() throws IOException {
		final byte[] buffer = new byte[1];
		final int read = read( buffer, 0, 1 );
		if( read==-1 ) {
			return -1;
		}
		// Masking keeps byte 0xFF as 255, distinct from the -1 end marker.
		return buffer[0] & 0xff;
	}

}
