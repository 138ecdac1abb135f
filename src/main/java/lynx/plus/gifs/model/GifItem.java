package lynx.plus.gifs.model;

import java.util.EnumMap;
import java.util.Map;

/**
 * A GIF of the GIF service, in the formats it offers (the URL of each), or a featured set of
 * GIFs, named by the search term that finds them. A sponsored GIF names its sponsor and the
 * action the sponsor offers.
 */
public final class GifItem {

    /**
     * The service's renditions of a GIF, smallest first.
     */
    public enum Format {
        /**
         * Order matters: constants run from the smallest rendition to the largest.
         */
        NanoWebM,
        TinyWebM,
        WebM
    }

    private final String id;
    private final String title;
    private final int width;
    private final int height;
    /**
     * A format that was never set has no entry here, so getUrl returns null for it.
     */
    private final Map<Format, String> urls = new EnumMap<>(Format.class);
    private String tag;
    /**
     * Sponsorship hangs on this field alone: isSponsored reads only the name, so action text
     * without a name counts as unsponsored.
     */
    private String sponsorName;
    private String actionText;
    private String actionUrl;

    public GifItem(String id, String title, int width, int height) {
        this.id = id;
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Setting a format again replaces its URL; a null URL is stored and read back as null.
     */
    public void setUrl(Format format, String url) {
        urls.put(format, url);
    }

    /**
     * The URL of the format; null when the GIF does not come in it.
     */
    public String getUrl(Format format) {
        return urls.get(format);
    }

    /**
     * A featured set's search term; null for a GIF.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * All three are set together; passing null as the name clears the sponsorship.
     */
    public void setSponsor(String sponsorName, String actionText, String actionUrl) {
        this.sponsorName = sponsorName;
        this.actionText = actionText;
        this.actionUrl = actionUrl;
    }

    public boolean isSponsored() {
        return sponsorName != null;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
