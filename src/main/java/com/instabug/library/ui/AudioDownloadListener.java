/*
 * Loads a downloaded audio asset into the fragment's shared media player. On success the player is
 * reset, pointed at the cached file's path and prepared asynchronously. A failed download or an
 * unreadable data source is only logged, and playback is left untouched.
 */
package com.instabug.library.ui;

import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.IOException;

final class AudioDownloadListener implements AssetsCacheManager.OnDownloadFinished {
    final AttachmentsFragment.AttachmentsAdapter adapter;

    AudioDownloadListener(AttachmentsFragment.AttachmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(AssetEntity assetEntity) {
        InstabugSDKLogger.d(this, "Asset Entity downloaded: " + assetEntity.getFile().getPath());
        try {
            // Reset returns the player to the idle state, which setDataSource requires after any
            // earlier track.
            this.adapter.fragment.mediaPlayer.reset();
            this.adapter.fragment.mediaPlayer.setDataSource(assetEntity.getFile().getPath());
            this.adapter.fragment.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            InstabugSDKLogger.e(this, "Asset Entity downloading got FileNotFoundException error", e);
        }
    }

    @Override
    public final void onFailed(Throwable error) {
        InstabugSDKLogger.e(this, "Asset Entity downloading got error", error);
    }
}
