package kik.core.group;

import org.json.JSONException;

/**
 * A suggested response sent as a typed JSON body.
 */
public abstract class JsonPayload extends SuggestedResponse {
    protected abstract String getType();

    protected abstract String toJson() throws JSONException;
}
