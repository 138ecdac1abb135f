/*
 * Preview view that plays a looping GifDrawable, showing a 1x1 light gray placeholder until
 * content arrives. load records the requested path in url and asks GifLoader for a drawable. On
 * success it posts a check that shows and starts the drawable only if its key still equals url.
 * clear sets url to null, so results that arrive later are not shown.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

import java.util.UUID;

import lynx.plus.gifs.GifLoader;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.widget.BitmapLruCache;
import lynx.plus.widget.ClampedContentPreviewView;
import lynx.plus.widget.ImageDrawable;

/**
 * A view that plays looping GIF animations.
 */
public class GifView extends ClampedContentPreviewView {

    /**
     * The path of the latest load, or null after clear; the posted check compares drawable keys
     * with it.
     */
    String url;
    /**
     * Random per view and fixed for its lifetime.
     */
    private String instanceId = UUID.randomUUID().toString();

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // One light gray pixel used as the default bitmap before any GIF is set.
        Bitmap defaultBmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        defaultBmp.eraseColor(Color.LTGRAY);
        setDefaultBitmap(defaultBmp);
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final Promise<GifDrawable> load(final String path, GifItem.Format format) {
        final Promise<GifDrawable> promise = new Promise<>();

        // Set before the request, so a later load replaces the expected url and older results fail
        // the match.
        url = path;
        GifLoader.getInstance().load(path, format, this).addListener(new PromiseListener<GifDrawable>() {
            @Override
            public void onError(final Throwable error) {
                promise.reject(error);
            }

            @Override
            public void onValue(final GifDrawable drawable) {
                // only show the drawable if this view still expects the same url
                GifLoader.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (url != null && drawable.getKey() != null && drawable.getKey().equals(url)) {
                            setVisibility(VISIBLE);
                            setContentDrawable(drawable);
                            drawable.start();
                        }
                    }
                });

                // The caller's promise resolves even when the drawable was not shown here.
                promise.resolve(drawable);
            }
        });

        return promise;
    }

    @Override
    protected final ImageDrawable createDrawable(final Bitmap smallBitmap, final String key) {
        // Content drawables for this view are BitmapLruCache instances built from the small bitmap
        // and key.
        return new BitmapLruCache(smallBitmap, key);
    }

    public final void clear() {
        // Clearing url first makes any pending posted check fail the match.
        url = null;
        setContentDrawable((Drawable) null);
        resetContent();
    }
}
