package kik.core.group;

import java.nio.charset.StandardCharsets;

/**
 * A payload that holds a URL as its UTF-8 bytes.
 */
public class UrlPayload extends BytesPayload {

	public UrlPayload(final String url) {
		// Encoded as UTF-8, matching the decoding in getUrl, so the URL comes back unchanged.
		super(url.getBytes(StandardCharsets.UTF_8));
	}

	public final String getUrl() {
		return new String(this.payload, StandardCharsets.UTF_8);
	}
}
