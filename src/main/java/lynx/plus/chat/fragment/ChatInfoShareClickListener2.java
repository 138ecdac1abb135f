package lynx.plus.chat.fragment;

import android.view.View;


/**
 * A click on the attached view calls shareGroup on the captured fragment. The view argument is not
 * used.
 */
final class ChatInfoShareClickListener2 implements View.OnClickListener {
    private final KikChatInfoFragment fragment;

    private ChatInfoShareClickListener2(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static View.OnClickListener create(final KikChatInfoFragment inFragment) {
        return new ChatInfoShareClickListener2(inFragment);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.shareGroup();
    }
}
