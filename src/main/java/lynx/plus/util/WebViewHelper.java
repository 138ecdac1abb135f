package lynx.plus.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets web views up to run the web pages the app shows: scripts and their storage on, and the
 * app named in the user agent.
 */
public final class WebViewHelper {
    private final Context context;

    public WebViewHelper(Context context) {
        this.context = context;
    }

    public void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The package name is appended to the platform's agent after a space. Calling configure
        // twice on one view appends it twice.
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getPackageName());
    }
}
