package lynx.plus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.fenterex.cache.ImageCache;
import com.fenterex.cache.ImageRequest;

import lynx.plus.chat.KikApplication;

/**
 * ImageView that shows the bitmap of an image request loaded through an ImageCache. Until the
 * bitmap arrives, and when the load fails, it shows its default bitmap. Setting another request
 * drops the one in flight.
 */
public class KikNetworkedImageView extends ImageView {
    protected Bitmap defaultBitmap;
    private ImageRequest request;
    private ImageCache imageCache;
    private ImageCache.LoaderResponse pending;
    private Bitmap loadedBitmap;
    private boolean roundCorners;

    public KikNetworkedImageView(Context context) {
        super(context);
    }

    public KikNetworkedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KikNetworkedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the request through the cache, at most maxWidth x maxHeight (0: the image's size).
     * With useCache a bitmap the cache already holds is shown at once; with roundCorners the
     * bitmap is drawn with rounded corners. A null request shows the default bitmap.
     */
    public void setImageRequest(ImageRequest request, ImageCache imageCache, int maxWidth, int maxHeight, boolean useCache, boolean roundCorners) {
        // Asking again for the key already loaded keeps the shown bitmap and the load state as
        // they are. A new cache or roundCorners value passed here is then ignored.
        if (request != null && this.request != null && loadedBitmap != null
                && request.getCacheKey().equals(this.request.getCacheKey())) {
            return;
        }
        clearLoading();
        this.request = request;
        this.imageCache = imageCache;
        this.roundCorners = roundCorners;
        // Cleared before the load starts, so a default bitmap set while it runs is shown.
        loadedBitmap = null;
        if (request == null || imageCache == null) {
            showDefault();
            return;
        }
        // The callbacks compare by reference. Once another request is set, even one with the same
        // cache key, this load's late responses and errors are dropped.
        final ImageRequest current = request;
        pending = imageCache.load(request, new ImageCache.LoaderCallback() {
            @Override
            public void onResponse(ImageCache.LoaderResponse response, boolean immediate) {
                if (current == KikNetworkedImageView.this.request) {
                    onImageLoaded(response, immediate);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (current == KikNetworkedImageView.this.request) {
                    clearLoading();
                    showDefault();
                }
            }
        }, maxWidth, maxHeight, useCache);
    }

    /**
     * Called with each response of the current request: a bitmap is shown as the loaded image, an
     * immediate empty response shows the default bitmap while the load goes on.
     */
    protected void onImageLoaded(ImageCache.LoaderResponse response, boolean immediate) {
        // A bitmap ends the load. Dropping pending keeps a later clearLoading from cancelling a
        // finished response.
        if (response.getBitmap() != null) {
            pending = null;
            setLoadedBitmap(response.getBitmap());
        } else if (immediate) {
            showDefault();
        }
    }

    /**
     * Drops the load in flight, if any; its result is no longer shown.
     */
    protected void clearLoading() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    /**
     * Drops the request and shows the default bitmap.
     */
    public void resetImage() {
        clearLoading();
        request = null;
        loadedBitmap = null;
        showDefault();
    }

    /**
     * The bitmap shown while nothing is loaded; it replaces what is shown unless an image is
     * loaded.
     */
    public void setDefaultBitmap(Bitmap bitmap) {
        defaultBitmap = bitmap;
        // Only replaces the picture while no loaded image is shown.
        if (loadedBitmap == null) {
            showDefault();
        }
    }

    /**
     * The drawable resource shown while nothing is loaded.
     */
    public void setDefaultDrawable(int resId) {
        setDefaultBitmap(KikApplication.getDrawableBitmap(resId));
    }

    protected ImageDrawable createDrawable(Bitmap bitmap, String url) {
        // Picked on every call from the current roundCorners flag, so the default bitmap gets
        // rounded corners too.
        return roundCorners ? new RoundedBitmapDrawable(bitmap, url) : new BitmapLruCache(bitmap, url);
    }

    protected void showBitmap(Bitmap bitmap) {
        // The cache key goes in as the drawable's url; it is null once the request is dropped.
        setImageDrawable(createDrawable(bitmap, request == null ? null : request.getCacheKey()));
    }

    /**
     * Shows the bitmap as the result of the current request.
     */
    protected void setLoadedBitmap(Bitmap bitmap) {
        loadedBitmap = bitmap;
        showBitmap(bitmap);
    }

    /**
     * Shows a bitmap the caller took from the cache itself, in place of any load in flight.
     */
    protected void displayCachedBitmap(Bitmap bitmap) {
        // Cancels first; otherwise a response for the same request could still arrive and replace
        // this bitmap.
        clearLoading();
        setLoadedBitmap(bitmap);
    }

    private void showDefault() {
        if (defaultBitmap != null) {
            showBitmap(defaultBitmap);
        } else {
            // With no default bitmap the view shows nothing.
            setImageDrawable(null);
        }
    }
}
