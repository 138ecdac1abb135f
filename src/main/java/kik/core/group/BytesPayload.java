/*
 * Holds raw bytes as a payload; getBytes returns the same array it was given, and getContent
 * returns null.
 */
package kik.core.group;

public class BytesPayload extends Payload {
	protected byte[] payload;
	
	public BytesPayload(final byte[] payload) {
		this.payload = payload;
	}
	
	public Object getContent() {
		return null;
	}

	public final byte[] getBytes() {
		return this.payload;
	}

}
