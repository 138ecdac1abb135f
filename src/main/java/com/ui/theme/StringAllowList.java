/*
 * Holds a fixed list of permitted strings, produced by XorStringDecoder when the class loads, and
 * answers exact membership checks against it.
 */
package com.ui.theme;

import java.util.Arrays;
import java.util.List;

/**
 *
 * Allowed string values
 *
 */
public class StringAllowList {
    private static final String AntiSkid_Credits = "AntiSkid courtesy of Jory Inspired By Pellam";
    private static final String Dont_Skid_Now_Go_Learn_Something = "Don't be a script kiddy, go actually learn something. Stealing credit is pathetic, you didn't make this or even contribute to it and you know it. Google and DuckDuckGo are amazing tools for searching. Did you know both of those have tons of links to learning material for almost any topic imaginable including Java, smali, Android, programming, and reverse engineering? AntiSkid written by Jory";

    /**
     * Arrays.asList gives a fixed-size list, so its entries can be replaced but not added or
     * removed. The field is public and not final.
     */
    public static List<String> ALLOWED =
        Arrays.asList(
            XorStringDecoder.decode(""));

    public static boolean isAllowed(String value) {
        // Null is rejected before the lookup. A match needs an exact, case-sensitive equals on an
        // entry.
        return value != null && ALLOWED.contains(value);
    }
}
