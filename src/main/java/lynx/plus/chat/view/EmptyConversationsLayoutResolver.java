/*
 * Picks the empty-conversations layout from the settings store: the no-button layout once contacts
 * have synced, otherwise the sync-contacts layout.
 */
package lynx.plus.chat.view;

import kik.core.account.SettingsStore;

import lynx.plus.R;

public final class EmptyConversationsLayoutResolver
{
	private SettingsStore state;

	public EmptyConversationsLayoutResolver(SettingsStore state)
	{
		this.state = state;
	}

	public final int getLayoutResource()
	{
		return (state.hasSyncedContacts()) ? R.layout.conversations_empty_no_button_view : R.layout.conversations_empty_sync_contacts_view;
	}
}
