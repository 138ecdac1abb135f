package lynx.plus.util;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The patterns TextLinkifier finds links with.
 */
public final class LinkPatterns {
    /** Web addresses, with or without a scheme. */
    public static final Pattern DEFAULT_LINK = Patterns.WEB_URL;
    /** Only addresses written with their scheme, for the setting that links nothing else. */
    public static final Pattern ALTERNATE_LINK = Pattern.compile("(?i)\\b(?:https?|rtsp)://[^\\s]+");
    /** Email addresses. */
    public static final Pattern SECONDARY_LINK = Patterns.EMAIL_ADDRESS;
    /** Phone numbers. */
    public static final Pattern NUMBER_LINK = Patterns.PHONE;

    /**
     * The first entry is the prefix put before an address written without a scheme.
     */
    private static final String[] WEB_PREFIXES = {"http://", "https://"};

    private LinkPatterns() {
    }

    /**
     * A matched phone number as the digits and plus sign to dial.
     */
    public static String formatMatch(Matcher matcher) {
        // Everything but digits and '+' is dropped, e.g. "+1 (555) 010-0199" gives "+15550100199".
        return Patterns.digitsAndPlusOnly(matcher);
    }

    /**
     * The links every message row makes tappable besides the built-in ones: web addresses.
     */
    public static Pattern pattern() {
        return DEFAULT_LINK;
    }

    /**
     * The schemes of pattern()'s links; the first is put before an address written without one.
     */
    public static String[] prefixes() {
        // The array is cloned, so a caller changing its copy cannot change the order other callers
        // see.
        return WEB_PREFIXES.clone();
    }
}
