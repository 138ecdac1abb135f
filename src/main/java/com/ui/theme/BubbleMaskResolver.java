/*
 * Chooses the drawable resource that masks a chat bubble, based on a stored bubble-style
 * preference, a toggle preference and whether a custom background is shown. resolveMask reads both
 * preferences through PreferenceHelper, using key strings produced by decode. It then returns the
 * stored resource id unchanged, swaps it for the single full mask, or maps it to the matching
 * custom-background mask. Any failure, including a stored value that is not a number or not a
 * known bubble mask, lands in one catch block that picks a default from the same two flags.
 */
package com.ui.theme;

import java.util.ArrayList;
import java.util.Arrays;

import lynx.plus.R;
import lynx.plus.widget.preferences.PreferenceHelper;

public class BubbleMaskResolver
{

    // Each stored string has its bits inverted
    private static String  decode(int pos)
    {
        // Rebuilds the key strings by inverting every byte of each stored array into a char, then
        // returns the one at position pos.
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

    public static int resolveMask(final boolean incoming, final boolean showCustomBackground) {

        // Incoming and outgoing bubbles keep their chosen style under separate preference keys.
        final String prefix = incoming ? decode(0) : decode(1);
        final boolean enabled = PreferenceHelper.isEnabled(decode(2));
        int mask;
        try {


            // The preference holds a drawable resource id as decimal text; a missing or
            // non-numeric value makes parseInt throw, which sends control to the catch block.
            final int pref =
                    Integer.parseInt(PreferenceHelper.getPreference(prefix));
            // When the toggle is off, the stored id is returned as is.
            mask = pref;

            if (enabled) {
                if (!showCustomBackground) {
                    // With the toggle on but no custom background, every style collapses to the
                    // one full mask.
                    mask = R.drawable.full_bubble_mask;
                } else {

                    Integer[] bubbleMasks;

                    Integer[] customBackgroundMasks;

                    if (incoming) {

                        // Parallel to bubbleMasks: position i here is the custom-background mask
                        // for the bubble style at position i there.
                        customBackgroundMasks = new Integer[]{
                                R.drawable.in_default_mask,
                                R.drawable.in_semi_mask,
                                R.drawable.in_circle_tail_mask,
                                R.drawable.in_rectangle_tail_mask,
                                R.drawable.in_round_mask,
                                R.drawable.in_circle_mask,
                                R.drawable.in_rectangle_mask
                        };

                        bubbleMasks = new Integer[]{
                                R.drawable.in_bubble_mask_SKIP,
                                R.drawable.in_bubble_mask2_SKIP,
                                R.drawable.in_bubble_mask3_SKIP,
                                R.drawable.in_bubble_mask4_SKIP,
                                R.drawable.in_bubble_mask5_SKIP,
                                R.drawable.in_bubble_mask6_SKIP,
                                R.drawable.in_bubble_mask7_SKIP,
                        };
                    } else {
                        customBackgroundMasks = new Integer[]{
                                R.drawable.out_default_mask,
                                R.drawable.out_semi_mask,
                                R.drawable.out_default_mask,
                                R.drawable.out_rectangle_tail_mask,
                                R.drawable.out_round_mask,
                                R.drawable.out_circle_mask,
                                R.drawable.out_rectangle_mask
                        };

                        bubbleMasks = new Integer[]{
                                R.drawable.out_bubble_mask_SKIP,
                                R.drawable.out_bubble_mask2_SKIP,
                                R.drawable.out_bubble_mask3_SKIP,
                                R.drawable.out_bubble_mask4_SKIP,
                                R.drawable.out_bubble_mask5_SKIP,
                                R.drawable.out_bubble_mask6_SKIP,
                                R.drawable.out_bubble_mask7_SKIP,
                        };
                    }

                    // Maps the stored id to its position in the style list; for example, a stored
                    // in_bubble_mask3_SKIP gives index 2 and so in_circle_tail_mask. An id not in
                    // the list gives -1, the array access below throws, and the catch block
                    // supplies the default.
                    int index = Arrays.asList(bubbleMasks).indexOf(pref);

                    mask = customBackgroundMasks[index];
                }
            }


        } catch (Exception e) {
            // The fallbacks follow the main path: the first plain bubble mask when the toggle is
            // off, the default custom-background mask when one is shown, and otherwise the full
            // mask.
            if (!enabled) {
                mask = incoming ? R.drawable.in_bubble_mask_SKIP : R.drawable.out_bubble_mask_SKIP;
            } else if (showCustomBackground) {
                mask = incoming ?
                        R.drawable.in_default_mask : R.drawable.out_default_mask;
            } else {
                mask = R.drawable.full_bubble_mask;
            }
        }
        return mask;
    }
}
