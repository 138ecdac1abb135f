package lynx.plus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: a ring that turns once a second while it is shown, three quarters of it drawn, or
 * the part its progress gives once one is set.
 */
public class ProgressWheel extends View {
    private static final long TURN_MILLIS = 1000L;
    private static final int BAR_COLOR = 0xFF5DB5E8;

    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        bar.setColor(BAR_COLOR);
    }

    /**
     * The part of the ring drawn, from 0 to 1; 0 draws the three quarters of a spinner.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the ring stays inside the padding.
        float inset = bar.getStrokeWidth() / 2;
        ring.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The angle comes from the clock, not a frame count, so speed does not depend on frame
        // rate. 250 ms into a turn gives 90°.
        float start = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS;
        // A progress of 0 draws the fixed 270° arc.
        canvas.drawArc(ring, start, progress > 0 ? 360 * progress : 270, false, bar);
        // New frames are scheduled only while the view is shown.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
