package lynx.plus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenterex.cache.ImageRequest;

import kik.core.account.AccountStore2;
import kik.core.group.content.MessageContent;

import lynx.plus.chat.KikApplication;

/**
 * A small icon loaded from a URL through the app's image cache, such as the icon of the app that
 * sent a piece of content.
 */
public class IconImageView extends KikNetworkedImageView {
    /** The content attribute that names its app's icon. */
    private static final String ICON_URL = "icon-url";

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the icon at the URL; a null URL shows none.
     */
    public void loadIconUrl(String url, AccountStore2 account) {
        // A null URL gives a null request, so the view shows no icon.
        ImageRequest request = url == null ? null
                : new ImageRequest(url, null, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null);
        setImageRequest(request, KikApplication.getInstance().getImageCache(), 0, 0, true, false);
    }

    /**
     * Shows the icon of the app the content comes from; false when the content names none.
     */
    public boolean loadAppIcon(MessageContent content, AccountStore2 account) {
        String url = content.getAttribute(ICON_URL);
        // The load runs even for a null URL, so an icon shown before is dropped before false is
        // returned.
        loadIconUrl(url, account);
        return url != null;
    }
}
