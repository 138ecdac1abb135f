/*
 * Builds a swatch dialog instead of the library's colour wheel: build() resets the selection to
 * the initial colour and makes max(1, density) shades, each tap storing its colour for the
 * positive button to hand on. wheelType takes no effect here, whereas in the library it picks the
 * flower or circle wheel.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for the QuadFlask colour picker dialog builder. In place of the colour wheel the dialog
 * shows a row of swatches: the initial colour and lighter and darker shades of it, as many as the
 * density. Tapping a swatch selects its colour; the positive button hands on the selected colour.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int initialColor;
    private int density = 8;
    private OnColorSelectedListener colorSelectedListener;
    private CharSequence positiveLabel;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeLabel;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence label, ColorPickerClickListener listener) {
        this.positiveLabel = label;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence label, DialogInterface.OnClickListener listener) {
        this.negativeLabel = label;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        selectedColor = initialColor;
        final Integer[] colors = new Integer[Math.max(1, density)];
        LinearLayout swatches = new LinearLayout(context);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = shade(initialColor, colors.length == 1 ? 0.5f : (float) i / (colors.length - 1));
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            final int color = colors[i];
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    if (colorSelectedListener != null) {
                        colorSelectedListener.onColorSelected(color);
                    }
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1f));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(swatches);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.onClick(dialog, selectedColor, colors);
                }
            });
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeLabel, negativeListener);
        }
        return builder.create();
    }

    /**
     * The colour darkened (fraction below 0.5) or lightened (above 0.5); 0.5 keeps it.
     */
    private static int shade(int color, float fraction) {
        int a = color >>> 24;
        int[] rgb = {(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
        for (int i = 0; i < 3; i++) {
            rgb[i] = fraction < 0.5f ? Math.round(rgb[i] * fraction * 2) : Math.round(rgb[i] + (255 - rgb[i]) * (fraction - 0.5f) * 2);
        }
        return a << 24 | rgb[0] << 16 | rgb[1] << 8 | rgb[2];
    }
}
