/*
 * Buffers writes to a wrapped stream and counts accepted bytes, refusing to go past maxSize.
 */
package tech.elrator.core.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import tech.elrator.core.util.SystemParameters;

public class MaxSizeOutputStream 
extends BufferedOutputStream {
	
	private int maxSize = -1;
	private int wrote = 0;
	
	public MaxSizeOutputStream(OutputStream out, int maxSize) {
		super(out, SystemParameters.FILE_BLOCK_SIZE);
		if (maxSize <= 0) {
			throw new IllegalArgumentException("max size cannot be <= 0");
		}
		this.maxSize = maxSize;
	}
	
	public synchronized void write(int b) throws IOException {
		if (wrote + 1 > maxSize) {
			throw new IOException("tried to write more than " + maxSize + " bytes");
		}
		super.write(b);
		wrote++;
	}

	public synchronized void write(byte[] b, int off, int len) throws IOException {
		// Writes up to the limit, then fails if the request was truncated
		int requested = len;
		// Writes what still fits, then fails; for example with maxSize 10, 8 written and len 5,
		// two bytes are written, the count reaches 10, and an IOException follows.
		if (wrote + len > maxSize) {
			len = maxSize - wrote;
		}
		super.write(b, off, len);
		wrote += len;
		if (len < requested) {
			throw new IOException("tried to write more than " + maxSize + " bytes");
		}
	}
	
}
