package lynx.plus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: a three-quarter ring that turns once a second while it is shown.
 */
public class ProgressWheel extends View {
    private static final long TURN_MILLIS = 1000L;
    private static final int BAR_COLOR = 0xFF5DB5E8;

    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        bar.setColor(BAR_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = bar.getStrokeWidth() / 2;
        ring.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float start = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS;
        canvas.drawArc(ring, start, 270, false, bar);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
