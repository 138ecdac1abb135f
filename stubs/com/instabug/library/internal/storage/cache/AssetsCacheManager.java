package com.instabug.library.internal.storage.cache;

import com.instabug.library.model.AssetEntity;

/**
 * Stand-in for the Instabug SDK's asset cache: only the download listener.
 */
public final class AssetsCacheManager {

    private AssetsCacheManager() {
    }

    public interface OnDownloadFinished {
        void onSuccess(AssetEntity assetEntity);

        void onFailed(Throwable error);
    }
}
