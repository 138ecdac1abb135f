/*
 * Saves the colour picked in a colour-picker dialog as a hex preference, then applies it at once
 * through ColorPickerHelper.
 */
package com.ui.theme;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import lynx.plus.widget.preferences.PreferenceHelper;

final class ColorPickerSaveListener implements ColorPickerClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

        // toHexString prints the ARGB int as unsigned hex without leading zeros, so opaque
        // 0xFF336699 becomes ff336699.
        String hex = ColorPickerHelper.prefix().concat(Integer.toHexString(selectedColor));

        PreferenceHelper.getPrefs().edit()
                .putString(ColorPickerHelper.empty(), hex)
                .commit();

        ColorPickerHelper.changeBackgroundColor(selectedColor);
    }
}
