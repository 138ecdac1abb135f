/*
 * Dialog button handler that closes its dialog through the static
 * KikChatInfoFragment.dismissDialog; one shared instance is reached through getInstance.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class ChatInfoDismissListener implements DialogInterface.OnClickListener
{
    // Stateless, so one shared instance serves every dialog.
    private static final ChatInfoDismissListener instance;
    
    static {
        instance = new ChatInfoDismissListener();
    }
    
    private ChatInfoDismissListener() {
    }
    
    public static DialogInterface.OnClickListener getInstance() {
        return ChatInfoDismissListener.instance;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        KikChatInfoFragment.dismissDialog(dialogInterface);
    }
}
