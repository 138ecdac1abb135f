/*
 * Receives ChatScrollTracker's events, one call per position that enters or leaves view.
 */
package lynx.plus.chat;

public interface ScrollCallback {
    void onItemShown(int position);

    void onItemHidden(int position);
}
