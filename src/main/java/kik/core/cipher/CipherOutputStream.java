/*
 * Passes every byte written through a BouncyCastle StreamCipher before forwarding it to the
 * wrapped stream. Flush and close are passed straight through.
 */
package kik.core.cipher;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.crypto.StreamCipher;

public final class CipherOutputStream extends OutputStream {
	private final OutputStream output;
	private final StreamCipher cipher;
	private final byte[] buffer;
	
	public CipherOutputStream(OutputStream output, StreamCipher cipher) {
		this.output = output;
		this.cipher = cipher;
		
		this.buffer = new byte[0x2000];
	}
	
	@Override
    public final void write(int b) throws IOException {
		// Only the low 8 bits of b are transformed and written.
		this.output.write(this.cipher.returnByte((byte)b));
    }
	
	@Override
	public final void close() throws IOException {
		this.output.close();
	}
	
	@Override
	public final void flush() throws IOException {
		this.output.flush();
	}
	
	@Override
    public final void write(byte[] b, int off, int len) throws IOException {
		// Encrypt in buffer-sized chunks so that all requested bytes get written
		while(len > 0) {
			// Example: 20000 bytes go out as 8192, 8192 and 3616. The caller's array is left as it
			// was, because output lands in the internal buffer.
			int chunk = Math.min(len, this.buffer.length);
			
			this.cipher.processBytes(b, off, chunk, this.buffer, 0);
			this.output.write(this.buffer, 0, chunk);
			
			off += chunk;
			len -= chunk;
		}
    }
}
