/*
 * String helpers for hex encoding and decoding, random UUID-shaped strings, digit filtering,
 * null-tolerant comparison, truncation, code point counting and emoji counting over a fixed list
 * of code point ranges. randomUuid and digitsOnly both build their result in the one shared static
 * buffer and lock on it, so calls from different threads never interleave their writes.
 */
package kik.core.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.Range;

public final class TextUtils2
{
    /**
     * Each range includes both of its ends, and faces lies wholly inside emoticons.
     */
    private static final Range<Integer> emoticons = Range.between(128512, 128591);
    private static final Range<Integer> dingbats = Range.between(9986, 10160);
    private static final Range<Integer> transportSymbols = Range.between(128640, 128704);
    private static final Range<Integer> enclosedSymbols = Range.between(127344, 127569);
    private static final Range<Integer> faces = Range.between(128512, 128566);
    private static final Range<Integer> miscSymbols = Range.between(127744, 128511);
    private static final List<Range<Integer>> emojiRanges;
    private static Random random;
    private static StringBuffer uuidBuffer;

    static {
        emojiRanges = Arrays.asList(new Range[]{TextUtils2.emoticons, TextUtils2.dingbats, TextUtils2.transportSymbols, TextUtils2.enclosedSymbols, TextUtils2.faces, TextUtils2.miscSymbols});
        TextUtils2.random = new Random();
        TextUtils2.uuidBuffer = new StringBuffer();
    }

    public static String toHex(final byte[] bytes) {
        String s;
        if (bytes == null) {
            s = "";
        }
        else {
            final StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; ++i) {
                final byte b = bytes[i];
                // The high nibble is masked before shifting, so a negative byte such as -1 (0xff)
                // gives indices 15 and 15, which is "ff", never a negative index.
                sb.append("0123456789abcdef".charAt((b & 0xF0) >> 4)).append("0123456789abcdef".charAt(b & 0xF));
            }
            s = sb.toString();
        }
        return s;
    }

    public static byte[] fromHex(final String s) {
        // An odd-length string gets one extra byte, and its last digit is parsed alone: "abc"
        // gives {0xab, 0x0c}.
        final byte[] bytes = new byte[s.length() / 2 + s.length() % 2];
        for (int i = 0; i < s.length(); i += 2) {
            bytes[i / 2] = (byte)Integer.parseInt(s.substring(i, Math.min(s.length(), i + 2)), 16);
        }
        return bytes;
    }

    /**
     * Adds zeros on the left until the length reaches n; longer strings come back unchanged.
     */
    private static String padLeft(String string, final int n) {
        while (string.length() < n) {
            string = "0" + string;
        }
        return string;
    }

    public static String randomUuid() {
        synchronized (TextUtils2.uuidBuffer) {
            TextUtils2.uuidBuffer.setLength(0);
            String intHex = Integer.toString(TextUtils2.random.nextInt(), 16);
            // Integer.toString keeps the sign, so a leading '-' is dropped to leave at most 8 hex
            // digits.
            if (intHex.startsWith("-")) {
                intHex = intHex.substring(1);
            }
            TextUtils2.uuidBuffer.append(padLeft(intHex, 8));
            TextUtils2.uuidBuffer.append('-');
            // Masking to 0xFFFF keeps each middle group to at most 4 hex digits.
            TextUtils2.uuidBuffer.append(padLeft(Integer.toString(TextUtils2.random.nextInt() & 0xFFFF, 16), 4));
            TextUtils2.uuidBuffer.append('-');
            TextUtils2.uuidBuffer.append(padLeft(Integer.toString(TextUtils2.random.nextInt() & 0xFFFF, 16), 4));
            TextUtils2.uuidBuffer.append('-');
            TextUtils2.uuidBuffer.append(padLeft(Integer.toString(TextUtils2.random.nextInt() & 0xFFFF, 16), 4));
            TextUtils2.uuidBuffer.append('-');
            String longHex = Long.toString(TextUtils2.random.nextLong(), 16);
            if (longHex.startsWith("-")) {
                longHex = longHex.substring(1);
            }
            // A long gives up to 16 hex digits, so padding to 12 and then keeping the first 12
            // always yields exactly 12.
            TextUtils2.uuidBuffer.append(padLeft(longHex, 12).substring(0, 12));
            return TextUtils2.uuidBuffer.toString();
        }
    }

    public static String digitsOnly(final String s) {
        String result;
        if (s == null) {
            result = null;
        }
        else {
            // Shares the UUID buffer and its lock, so this waits while randomUuid runs.
            synchronized (TextUtils2.uuidBuffer) {
                TextUtils2.uuidBuffer.setLength(0);
                int hasNonDigit = 0;
                for (int i = 0; i < s.length(); ++i) {
                    if (Character.isDigit(s.charAt(i))) {
                        TextUtils2.uuidBuffer.append(s.charAt(i));
                    }
                    else {
                        hasNonDigit = 1;
                    }
                }
                // When every char is a digit, the input itself is returned; otherwise the filtered
                // copy is returned, so "(555) 12" becomes "55512".
                result = s;
                if (hasNonDigit != 0) {
                    result = TextUtils2.uuidBuffer.toString();
                }
            }
        }
        return result;
    }

    public static int compareNullSafe(final String s, final String str) {
        String left = s;
        if (s == null) {
            left = "";
        }
        String right = str;
        if (str == null) {
            right = "";
        }
        // null compares as the empty string, so (null, "") gives 0 and null sorts before any
        // non-empty string.
        return left.compareTo(right);
    }

    public static boolean isNullOrEmpty(final CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static String truncate255(final String s) {
        String substring;
        if (s == null) {
            substring = null;
        }
        else {
            substring = s;
            // Length here counts UTF-16 chars, not code points.
            if (s.length() > 255) {
                substring = s.substring(0, 255);
            }
        }
        return substring;
    }

    public static String firstTenCodePoints(final String s) {
        String substring;
        if (s != null && 10 <= codePointLength(s)) {
            // Offsets are found by code point, so a surrogate pair counted among the ten is kept
            // whole; strings under ten code points give null.
            substring = s.substring(s.offsetByCodePoints(0, 0), s.offsetByCodePoints(0, 10));
        }
        else {
            substring = null;
        }
        return substring;
    }

    public static int codePointLength(final String s) {
        return s.codePointCount(0, s.length());
    }

    public static int countEmoji(final String s) {
        int n = 0;
        int codePoint;
        for (int i = 0; i < s.length(); i = Character.charCount(codePoint) + i) {
            codePoint = s.codePointAt(i);
            // each code point counts once, even if it falls in several ranges
            for (final Range<Integer> range : TextUtils2.emojiRanges) {
                if (range.contains(codePoint)) {
                    ++n;
                    break;
                }
            }
        }
        return n;
    }
}
