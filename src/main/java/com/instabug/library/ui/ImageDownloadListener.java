package com.instabug.library.ui;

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
        // 8 and 0 are View.GONE and View.VISIBLE. The spinner is hidden and the image shown once
        // the file is on disk.
        this.holder.progressView.setVisibility(8);
        this.holder.imageView.setVisibility(0);
    }

    @Override
    public final void onFailed(Throwable error) {
        // On failure the progress view stays visible. Only the error is logged.
        InstabugSDKLogger.e(this, "Asset Entity downloading got error", error);
    }
}
