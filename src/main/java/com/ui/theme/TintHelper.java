/*
 * Tints a drawable with one fixed colour, built at run time from two inverted byte strings.
 */
package com.ui.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class TintHelper
{



    // Each stored string has its bits inverted
    private static String decode(int pos) {
        // Each byte is widened to int, inverted with ~ and cast to char, so pos 0 and 1 select the
        // two arrays declared below.
        ArrayList<String> tempR_decode = new ArrayList<String>();
        byte[] 
        encoded0 = new byte[] { (byte) 0xdc },
        encoded1 = new byte[] {(byte) 0x99,(byte) 0x99,(byte) 0x9a,(byte) 0x9a,(byte) 0x9a,(byte) 0x9a,(byte) 0x9a,(byte) 0x9a};
         byte[][] encodedStrings = new byte[][] {  encoded0, encoded1};
        for(byte[] bytes : encodedStrings) 
        {
            String decoded = "";
            for(byte b : bytes)
            {
                decoded += Character.toString((char) (~b));
            }
            tempR_decode.add(decoded);
        }
        return tempR_decode.get(pos);
    }

    public static void applyTint(Drawable drawable) {

        // Color.parseColor throws IllegalArgumentException for unreadable text; SRC_ATOP paints
        // only over the drawable's existing pixels, keeping its alpha.
        drawable.setColorFilter(Color.parseColor(decode(0).concat(decode(1))), PorterDuff.Mode.SRC_ATOP);

    }
}
