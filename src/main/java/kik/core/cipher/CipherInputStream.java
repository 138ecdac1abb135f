/*
 * Passes every byte read from the wrapped stream through a BouncyCastle StreamCipher before
 * handing it to the caller. The cipher keeps its own position, so it sees bytes in the order they
 * are read. Close and available go straight to the wrapped stream.
 */
package kik.core.cipher;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.crypto.StreamCipher;

public final class CipherInputStream extends InputStream {
	private final InputStream input;
	private final StreamCipher cipher;
	private final byte[] buffer;
	
	public CipherInputStream(StreamCipher cipher, InputStream input) {
		this.cipher = cipher;
		this.input = input;
		
		// Scratch buffer of 8192 bytes. The bulk read never transforms more than this in one call.
		this.buffer = new byte[0x2000];
	}
	
	@Override
    public final int read() throws IOException {
		int rval = this.input.read();
		// The mask maps the transformed byte to 0..255, so a byte of 0xFF stays apart from the -1
		// end marker.
		return rval != -1 ? this.cipher.returnByte((byte)rval) & 0xFF : -1;
    }
	
	@Override
	public final void close() throws IOException {
		this.input.close();
	}
	
	@Override
    public final int read(byte[] b, int off, int len) throws IOException {
		// Example: a request for 10000 bytes is cut to 8192. The read may return fewer, or -1 at
		// end of stream, and then nothing is processed.
		len = Math.min(this.buffer.length, len);
		len = this.input.read(this.buffer, 0, len);
		
		if(len > 0) {
			this.cipher.processBytes(this.buffer, 0, len, b, off);
		}
		
	    return len;
    }
	
	@Override
	public final int available() throws IOException {
		return this.input.available();
	}
	
	@Override
	public final long skip(long n) throws IOException {
		throw new RuntimeException("Not implemented.");
	}
}
