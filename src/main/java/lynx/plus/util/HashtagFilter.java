package lynx.plus.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a hashtag box to the characters a hashtag may hold: of the text typed or pasted, only the
 * characters that match the pattern on their own are let in.
 */
public final class HashtagFilter implements InputFilter {
    private final Pattern allowed;

    public HashtagFilter(String regex) {
        // The pattern is matched against one character at a time, so it should describe a single
        // character, e.g. "[A-Za-z0-9_]".
        this.allowed = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // A pattern that needs two or more characters never matches, so it lets nothing in.
            if (allowed.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
        }
        // null takes the text as it is.
        return kept.length() == end - start ? null : kept;
    }
}
