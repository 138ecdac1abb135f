/*
 * Dialog button handler that calls the fragment's report method, with the fragment as its only
 * state.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoReportListener implements DialogInterface.OnClickListener
{
    private final KikChatInfoFragment fragment;

    private ChatInfoReportListener(final KikChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final KikChatInfoFragment fragment) {
        return new ChatInfoReportListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.report();
    }
}
