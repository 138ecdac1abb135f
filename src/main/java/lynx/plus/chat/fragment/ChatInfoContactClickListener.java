/*
 * Click handler bound to one Conversation at creation; each tap calls the fragment's openChat with
 * that same conversation.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import kik.core.group.Conversation;

final class ChatInfoContactClickListener implements View.OnClickListener
{
    private final KikChatInfoFragment fragment;
    private final Conversation contact;

    private ChatInfoContactClickListener(final KikChatInfoFragment fragment, final Conversation contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    /**
     * A separate listener is needed for each conversation, since the Conversation cannot be
     * changed after creation.
     */
    public static View.OnClickListener create(final KikChatInfoFragment fragment, final Conversation conversation) {
        return new ChatInfoContactClickListener(fragment, conversation);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.openChat(this.contact);
    }
}
