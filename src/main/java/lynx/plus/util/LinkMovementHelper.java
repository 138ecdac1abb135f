package lynx.plus.util;

import android.text.method.LinkMovementMethod;

/**
 * Moves through a text's links and hands a tap to the link under it; one instance serves all.
 */
public final class LinkMovementHelper extends LinkMovementMethod {
    /**
     * It keeps no state of its own text, so every TextView can share it.
     */
    private static final LinkMovementHelper INSTANCE = new LinkMovementHelper();

    private LinkMovementHelper() {
    }

    public static LinkMovementHelper getInstance() {
        return INSTANCE;
    }
}
