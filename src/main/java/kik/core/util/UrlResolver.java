package kik.core.util;

/**
 * Resolves an image URL to its content. A data URL (data:[type][;base64],payload) resolves to its
 * payload, which the callers decode.
 */
public final class UrlResolver {

    private UrlResolver() {
    }

    /**
     * @throws IllegalArgumentException when the URL is not a data URL
     */
    public static String resolve(String url) {
        // A null URL is checked first, so it throws IllegalArgumentException rather than
        // NullPointerException.
        int comma = url == null ? -1 : url.indexOf(',');
        if (url == null || !url.startsWith("data:") || comma < 0) {
            throw new IllegalArgumentException("Not a data URL: " + url);
        }
        // The payload starts after the first comma, so later commas stay in it:
        // "data:text/plain,a,b" gives "a,b".
        return url.substring(comma + 1);
    }
}
