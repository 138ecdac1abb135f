package lynx.plus.util;

import android.view.View;

import com.lynx.plus.spans.ChatSpan;

/**
 * A link TextLinkifier found in a text: a tap hands its URL to the callback.
 */
public class LinkSpan extends ChatSpan {

    /**
     * Opens what a tapped link names.
     */
    public interface Callback {
        /**
         * Called from onClick, on the thread that delivers the click.
         */
        void onLinkClicked(String url);
    }

    private final String url;
    private final Callback callback;

    public LinkSpan(String url, Callback callback) {
        // The url is kept as matched and handed on unchanged.
        this.url = url;
        this.callback = callback;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public void onClick(View widget) {
        // With no callback, a tap does nothing.
        if (this.callback != null) {
            this.callback.onLinkClicked(this.url);
        }
    }
}
