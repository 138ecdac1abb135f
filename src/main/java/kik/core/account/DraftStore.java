/*
 * Declares get, set and clear operations for a single Snapshot value.
 */
package kik.core.account;

import kik.core.group.Snapshot;

public abstract interface DraftStore {

	public abstract Snapshot getDraft();

	public abstract void setDraft(Snapshot draft);

	public abstract void clearDraft();
}
