/*
 * Returns a stored theme string, first writing a default preference when a checked key is empty or
 * missing; all keys and the default come from decode.
 */
package com.ui.theme;

import java.util.ArrayList;

import lynx.plus.widget.preferences.PreferenceHelper;

public class ThemeStore {



    // Each stored string has its bits inverted
    private static String decode(int pos) {
        ArrayList<String> tempR_decode = new ArrayList<String>();
        byte[][] encodedStrings = new byte[][] { };
        for(byte[] bytes : encodedStrings)
        {
            String decoded = "";
            for(byte b : bytes)
            {
                decoded += Character.toString((char)(~b));
            }
            tempR_decode.add(decoded);
        }
        return tempR_decode.get(pos);
    }

    public static String getStoredValue(){

        // apply updates the in-memory preferences at once and writes to disk later, so the read
        // below already sees the seeded value if it shares that key.
        if(PreferenceHelper.getPrefs().getString(decode(2),"").equals("")) {
            PreferenceHelper.getPrefs().edit().putString(decode(3),decode(5)).apply();
        }

        return PreferenceHelper.getPrefs().getString(decode(4),"");

    }
}
