/*
 * Each entry point looks the GIF up again by key through the shared GIF search service, so nothing
 * is cached here. load sets the listener's bar for one row, and a tap on the action records an
 * analytics event before opening a view intent.
 */
package lynx.plus.chat.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenterex.view.adapters.GifViewBinder;
import com.fenterex.view.adapters.SponsoredGifListener;
import com.lynx.plus.AnalyticsTracker;

import lynx.plus.gifs.model.GifItem;
import lynx.plus.stubs.GifSearchService;

/**
 * Looks a row's GIF up in the GIF service: a sponsored one gets the sponsored bar with the
 * sponsor's name and action; any other GIF none. The action opens where the sponsor points.
 */
public final class DefaultGifLoader implements GifLoader {
    private final AnalyticsTracker analytics;
    private final SponsoredGifListener listener;

    public DefaultGifLoader(AnalyticsTracker analytics, SponsoredGifListener listener) {
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    public void load(String gifKey, GifViewBinder.GifViewHolder holder) {
        GifItem gif = find(gifKey);
        // A null key, a key the service does not know, or an unsponsored GIF all hide the bar and
        // stop here.
        if (gif == null || !gif.isSponsored()) {
            listener.hideSponsoredBar(holder);
            return;
        }
        listener.setTitleText(holder, gif.getSponsorName());
        listener.setGifActionText(holder, gif.getActionText());
        listener.showSponsoredBar(holder);
    }

    @Override
    public void onActionClicked(String gifKey, Context context) {
        GifItem gif = find(gifKey);
        // Nothing is tracked or opened without an action address, and the event is sent before the
        // activity starts.
        if (gif != null && gif.getActionUrl() != null) {
            analytics.createEvent("Sponsored GIF Action Tapped").put("GIF", gifKey).put("Sponsor", gif.getSponsorName()).send();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gif.getActionUrl())));
        }
    }

    private static GifItem find(String gifKey) {
        return gifKey == null ? null : GifSearchService.getInstance().find(gifKey);
    }
}
