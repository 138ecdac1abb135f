/*
 * Binds the frameless holder's image view after the parent holder's views. bind finds the required
 * content_image view, casts it and stores it in image; unbind runs the parent's unbind first and
 * then sets image to null.
 */
package com.fenterex.view.adapters;

import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.widget.LegacyLazyLoadingImage;

public class FramelessMessageViewBinder$FramelessViewHolder$$ViewBinder<T extends FramelessMessageViewBinder.FramelessViewHolder>
        extends ReadableMessageViewBinder$ReadableMessageViewHolder$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the given field description if the source has no
        // content_image view, so any layout bound to this holder must contain one.
        target.image = (LegacyLazyLoadingImage) finder.castView((View) finder.findRequiredView(source, R.id.content_image, "field 'image'"),
                R.id.content_image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.image = null;
    }
}
