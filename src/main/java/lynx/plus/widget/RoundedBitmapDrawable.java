package lynx.plus.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Image drawable with rounded corners: the bitmap fills the bounds and its corners are cut with a
 * radius of a tenth of the shorter side.
 */
public class RoundedBitmapDrawable extends ImageDrawable {
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public RoundedBitmapDrawable(Bitmap bitmap) {
        this(bitmap, null);
    }

    public RoundedBitmapDrawable(Bitmap bitmap, String url) {
        super(bitmap, url);
        // A null bitmap gets no shader; draw returns before asking for it.
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || getBounds().isEmpty()) {
            return;
        }
        rect.set(getBounds());
        // Each axis is stretched on its own, so the aspect can change: a 100x50 bitmap in 200x200
        // bounds scales by 2 and 4.
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        // Translated after scaling so the image starts at the bounds' corner and not at the canvas
        // origin.
        matrix.postTranslate(rect.left, rect.top);
        paint.getShader().setLocalMatrix(matrix);
        // A 200x80 bounds gives an 8-pixel radius.
        float radius = Math.min(rect.width(), rect.height()) / 10f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
