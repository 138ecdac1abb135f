/*
 * View click listener that calls shareGroup on the fragment captured by create, whatever view was
 * clicked. It holds only that reference, so one instance can be set on several views.
 */
package lynx.plus.chat.fragment;

import android.view.View;


final class ChatInfoShareGroupClickListener implements View.OnClickListener {
    private final KikChatInfoFragment fragment;

    private ChatInfoShareGroupClickListener(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static View.OnClickListener create(final KikChatInfoFragment inFragment) {
        return new ChatInfoShareGroupClickListener(inFragment);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.shareGroup();
    }
}
