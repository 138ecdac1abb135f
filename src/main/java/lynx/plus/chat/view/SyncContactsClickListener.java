/*
 * Forwards any click on the view it is attached to into the owner's syncContacts, ignoring which
 * view was clicked. Instances are made through create, each bound to one owner.
 */
package lynx.plus.chat.view;

import android.view.View;

final class SyncContactsClickListener implements View.OnClickListener
{
	private final ConversationsEmptySyncContactsView owner;

	private SyncContactsClickListener(ConversationsEmptySyncContactsView owner)
	{
		this.owner = owner;
	}

	public static View.OnClickListener create(ConversationsEmptySyncContactsView owner)
	{
		return new SyncContactsClickListener(owner);
	}

	@Override
	public final void onClick(View v)
	{
		owner.syncContacts();
	}
}
