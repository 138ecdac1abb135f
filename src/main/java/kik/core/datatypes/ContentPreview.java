package kik.core.datatypes;

/**
 * A preview of a message's content: the text shown with it.
 */
public final class ContentPreview {
    private final String text;

    /**
     * The text is kept as given, null included. The preview never changes afterwards.
     */
    public ContentPreview(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
