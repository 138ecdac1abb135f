package kik.core.group;

/**
 * A suggested response that opens an address when picked.
 */
public final class LinkSuggestedResponse extends SuggestedResponse {
    private final String url;

    public LinkSuggestedResponse(String url) {
        this.url = url;
    }

    /**
     * The content is the address itself, returned unchanged.
     */
    @Override
    public final String getContent() {
        return this.url;
    }
}
