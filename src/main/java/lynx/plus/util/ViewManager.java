package lynx.plus.util;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;

import lynx.plus.channels.ChannelManager;

/**
 * The view manager: holds the account storage, the content and media stores, the channel manager
 * and the image loader.
 */
public final class ViewManager {
    private final LocalStorage storage;
    private final ContentStore contentStore;
    private final MediaStore mediaStore;
    private final ChannelManager channelManager;
    private final ImageLoader imageLoader;

    /**
     * Keeps the five references as passed; none is checked for null here.
     */
    public ViewManager(LocalStorage storage, ContentStore contentStore, MediaStore mediaStore, ChannelManager channelManager, ImageLoader imageLoader) {
        this.storage = storage;
        this.contentStore = contentStore;
        this.mediaStore = mediaStore;
        this.channelManager = channelManager;
        this.imageLoader = imageLoader;
    }
}
