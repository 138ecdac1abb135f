/*
 * Click handler that passes each tap on its view to the fragment's showChatOptions, keeping only
 * the fragment.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatInfoSettingsClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoSettingsClickListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the listener as a plain View.OnClickListener; the constructor is private.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoSettingsClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.showChatOptions();
    }
}
