package lynx.plus.util;

/**
 * One link found in a text: its URL and the range of text it covers (end exclusive).
 */
final class LinkMatch {
    /**
     * For "see a.com", start is 4 and end is 9.
     */
    String url;
    int start;
    int end;
}
