package lynx.plus.chat.theme;

import android.content.Context;

import kik.core.account.LocalStorage;

import lynx.plus.R;
import lynx.plus.chat.notification.Notifier;

/**
 * The chat bubbles' colour scheme: holds the context, the notifier and the account storage. The
 * user's own messages sit on the right, the others' on the left, each side in its colours.
 */
public final class BubbleColorScheme {
    private final Context context;
    private final Notifier notifier;
    private final LocalStorage storage;

    public BubbleColorScheme(Context context, Notifier notifier, LocalStorage storage) {
        this.context = context;
        this.notifier = notifier;
        this.storage = storage;
    }

    public ColorState getLeftBubbleColors() {
        return new ColorState(color(R.color.chat_bubble_left), color(R.color.chat_bubble_left_text), color(R.color.chat_bubble_left_link));
    }

    public ColorState getRightBubbleColors() {
        return new ColorState(color(R.color.chat_bubble_right), color(R.color.chat_bubble_right_text), color(R.color.chat_bubble_right_link));
    }

    /**
     * The colours of content bubbles: their texts drawn over an image, and the bubbles' own.
     */
    public BubbleColors getBubbleColors() {
        // The overlay uses its text colour for links as well, so links drawn over an image look
        // like the rest of the text.
        return new BubbleColors(new ColorState(color(R.color.content_overlay_color), color(R.color.content_overlay_text), color(R.color.content_overlay_text)),
                getContentBubbleStyle());
    }

    /**
     * The colours of a content bubble and the texts in it.
     */
    public ColorState getContentBubbleStyle() {
        // Links in a content bubble take the left side's link colour, as getLinkColor does.
        return new ColorState(color(R.color.content_bubble), color(R.color.content_bubble_text), color(R.color.chat_bubble_left_link));
    }

    /**
     * The links' colour in left-side bubbles.
     */
    public int getLinkColor() {
        return color(R.color.chat_bubble_left_link);
    }

    private int color(int id) {
        // The null theme resolves the colour without theme attributes. This overload of getColor
        // needs API level 23 or later.
        return this.context.getResources().getColor(id, null);
    }
}
