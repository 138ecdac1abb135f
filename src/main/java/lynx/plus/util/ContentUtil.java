package lynx.plus.util;

import kik.core.group.content.MessageContent;

/**
 * What the chat shows about the app a piece of content comes from.
 */
public final class ContentUtil {
    /** The content attribute naming its app. */
    public static final String APP_NAME = "app-name";

    private ContentUtil() {
    }

    /**
     * The name of the content's app; empty when it names none.
     */
    public static String getAppName(MessageContent content) {
        // The content must not be null.
        String name = content.getAttribute(APP_NAME);
        // Empty rather than null, so callers can show or compare the name without a null check.
        return name == null ? "" : name;
    }
}
