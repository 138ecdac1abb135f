/*
 * Applies a text size, style or font chosen in preferences to TextView and EditText widgets.
 * Preference keys and values come from decode: indices 0 to 8 are cached in ENCRYPTED_STRINGS when
 * the class loads, and index 9 is decoded on each size call. The style methods read the key at
 * index 0. A null value, or the value at index 1, hands off to the font methods. Values 2 to 6 set
 * a typeface or a paint flag, and any other value stores value 8 under font key 7. The font
 * methods read key 7 and load that asset as a typeface, writing style value 1 back. The methods
 * share no state except these preferences.
 */
package com.ui.theme;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import lynx.plus.chat.KikApplication;
import lynx.plus.widget.preferences.PreferenceHelper;

public class FontStyler {

    /**
     * The order must match the decode indices, because every method reads fixed positions in this
     * array.
     */
    public static final String[] ENCRYPTED_STRINGS = {
            decode(0),
            decode(1),
            decode(2),
            decode(3),
            decode(4),
            decode(5),
            decode(6),
            decode(7),
            decode(8),
    }; private static String decode(int key) {
        ArrayList<String> strings = new ArrayList<>();

        byte[][] encodedstrings = {
        };

        // each stored byte is the bitwise complement of the character
        for (byte[] encodedstring : encodedstrings) {
            String temp = "";
            for (byte encodedchar : encodedstring) {
                temp = temp.concat(Character.toString((char) ~encodedchar));
            }
            strings.add(temp);
        }
        return strings.get(key);
    }

    public static void applyTextSize(TextView view) {
        // The stored value must be integer text: Integer.parseInt throws NumberFormatException on
        // null or non-numeric input. The size is applied in scaled pixels.
        view.setTextSize(Integer.parseInt(PreferenceHelper.getPreference(decode(9))));
    }

    public static void applyStyle(TextView view) {
        String style = PreferenceHelper.getPreference(ENCRYPTED_STRINGS[0]);

        // A missing style preference is treated the same as style value 1, so a fresh install
        // falls through to the font path.
        if (style == null || style.equals(ENCRYPTED_STRINGS[1]))
            applyFont(view);
        else if (style.equals(ENCRYPTED_STRINGS[2]))
            view.setTypeface(null, Typeface.BOLD);
        else if (style.equals(ENCRYPTED_STRINGS[3]))
            view.setTypeface(null, Typeface.ITALIC);
        else if (style.equals(ENCRYPTED_STRINGS[4]))
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        else if (style.equals(ENCRYPTED_STRINGS[5]))
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        else if (style.equals(ENCRYPTED_STRINGS[6]))
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else if (!ENCRYPTED_STRINGS[8].equals(PreferenceHelper.getPreference(ENCRYPTED_STRINGS[7])))
            PreferenceHelper.getPrefs().edit().putString(ENCRYPTED_STRINGS[7], ENCRYPTED_STRINGS[8]).commit();
    }

    /**
     * This mirrors applyStyle branch for branch, but falls back to applyEditTextFont.
     */
    public static void applyEditTextStyle(EditText view) {
        String style = PreferenceHelper.getPreference(ENCRYPTED_STRINGS[0]);

        if (style == null || style.equals(ENCRYPTED_STRINGS[1]))
            applyEditTextFont(view);
        else if (style.equals(ENCRYPTED_STRINGS[2]))
            view.setTypeface(null, Typeface.BOLD);
        else if (style.equals(ENCRYPTED_STRINGS[3]))
            view.setTypeface(null, Typeface.ITALIC);
        else if (style.equals(ENCRYPTED_STRINGS[4]))
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        else if (style.equals(ENCRYPTED_STRINGS[5]))
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        else if (style.equals(ENCRYPTED_STRINGS[6]))
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else if (!ENCRYPTED_STRINGS[8].equals(PreferenceHelper.getPreference(ENCRYPTED_STRINGS[7])))
            PreferenceHelper.getPrefs().edit().putString(ENCRYPTED_STRINGS[7], ENCRYPTED_STRINGS[8]).commit();
    }

    public static void applyFont(TextView view) {
        String font = PreferenceHelper.getPreference(ENCRYPTED_STRINGS[7]);

        // A null font, or the value at index 8, means no custom font.
        if (font != null && !font.equals(ENCRYPTED_STRINGS[8])) {
            // Writing style value 1 makes later style calls route back to the font methods.
            PreferenceHelper.getPrefs().edit().putString(ENCRYPTED_STRINGS[0], ENCRYPTED_STRINGS[1]).commit();
            // The font preference is used directly as an asset path.
            view.setTypeface(Typeface.createFromAsset(appContext().getAssets(), font));
        } else
            view.setTypeface(null);
    }

    public static Context appContext() {
        return KikApplication.instance.getApplicationContext();
    }

    /**
     * This mirrors applyFont for EditText, including the write-back of style value 1.
     */
    public static void applyEditTextFont(EditText view) {
        String font = PreferenceHelper.getPreference(ENCRYPTED_STRINGS[7]);

        if (font != null && !font.equals(ENCRYPTED_STRINGS[8])) {
            PreferenceHelper.getPrefs().edit().putString(ENCRYPTED_STRINGS[0], ENCRYPTED_STRINGS[1]).commit();
            view.setTypeface(Typeface.createFromAsset(appContext().getAssets(), font));
        } else
            view.setTypeface(null);
    }
}
