package lynx.plus.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lynx.plus.R;

/**
 * The empty conversations list before contacts are synced: it invites the user to sync them, and
 * its button tells the listener the screen gives it.
 */
public class ConversationsEmptySyncContactsView extends LinearLayout {
    private View.OnClickListener syncListener;

    public ConversationsEmptySyncContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.conversations_sync_contacts_button).setOnClickListener(SyncContactsClickListener.create(this));
    }

    public void setOnSyncContactsListener(View.OnClickListener listener) {
        syncListener = listener;
    }

    /**
     * The sync button's click listener calls this. Without a listener set, the tap does nothing.
     * The listener receives this view, not the button.
     */
    void syncContacts() {
        if (syncListener != null) {
            syncListener.onClick(this);
        }
    }
}
