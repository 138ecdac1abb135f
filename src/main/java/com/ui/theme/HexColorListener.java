/*
 * Turns each color picked in the dialog into a hex string and applies it through the application
 * at once.
 */
package com.ui.theme;

import com.flask.colorpicker.OnColorSelectedListener;

import lynx.plus.chat.KikApplication;

final class HexColorListener implements OnColorSelectedListener {
  @Override
  public void onColorSelected(int color) {
    // toHexString drops leading zeros, so 0xFF00FF00 gives "ff00ff00" but 0x0000FF gives just
    // "ff".
    String hex = ColorPickerHelper.prefix() + Integer.toHexString(color);

    KikApplication.applyColor(hex);
  }
}
