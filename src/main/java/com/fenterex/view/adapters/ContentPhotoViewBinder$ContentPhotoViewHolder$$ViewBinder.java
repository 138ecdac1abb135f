package com.fenterex.view.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.widget.BubbleImageView;
import lynx.plus.widget.ProgressWidget;

/**
 * Binds a picture row's image holder and app info; the picture (a GIF row has its own view in its
 * place) and the upload progress may be missing from the layout.
 */
public class ContentPhotoViewBinder$ContentPhotoViewHolder$$ViewBinder<T extends ContentPhotoViewBinder.ContentPhotoViewHolder>
        extends ContentMessageViewBinder$ContentViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findOptionalView gives null when the layout has no picture, and castView passes that
        // null on, so image may be null.
        target.image = (BubbleImageView) finder.castView(finder.findOptionalView(source, R.id.content_image, null), R.id.content_image, "field 'image'");
        // Required, like appInfoContainer: the layout must have both.
        target.imageHolder = finder.findRequiredView(source, R.id.content_image_holder, "field 'imageHolder'");
        target.appInfoContainer = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.content_app_info, "field 'appInfoContainer'"),
                R.id.content_app_info, "field 'appInfoContainer'");
        // Optional like the picture; progress may be null.
        target.progress = (ProgressWidget) finder.castView(finder.findOptionalView(source, R.id.content_progress, null), R.id.content_progress,
                "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Cleared after the parent's fields.
        target.image = null;
        target.imageHolder = null;
        target.appInfoContainer = null;
        target.progress = null;
    }
}
