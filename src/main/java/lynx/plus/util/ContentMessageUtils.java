package lynx.plus.util;

import kik.core.group.content.MessageContent;

/**
 * How a content message is laid out.
 */
public final class ContentMessageUtils {
    private ContentMessageUtils() {
    }

    /**
     * True when the content's texts go over its image (its layouts name the overlay); null content
     * has none.
     */
    public static boolean usesImageOverlay(MessageContent content) {
        // Null content short-circuits before getLayouts is called; for other content, getLayouts
        // must not return null.
        return content != null && content.getLayouts().contains(MessageContent.ContentLayout.CONTENT_LAYOUT_OVERLAY);
    }
}
