package com.fenterex.view.adapters;

/**
 * Where a GIF row's sponsored bar is shown and filled in.
 */
public interface SponsoredGifListener {
    /**
     * Each call names the row's holder, so one listener can serve every row.
     */
    void hideSponsoredBar(GifViewBinder.GifViewHolder holder);

    void showSponsoredBar(GifViewBinder.GifViewHolder holder);

    void setGifActionText(GifViewBinder.GifViewHolder holder, String text);

    void setTitleText(GifViewBinder.GifViewHolder holder, String text);
}
