/*
 * Click handler that forwards each tap on its view to the fragment's openAddContact, holding only
 * that fragment.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatInfoSearchClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoSearchClickListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoSearchClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.openAddContact();
    }
}
