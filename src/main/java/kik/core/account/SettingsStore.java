package kik.core.account;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;

/**
 * Enabled state is available three ways: a synchronous isEnabled, a Promise from fetchEnabled, and
 * the observeEnabled stream.
 */
public abstract interface SettingsStore {
	public abstract void reset();

	/**
	 * Opts in to matching the address book, enabling it; the source says where the user chose it.
	 */
	public abstract void optIn(String source);

	public abstract void optOut(String source);

	public abstract boolean isFindableByFriends();

	/**
	 * Whether people who have the user's phone number may find the user; kept at once.
	 */
	public abstract void setFindableByFriends(boolean findable);

	public abstract boolean isEnabled();

	/**
	 * True once the user's contacts are synced: they have opted in to matching their address book.
	 */
	public abstract boolean hasSyncedContacts();

	public abstract Promise<Boolean> fetchEnabled();

	public abstract void setToken(String token);

	/**
	 * Boxed, so it can be null, unlike isEnabled.
	 */
	public abstract Boolean getEnabled();

	public abstract void removeKey(String key);

	public abstract void setKey(String jid);

	public abstract Promise<Void> save();

	public abstract void setOwner(String jid);

	public abstract void setExportStore(ExportStore store);

	public abstract void setLocale(String locale);

	public abstract void setEnabled(Boolean enabled);

	public abstract boolean needsUpgrade();

	public abstract Subscribers<Boolean> observeEnabled();

	public abstract Subscribers<Outcome> observeOutcome();

	public abstract String getKey();

	public abstract int getVersion();

	public abstract boolean isLoaded();

	/**
	 * The account's verified phone number; null until one is verified.
	 */
	public abstract String getPhoneNumber();

	/**
	 * Kept at once, without waiting for save.
	 */
	public abstract void setPhoneNumber(String phoneNumber);

	/**
	 * A number the user typed in to be found by, kept at once; it counts as unverified until a
	 * verified one replaces it.
	 */
	public abstract void setManualPhoneNumber(String phoneNumber);

	public abstract boolean isPhoneNumberUnverified();

	/**
	 * Whether the user has chosen to be findable by friends: a State constant.
	 */
	public abstract int getState();

	/**
	 * Only two outcomes, as published by observeOutcome: of each address-book sync, else of each
	 * save.
	 */
	public static enum Outcome {
		SUCCEEDED, FAILED
	}

	/**
	 * Integer constants rather than an enum. The class is final, so nothing extends it.
	 */
	public static final class State {
		public static final int UNDECIDED = 1;
		public static final int FINDABLE = 2;
		public static final int NOT_FINDABLE = 3;

		/**
		 * Lists all three constants in ascending order.
		 */
		private static final int VALUES[] = { UNDECIDED, FINDABLE, NOT_FINDABLE };

		protected State() {}
	}
}
