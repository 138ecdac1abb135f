/*
 * A settings screen that gets its preferences from the preferences_lynx XML resource through the
 * KikPreferenceFragment base. onCreate only delegates to the base. The class also holds two
 * private text constants and a public flag fixed at false.
 */
package com.ui.theme;

import android.os.Bundle;

import lynx.plus.R;
import lynx.plus.chat.fragment.settings.KikPreferenceFragment;

public class PreferencesFragment extends KikPreferenceFragment {
    private static final String AntiSkid_Credits = "AntiSkid courtesy of Vex";
    private static final String Dont_Skid_Now_Go_Learn_Something = "Don't be a script kiddy, go actually learn something. Stealing credit is pathetic, you didn't make this or even contribute to it and you know it. Google and DuckDuckGo are amazing tools for searching. Did you know both of those have tons of links to learning material for almost any topic imaginable including Java, smali, Android, programming, and reverse engineering? AntiSkid written by Vex";
    public static final boolean Skids_Will_Be_Stuck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens this screen.
     */
    public static final class PreferencesArgs extends FragmentBundle {
    }

    @Override
    protected int getPreferencesXml(int theme) {
        // The theme argument is ignored, so every theme gets the same XML.
        return R.xml.preferences_lynx;
    }
}
