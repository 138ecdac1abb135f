package kik.core.group;

/**
 * A suggested response that is sent as a text message when picked.
 */
public final class TextSuggestedResponse extends SuggestedResponse {
    private final String text;

    public TextSuggestedResponse(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The content is the text itself, the same value getText returns.
     */
    @Override
    public final String getContent() {
        return this.text;
    }
}
