/*
 * Shows a flower-style color picker dialog, remembers the last chosen background color, and opens
 * a private SharedPreferences file. Each string helper builds its text from a byte array, either
 * by casting each byte straight to a char or by casting its bitwise complement. The dialog's
 * title, button labels and the prefs file name come from these helpers. Color selections go to
 * HexColorListener, and the positive button goes to ColorPickerSaveListener.
 */
package com.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import lynx.plus.chat.KikApplication;

public class ColorPickerHelper {

  /**
   * -1 is 0xFFFFFFFF, which is opaque white in ARGB. It is the picker's starting color until
   * changeBackgroundColor stores another.
   */
  private static int currentBackgroundColor = -1;

  static String hash() {
    byte[] val = new byte[]{
        35
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) code);
    }
    return word;
  }

  /**
   * Unlike the helpers that use the complement, this one casts each byte directly to a char.
   */
  private static String positiveLabel() {
    byte[] val = new byte[]{
        79, 107
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) code);
    }
    return word;
  }

  static String prefix() {
    byte[] val = new byte[]{
    };
    String word = new String();
    for (byte code : val){
      // Each byte is inverted before the cast. For example, a stored -66 gives ~(-66) = 65.
      word += Character.toString((char) ~code);
    }
    return word;
  }

  private static String negativeLabel() {
    byte[] val = new byte[]{
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) ~code);
    }
    return word;
  }

  static String empty() {
    byte[] val = new byte[]{
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) ~code);
    }
    return word;
  }

  private static String title() {
    byte[] val = new byte[]{
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) ~code);
    }
    return word;
  }

  private static String prefsName() {
    byte[] val = new byte[]{
    };
    String word = new String();
    for (byte code : val){
      word += Character.toString((char) ~code);
    }
    return word;
  }

  public static void show(Context c) {
    // New listener objects are made on each call, and the picker opens at whatever color was last
    // remembered.
    ColorPickerDialogBuilder
        .with(c)
        .setTitle(title())
        .initialColor(currentBackgroundColor)
        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
        .density(12)
        .setOnColorSelectedListener(new HexColorListener())
        .setPositiveButton(positiveLabel(), new ColorPickerSaveListener())
        .setNegativeButton(negativeLabel(), new NoOpClickListener())
        .build()
        .show();
  }

  public static SharedPreferences prefs() {
    // This depends on the static KikApplication.appContext already being set. MODE_PRIVATE keeps
    // the file readable only by this app.
    return KikApplication.appContext.getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
  }

  static void changeBackgroundColor(int color) {
    // Only updates the remembered value for the next show(); it does not apply the color anywhere.
    currentBackgroundColor = color;
  }

}
