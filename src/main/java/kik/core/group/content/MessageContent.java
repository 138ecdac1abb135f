package kik.core.group.content;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kik.core.group.BytesPayload;
import kik.core.group.attachment.Attachment;

/**
 * Rich content sent in a message, with named attributes.
 */
public final class MessageContent extends Attachment {
    private final Map<String, String> attributes = new HashMap<String, String>();
    private final Map<String, BytesPayload> items = new HashMap<String, BytesPayload>();

    public MessageContent() {
        super(true, true);
    }

    public final void setAttribute(String key, String value) {
        this.attributes.put(key, value);
    }

    public final String getAttribute(String key) {
        return this.attributes.get(key);
    }

    public final void setContentItem(String key, BytesPayload item) {
        this.items.put(key, item);
    }

    /**
     * The payload kept under the key, such as the content's preview image; null when none.
     */
    public final BytesPayload getContentItem(String key) {
        return this.items.get(key);
    }

    /**
     * The content's id, kept with its other attributes under "id".
     */
    public final String getId() {
        return this.attributes.get("id");
    }

    public final Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(this.attributes);
    }
}
