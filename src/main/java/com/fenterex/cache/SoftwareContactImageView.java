package com.fenterex.cache;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ContactImageView drawn in a software layer, for avatars whose drawables use paint effects the
 * hardware renderer does not support.
 */
public class SoftwareContactImageView extends ContactImageView {

    public SoftwareContactImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SoftwareContactImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SoftwareContactImageView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
