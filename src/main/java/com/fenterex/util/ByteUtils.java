/*
 * Converts bytes to and from Base64 text with the JDK codec, choosing the standard or the URL-safe
 * alphabet by the URL_SAFE bit of options.
 */
package com.fenterex.util;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 for binary data in text.
 */
public final class ByteUtils {
    /** Option for encode and decode: the URL- and file-safe alphabet. */
    public static final int URL_SAFE = 16;

    private ByteUtils() {
    }

    public static String encode(byte[] data) throws IOException {
        return encode(data, 0);
    }

    public static String encode(byte[] data, int options) {
        // Bits of options other than URL_SAFE are ignored, and the output keeps its "=" padding.
        return ((options & URL_SAFE) != 0 ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
    }

    public static byte[] decode(String text, int options) throws IOException {
        try {
            return ((options & URL_SAFE) != 0 ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text);
        } catch (IllegalArgumentException e) {
            // Malformed input, such as a character outside the chosen alphabet, surfaces as a
            // checked IOException.
            throw new IOException(e);
        }
    }
}
