package com.lynx.plus.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.fenterex.text.format.model.FormattingData;

/**
 * Turns a message's text and its formatting into styled text.
 */
public final class MessageTextFormatter {

    private MessageTextFormatter() {
    }

    /**
     * The text with each range of the formatting styled; ranges past the end of a cut text are cut
     * with it. Null for null text. emojiSize (dip), singleLine and tag are for the emoji and link
     * styles, which this text has none of.
     */
    public static CharSequence format(Context context, String text, FormattingData formatting, int emojiSize, boolean singleLine, Object tag) {
        if (text == null) {
            return null;
        }
        // Swapping each newline for a space replaces one char with one, so the text keeps its
        // length and the ranges still line up with it.
        SpannableString styled = new SpannableString(singleLine ? text.replace('\n', ' ') : text);
        if (formatting != null) {
            for (FormattingData.Range range : formatting.getRanges()) {
                // Clamps each range to the text: a range of 3..40 on a 10-char text styles 3..10.
                // A range left empty or reversed is skipped, since setSpan rejects an end before
                // its start.
                int start = Math.max(0, range.start);
                int end = Math.min(text.length(), range.end);
                if (start < end) {
                    styled.setSpan(spanFor(range.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return styled;
    }

    /**
     * Bold, italic and strikethrough each get their own span. Any other style falls to monospace.
     */
    private static Object spanFor(FormattingData.Style style) {
        switch (style) {
            case BOLD:
                return new StyleSpan(Typeface.BOLD);
            case ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case STRIKETHROUGH:
                return new StrikethroughSpan();
            default:
                return new TypefaceSpan("monospace");
        }
    }
}
