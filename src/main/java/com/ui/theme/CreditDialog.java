/*
 * Shows an alert dialog whose title, message and button label are rebuilt from byte tables, and
 * records in preferences that it has been shown. Ghost_LYNX checks a preference key made from
 * KikApplication.URL_PREFIX and a decoded suffix. On the first call it stores that key and shows
 * one message. Later calls find the key and show another.
 */
package com.ui.theme;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

import lynx.plus.chat.KikApplication;
import lynx.plus.widget.preferences.PreferenceHelper;

public class CreditDialog {
    /**
     * Rebuilds every entry on each call and returns the one at key, so each index must exist in
     * the table.
     */
    private static String decode(int key) {
        ArrayList<String> strings = new ArrayList<>();

        byte[][] encodedstrings = {
        };

        for (byte[] encodedstring : encodedstrings) {
            String temp = "";
            for (byte encodedchar : encodedstring) {
                // The ~ operator flips every bit of the stored byte, and the result is cast to a
                // char.
                temp = temp.concat(Character.toString((char) ~encodedchar));
            }
            strings.add(temp);
        }
        return strings.get(key);
    }

    public static void Ghost_LYNX(Context cxt) {
        // True once the key has been saved, which means on every call after the first.
        boolean isFirst = PreferenceHelper.getPreference(KikApplication.URL_PREFIX + decode(0)) != null;

        if (!isFirst)
            PreferenceHelper.saveString(KikApplication.URL_PREFIX + decode(0), decode(1));

        String message = decode(2);
        if (!isFirst)
            message = decode(3);

        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        builder.setTitle(decode(4));
        builder.setMessage(message);
        builder.setPositiveButton(decode(5), new NoOpClickListener());

        builder.show();
    }
}
