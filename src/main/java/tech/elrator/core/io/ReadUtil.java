package tech.elrator.core.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

import tech.elrator.core.text.StringAppender;

/**
 * Implements common files read operations.
 */
public class ReadUtil {
	public static final int DEFAULT_BUFFER_SIZE =
		FileUtil.DEFAULT_BUFFER_SIZE;

	private ReadUtil() {
	}

	/**
	 * Reads all input stream into the return value.
	 */
	public static String read( final InputStream in ) throws IOException {
		final StringAppender appender = new StringAppender();
		final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
		// Reads until end of stream; the stream is not closed here.
		int read = in.read( buffer );
		while( read!=-1 ) {
			appender.append( buffer, 0, read );
			read = in.read( buffer );
		}
		return appender.toString();
	}

	/**
	 * Reads input stream until end of stream or until an exception occurs and
	 * processes each line with the given "line processor"; returns the number
	 * of characters read, line terminators excluded.
	 */
	public static long process(
		final BufferedReader reader,
		final LineProcessor processor
	)
	throws IOException {
		long read = 0l;
		String line = reader.readLine();
		for ( ; line!=null; line=reader.readLine() ) {
			processor.process( line );
			// Line terminators are not counted, so "ab\r\n" adds 2.
			read += line.length(); 
		}
		return read;
	}
}
