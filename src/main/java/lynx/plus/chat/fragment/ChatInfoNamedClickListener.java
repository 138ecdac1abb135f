/*
 * Click handler bound to one String at creation; each tap passes that same text to the fragment's
 * copyToClipboard.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatInfoNamedClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;
    private final String text;

    private ChatInfoNamedClickListener(final KikChatInfoFragment fragment, final String text) {
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * The text cannot change after creation, so a listener is needed for each distinct string to
     * copy.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment, final String text) {
        return new ChatInfoNamedClickListener(fragment, text);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.copyToClipboard(this.text);
    }
}
