package com.fenterex.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.android.volley.Response;

import kik.core.group.UserInfo;

/**
 * Request for a user's profile picture, made from the avatar bytes the user's profile holds. A
 * circular request crops the picture to a circle; a read-only user's picture gets the read-only
 * effect.
 */
public class ProfileRequest extends ImageRequest {
    /**
     * Longest side of a picture scaled small, in pixels.
     */
    static final int SMALL_SIZE = 128;

    private final boolean circular;

    private ProfileRequest(String key, byte[] avatar, Response.Listener<Bitmap> listener, boolean circular, Response.ErrorListener errorListener,
            boolean optimizeResources, boolean scaleSmall, boolean readOnly) {
        // RGB_565 takes 2 bytes per pixel instead of 4 but has no alpha, so circular pictures keep
        // ARGB_8888 for their transparent corners.
        super(key, avatar, listener, scaleSmall ? SMALL_SIZE : 0, scaleSmall ? SMALL_SIZE : 0, ImageView.ScaleType.CENTER_CROP,
                optimizeResources && !circular ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888, errorListener);
        this.circular = circular;
        // Comes from the same user.readOnly that adds "#ro" to the key, so the key and the effect
        // agree.
        readOnly(readOnly);
    }

    /**
     * The request for the user's picture, or null when the user has no picture.
     */
    public static ProfileRequest create(UserInfo user, Response.Listener<Bitmap> listener, boolean circular, Response.ErrorListener errorListener,
            boolean optimizeResources, boolean scaleSmall) {
        if (user == null || user.getAvatar() == null || user.getJid() == null) {
            return null;
        }
        // Circle and read-only are baked into the cached bitmap by transform, so each combination
        // needs its own key.
        String key = "profile:" + user.getJid().getBareJid() + (circular ? "#circle" : "") + (user.readOnly ? "#ro" : "");
        return new ProfileRequest(key, user.getAvatar(), listener, circular, errorListener, optimizeResources, scaleSmall, user.readOnly);
    }

    @Override
    protected Bitmap transform(Bitmap bitmap) {
        // The read-only effect comes first, then the crop, so the greyed picture is what gets cut
        // to a circle.
        Bitmap result = super.transform(bitmap);
        return circular ? circle(result) : result;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    static Bitmap circle(Bitmap bitmap) {
        // The circle's diameter is the shorter side: 200x120 gives 120.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 even for an RGB_565 source, so the area outside the circle can be transparent.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Centres the source under the circle: 200x120 moves 40 pixels left and 0 up.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
