package lynx.plus.chat.fragment;

import android.view.View;


/**
 * Any click on the attached view opens the public group search from the fragment. The view argument is not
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
        this.fragment.openPublicGroupSearch();
    }
}
