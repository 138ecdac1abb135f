/*
 * Holds two private text constants and a public boolean flag fixed at false; the class adds no
 * methods or state beyond what it inherits from BaseUtil.
 */
package com.ui.theme;

import lynx.plus.util.BaseUtil;

public class CreditsSettings extends BaseUtil {
    private static final String AntiSkid_Credits = "AntiSkid courtesy of Vex";
    private static final String Dont_Skid_Now_Go_Learn_Something = "Don't be a script kiddy, go actually learn something. Stealing credit is pathetic, you didn't make this or even contribute to it and you know it. Google and DuckDuckGo are amazing tools for searching. Did you know both of those have tons of links to learning material for almost any topic imaginable including Java, smali, Android, programming, and reverse engineering? AntiSkid written by Vex";
    public static final boolean Skids_Will_Be_Stuck = false;
}
