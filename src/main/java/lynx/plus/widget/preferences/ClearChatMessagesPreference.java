/*
 * Setting that asks the user before clearing chat messages. A click opens a clear or cancel dialog
 * scoped to the preference's fragment. Clear runs a ClearChatMessagesAction built on this
 * preference, and clearChatMessages removes every active and archived conversation from the group
 * store, then sends one analytics event with the count.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import kik.core.account.GroupStore;
import kik.core.group.MessageBin;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikScopedDialogFragment;

/**
 * "Clear all chat messages": asks first, then removes every conversation's messages.
 */
public class ClearChatMessagesPreference extends KikModalPreference {
    /**
     * Both are read by clearChatMessages, so they must be set before it runs; nothing in this
     * class assigns them.
     */
    AnalyticsTracker analyticsTracker;
    GroupStore groupStore;

    public ClearChatMessagesPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final KikScopedDialogFragment fragment = getScopedFragment();
        KikDialogFragment dialog = new KikDialogFragment.DialogBuilder()
                .setTitle(fragment.getString(R.string.title_clear_chat_messages))
                .setMessage(fragment.getString(R.string.clear_chat_messages_prompt))
                .setPositiveButton(fragment.getString(R.string.title_clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog interface is passed on with the action, which is built around
                        // this preference.
                        ClearChatMessagesAction.create(ClearChatMessagesPreference.this).run(dialogInterface);
                    }
                })
                .setNegativeButton(fragment.getString(R.string.title_cancel), null)
                .build();
        // The dialog is shown modal to the fragment under a fixed tag; returning true marks the
        // click as handled.
        fragment.showDialog(dialog, KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "clearChatMessages");
        return true;
    }

    /**
     * Removes every conversation, archived ones too, with its messages.
     */
    void clearChatMessages() {
        // Active and archived bins are copied into a new list, so the loop walks its own list
        // while bins are removed from the store.
        List<MessageBin> bins = new ArrayList<MessageBin>(groupStore.getActiveBins());
        bins.addAll(groupStore.getArchivedBins());
        for (MessageBin bin : bins) {
            groupStore.removeBin(bin.getBinId());
        }
        // The count is every bin removed. Three active and two archived give "5", and with no
        // conversations "0" is still sent.
        analyticsTracker.createEvent("Chat Messages Cleared").put("Conversations", Integer.toString(bins.size())).build().send();
    }
}
