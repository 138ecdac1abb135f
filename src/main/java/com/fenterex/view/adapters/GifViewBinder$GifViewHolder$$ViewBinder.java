/*
 * Adds the GIF holder's four views to the views the content-photo holder binder sets. bind first
 * runs the parent's bind and then finds and casts gif_view, title_text, gif_action and
 * sponsored_gif_bar. unbind runs the parent's unbind before setting the same four fields to null.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.gifs.view.GifView;

public class GifViewBinder$GifViewHolder$$ViewBinder<T extends GifViewBinder.GifViewHolder>
        extends ContentPhotoViewBinder$ContentPhotoViewHolder$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // Each castView requires the declared type, so gif_view must be a GifView and
        // sponsored_gif_bar a LinearLayout in any layout bound to this holder.
        target.gifView = (GifView) finder.castView((View) finder.findRequiredView(source, R.id.gif_view, "field 'gifView'"),
                R.id.gif_view, "field 'gifView'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"),
                R.id.title_text, "field 'titleText'");
        target.gifAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gif_action, "field 'gifAction'"),
                R.id.gif_action, "field 'gifAction'");
        target.sponsoredGifBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sponsored_gif_bar, "field 'sponsoredGifBar'"),
                R.id.sponsored_gif_bar, "field 'sponsoredGifBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.gifView = null;
        target.titleText = null;
        target.gifAction = null;
        target.sponsoredGifBar = null;
    }
}
