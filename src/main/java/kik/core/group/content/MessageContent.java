package kik.core.group.content;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kik.core.group.BytesPayload;
import kik.core.account.LocalStorage;
import kik.core.datatypes.ContentPreview;
import kik.core.group.attachment.Attachment;
import kik.core.util.Dimension;

/**
 * Rich content sent in a message, with named attributes.
 */
public final class MessageContent extends Attachment {
    /**
     * How the content is laid out when shown, named in its "layouts" attribute (comma-separated).
     */
    public enum ContentLayout {
        /**
         * Each constant is matched by its lowercase token, here "video".
         */
        CONTENT_LAYOUT_VIDEO("video"),
        /** Its title and app label are drawn over its image. */
        CONTENT_LAYOUT_OVERLAY("overlay"),
        /** It is a web card: the page at its url, shown live. */
        CONTENT_LAYOUT_WIDGET("widget");

        /**
         * Token searched for in the "layouts" attribute. Matching is case-sensitive.
         */
        private final String name;

        ContentLayout(String name) {
            this.name = name;
        }
    }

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

    /**
     * The GIF service's key of the GIF the content shows, under "gif-key"; null for other content.
     */
    public final String getGifKey() {
        return this.attributes.get("gif-key");
    }

    /**
     * The address of the content's page, under "url".
     */
    public final String getUrl() {
        return this.attributes.get("url");
    }

    /**
     * The size the content's app asks to be shown at, in dp ("app-width" and "app-height"); null
     * when it asks none.
     */
    public final Dimension getAppSize() {
        try {
            // A missing key hands null to parseInt, which throws NumberFormatException. Missing,
            // empty or non-numeric sizes all give null. Negative numbers still parse.
            return new Dimension(Integer.parseInt(this.attributes.get("app-width")), Integer.parseInt(this.attributes.get("app-height")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Content shown only as its preview, its page never loaded ("preview-only").
     */
    public final boolean isPreviewOnly() {
        // True only for "true" in any case. A missing value or any other text is false.
        return Boolean.parseBoolean(this.attributes.get("preview-only"));
    }

    public final Map<String, String> getAttributes() {
        // Read-only view. Later setAttribute calls show through it.
        return Collections.unmodifiableMap(this.attributes);
    }

    public final Set<ContentLayout> getLayouts() {
        // An empty set, never null, when "layouts" is missing or names nothing known.
        Set<ContentLayout> layouts = EnumSet.noneOf(ContentLayout.class);
        String named = this.attributes.get("layouts");
        for (ContentLayout layout : ContentLayout.values()) {
            // Commas around both sides make only whole tokens match. "video,overlay" becomes
            // ",video,overlay," which contains ",video,". "videos" would not match. Spaces are
            // kept, so "video, overlay" does not match overlay.
            if (named != null && ("," + named + ",").contains("," + layout.name + ",")) {
                layouts.add(layout);
            }
        }
        return layouts;
    }

    /**
     * Video that plays by itself, looping and muted, like an animation.
     */
    public final boolean isAutoplay() {
        return Boolean.parseBoolean(this.attributes.get("autoplay"));
    }

    /**
     * The named preview of the content (its text is kept under that name), or null.
     */
    public final ContentPreview getAttachment(String name) {
        String text = this.attributes.get(name);
        return text == null ? null : new ContentPreview(text);
    }

    /**
     * The content's file: the one the storage keeps under the content's id, else the local file
     * its "file-url" attribute names; null when there is none.
     */
    public final File findFile(LocalStorage storage) {
        // The stored file wins over "file-url". With no id the storage is not asked.
        File stored = getId() == null ? null : storage.getFile(getId(), false);
        if (stored != null) {
            return stored;
        }
        String url = this.attributes.get("file-url");
        // Only file: URIs are used. Any other scheme gives null, not a download.
        if (url == null || !url.startsWith("file:")) {
            return null;
        }
        try {
            // URI.create throws on bad syntax. new File(URI) throws on a URI that is not a plain
            // absolute file URI, for example one with a query. Both give null.
            File file = new File(URI.create(url));
            // A named file that does not exist gives null.
            return file.exists() ? file : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
