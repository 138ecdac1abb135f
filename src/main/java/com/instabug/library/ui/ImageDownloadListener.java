/*
 * Reveals an image attachment once its download finishes: on success the row's progress spinner is
 * removed and its image view made visible. A failure is only logged, which leaves the spinner in
 * place.
 */
package com.instabug.library.ui;

import android.view.View;

import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.InstabugSDKLogger;

final class ImageDownloadListener implements AssetsCacheManager.OnDownloadFinished {
    final AttachmentsFragment.AttachmentsAdapter adapter;
    final AttachmentsFragment.ViewHolder holder;

    ImageDownloadListener(AttachmentsFragment.AttachmentsAdapter adapter, AttachmentsFragment.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(AssetEntity assetEntity) {
        InstabugSDKLogger.d(this, "Asset Entity downloaded: " + assetEntity.getFile().getPath());
        // The spinner is hidden and the image shown once the file is on disk.
        this.holder.progressView.setVisibility(View.GONE);
        // The spinner is set to GONE, not INVISIBLE, so it gives up its layout space to the image.
        this.holder.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFailed(Throwable error) {
        InstabugSDKLogger.e(this, "Asset Entity downloading got error", error);
    }
}
