/*
 * Android text span that replaces a range of characters with the same characters drawn in one
 * color given at construction.
 */
package lynx.plus.chat.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

// Draws its text unchanged in size, but in a fixed color.
public class ColoredTextSpan extends ReplacementSpan
{
    private final int color;

    public ColoredTextSpan(final int color) {
        this.color = color;
    }

    @Override
    public int getSize(final Paint paint, final CharSequence charSequence, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
        // The width is the range measured with the incoming paint, and the font metrics are left
        // untouched, so line height is the same as without the span.
        return (int)paint.measureText(charSequence.subSequence(start, end).toString());
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence charSequence, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        // Changes the color of the paint passed in and does not restore it, then draws the range
        // at baseline y.
        paint.setColor(this.color);
        canvas.drawText(charSequence, start, end, x, y, paint);
    }
}
