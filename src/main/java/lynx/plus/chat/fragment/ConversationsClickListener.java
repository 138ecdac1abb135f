package lynx.plus.chat.fragment;

import android.view.View;


/**
 * Any click on the attached view calls access$6300 with the fragment. The view argument is not
 * used.
 */
final class ConversationsClickListener implements View.OnClickListener {
    private final KikConversationsFragment fragment;

    private ConversationsClickListener(final KikConversationsFragment inFragment) {
        this.fragment = inFragment;
    }

    public static View.OnClickListener create(final KikConversationsFragment inFragment) {
        return new ConversationsClickListener(inFragment);
    }

    @Override
    public void onClick(final View view) {
        KikConversationsFragment.access$6300(this.fragment);
    }
}
