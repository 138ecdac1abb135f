package com.fenterex.cards.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kik.core.account.ConversationStore;
import kik.core.group.content.MessageContent;
import kik.core.settings.SettingsStore;
import lynx.plus.util.WebViewHelper;

/**
 * The web view of a web card shown in a chat row: it shows the page of the content bound to it,
 * asks its host before the page learns the device's location, passes on how its pages load to
 * the load listener set, and keeps a preview of what it shows once it is revealed.
 */
public class WidgetWebView extends WebView implements LoadListener {
    private final PreviewCache previewCache;
    private WebCardController controller;
    private LoadListener loadListener;
    private MessageContent content;
    private String conversationId;

    public WidgetWebView(Context context, WebViewHelper helper, final WebCardHost host, SettingsStore settings, ConversationStore conversations,
                         PreviewCache previewCache) {
        super(context);
        this.previewCache = previewCache;
        helper.configure(this);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                host.allowGeolocation(origin, callback);
            }
        });
    }

    /**
     * The controller running the card in this view.
     */
    public void setController(WebCardController controller) {
        this.controller = controller;
    }

    /**
     * Who hears how the next pages load; null for nobody.
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onLoadSuccess() {
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    @Override
    public void onLoadFailed(String url) {
        if (loadListener != null) {
            loadListener.onLoadFailed(url);
        }
    }

    /**
     * The content whose page the view shows; null before any.
     */
    public MessageContent getBoundContent() {
        return content;
    }

    public void setContent(MessageContent content, String conversationId) {
        this.content = content;
        this.conversationId = conversationId;
    }

    /**
     * The page shows now: what it shows is kept as the content's preview.
     */
    public void onRevealed() {
        if (content != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap preview = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(preview));
            previewCache.putPreview(content.getId(), preview);
        }
    }
}
