/*
 * Builds a static array of four decoded strings once, at class load. It then offers two checks of
 * the preference stored under entry 0: isMatch compares it with entry 2 and isNotMatch with entry
 * 1.
 */
package com.ui.theme;

import java.util.ArrayList;

import lynx.plus.widget.preferences.PreferenceHelper;

public class EncryptedStrings {
    public static String[] encryptedStrings = new String[]{decryptString(0), decryptString(1), decryptString(2), decryptString(3)};

    // Each encoded entry stores the bitwise complement of its characters.
    private static String decryptString(int index) {
        ArrayList<String> strings = new ArrayList<>();
        for (byte[] encoded : new byte[][]{}) {
            String decoded = "";
            for (byte b : encoded) {
                decoded = decoded.concat(Character.toString((char) (~b)));
            }
            strings.add(decoded);
        }
        // Indexes into the decoded list in encoding order.
        return strings.get(index);
    }

    public static boolean isNotMatch() {
        String expected = encryptedStrings[1];
        String key = encryptedStrings[0];
        // This is not the negation of isMatch, because the two compare against different entries.
        return !expected.equals(PreferenceHelper.getPreference(key));
    }

    public static boolean isMatch() {
        String expected = encryptedStrings[2];
        String key = encryptedStrings[0];
        return expected.equals(PreferenceHelper.getPreference(key));
    }
}
