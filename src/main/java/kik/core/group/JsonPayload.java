package kik.core.group;

import org.json.JSONException;

/**
 * A suggested response sent as a typed JSON body.
 */
public abstract class JsonPayload extends SuggestedResponse {
    protected abstract String getType();

    protected abstract String toJson() throws JSONException;

    /**
     * The JSON body.
     */
    @Override
    public final String getContent() {
        // A JSON failure is rethrown as an unchecked IllegalStateException, since getContent
        // declares no checked exception.
        try {
            return toJson();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
