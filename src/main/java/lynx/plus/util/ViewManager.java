package lynx.plus.util;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;

import lynx.plus.channels.ChannelManager;

/**
 * Manages the views of stored content and channels.
 */
public final class ViewManager {
    private final LocalStorage storage;
    private final ContentStore contentStore;
    private final MediaStore mediaStore;
    private final ChannelManager channelManager;
    private final ImageLoader imageLoader;

    public ViewManager(LocalStorage storage, ContentStore contentStore, MediaStore mediaStore, ChannelManager channelManager, ImageLoader imageLoader) {
        this.storage = storage;
        this.contentStore = contentStore;
        this.mediaStore = mediaStore;
        this.channelManager = channelManager;
        this.imageLoader = imageLoader;
    }
}
