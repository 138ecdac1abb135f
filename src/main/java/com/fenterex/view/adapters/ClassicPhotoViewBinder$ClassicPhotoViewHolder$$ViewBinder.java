/*
 * Binds the photo row's title text view on top of the content-photo fields bound by the parent;
 * unbind clears the parent fields first and then title.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class ClassicPhotoViewBinder$ClassicPhotoViewHolder$$ViewBinder<T extends ClassicPhotoViewBinder.ClassicPhotoViewHolder>
        extends ContentPhotoViewBinder$ContentPhotoViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_title, "field 'title'"), R.id.content_title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.title = null;
    }
}
