package lynx.plus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenterex.cache.ImageRequest;

import kik.core.account.AccountStore2;

import lynx.plus.chat.KikApplication;

/**
 * An image fetched from its URL through the app's content image cache once it is asked for.
 */
public class LegacyLazyLoadingImage extends KikNetworkedImageView {

    public LegacyLazyLoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image at the URL, a picture of the content with the given key; it is cached by its
     * URL.
     */
    public void load(String url, String key, AccountStore2 account) {
        // A null url makes a null request, which shows the default bitmap.
        ImageRequest request = url == null ? null
                : new ImageRequest(url, null, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, null);
        // A size of 0 x 0 loads at the image's own size. A bitmap the cache already holds shows at
        // once, and corners stay square.
        setImageRequest(request, KikApplication.getInstance().getImageCache(), 0, 0, true, false);
    }
}
