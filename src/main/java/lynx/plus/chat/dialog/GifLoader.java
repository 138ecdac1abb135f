package lynx.plus.chat.dialog;

import android.content.Context;

import com.fenterex.view.adapters.GifViewBinder;

/**
 * Fills in what a GIF row shows beside the GIF: its sponsor, and the action the sponsor offers.
 */
public interface GifLoader {
    void load(String gifKey, GifViewBinder.GifViewHolder holder);

    /**
     * The context starts whatever the action opens.
     */
    void onActionClicked(String gifKey, Context context);
}
