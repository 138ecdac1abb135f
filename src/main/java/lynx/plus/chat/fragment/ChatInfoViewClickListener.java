/*
 * Click handler that forwards each tap on its view to the fragment's openMembersList, holding only
 * that fragment.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class ChatInfoViewClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoViewClickListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoViewClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.openMembersList();
    }
}
