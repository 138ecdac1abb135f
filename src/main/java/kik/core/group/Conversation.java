/*
 * Models one chat peer identified by its bare JID; equals and hashCode compare only that bare JID.
 * Every constructor chains down to the full one, which checks the JID and normalises the
 * timestamp. create and copyOf go through a private constructor, then set the local flag or pull
 * in another instance's fields. copyFrom and copyFlags move state between instances, and copyFrom
 * acts only when the bare JIDs match; GroupConversation overrides copyFrom to add its roster. The
 * fields are plain mutable state with no locking in this class.
 */
package kik.core.group;

import java.util.List;

public class Conversation {
	public static abstract class Marker {}
	
	protected final Jid jid;
	protected String identifier;
	protected String displayName;
	protected String alias;
    protected boolean local;
    protected byte[] avatar;
    protected int unreadCount;
    protected boolean muted;
    protected boolean pinned;
    protected boolean blocked;
    protected boolean verified;
    protected boolean archived;
    protected boolean readOnly;
    protected boolean legacy;
    protected List<String> tags;
    protected String timestamp = "0";
    protected String statusText;
    protected String profilePicUrl;
	protected boolean dirty;
	/** Set once the user has added the contact, as against a user whose profile was only looked up. */
	protected boolean inRoster;
	
	/**
	 * Every other constructor reaches this one; it throws IllegalArgumentException for a null peer
	 * or one lacking a node or domain.
	 */
	public Conversation(final Jid peer, final String id, final String name, final boolean muted,
			final boolean localOnly, final String timestamp, final String alias,
			final boolean pinned, final boolean archived, final boolean blocked,
			final boolean verified, final boolean legacy, final int unreadCount,
			final boolean readonly, final byte[] avatar, final boolean dirty) {
		if (peer == null || peer.getNode() == null || peer.getDomain() == null) throw new IllegalArgumentException("Invalid JID");
		// Null becomes "0" and "0" stays as it is; any other value has its last three characters
		// replaced by "000", so "1234567" becomes "1234000". A non-zero value shorter than three
		// characters makes substring throw.
		this.timestamp = (timestamp != null) ?
                        timestamp.equals("0") ? "0" : timestamp.substring(0, timestamp.length() - 3) + "000"
                        : "0";
        this.alias = alias;
        // Stores a new Jid built from the peer's node and domain with null as its third part,
        // rather than the object that was passed in.
        this.jid = new Jid(peer.getNode(), peer.getDomain(), null);
		this.identifier = id;
		this.displayName = name;
		this.muted = muted;
        this.local = localOnly;
		this.pinned = pinned;
		this.archived = archived;
		this.blocked = blocked;
		this.verified = verified;
		this.legacy = legacy;
		this.unreadCount = unreadCount;
		this.readOnly = readonly;
		this.avatar = avatar;
		this.dirty = dirty;
	}
	
	/**
	 * Used by create and copyOf: id and alias are null, the timestamp is "0", the unread count is
	 * 0 and every flag is false.
	 */
	private Conversation(final Jid jid, final String name) {
		this(jid, null, name, false, "0", null, false);
	}
	
	public Conversation(final Jid jid, final String id, final String name, final boolean muted, final String timestamp, final String alias){
		this(jid, id, name, muted, timestamp, alias, false);
	}
	
	public Conversation(final Jid jid, final String id, final String name, final boolean muted, final String timestamp, final String alias, final boolean blocked){
		this(jid, id, name, muted, false, timestamp, alias, false, false, blocked, false, false, 0, false, null, false);
	}
	
	/**
	 * The name is "" and the conversation stays local until setProfile clears the flag; a parsed
	 * JID without a node or domain makes the constructor throw.
	 */
	public static Conversation create(final String jid) {
		Conversation c = new Conversation(Jid.parse(jid), "");
        c.local = true;
        return c;
	}
	
	/**
	 * Builds a blank conversation for the same JID and fills it through copyFrom. Tags, status
	 * text and profile picture URL are not carried over, and the avatar array is shared with the
	 * original.
	 */
	public static Conversation copyOf(Conversation original) {
		Conversation conversation = new Conversation(original.jid, "");
		conversation.copyFrom(original);
		return conversation;
	}
	
	public final Jid getJid() {
		return jid;
	}
	
	/**
	 * Returns the bare JID string, not the identifier set by setIdentifier or setProfile.
	 */
	public final String getId() {
		return jid.getBareJid();
	}
	
	public String getIdentifier() {
		return identifier;
	}
	public final void setIdentifier(final String id) {
		this.identifier = id;
	}
	/**
	 * Never returns null; an unset name reads as an empty string.
	 */
	public final String getDisplayName() {
		return (displayName == null) ? "" : displayName;
	}
	public final int getUnreadCount() {
		return unreadCount;
	}
	public final void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	public final boolean isLocal() {
		return local;
	}
	/**
	 * The user's profile as the server answers it: the contact is then no longer local.
	 */
	public final void setProfile(final String username, final String name) {
		this.identifier = username;
		this.displayName = name;
		this.local = false;
	}
	public final boolean isInRoster() {
		return inRoster;
	}
	public final void setInRoster(boolean inRoster) {
		this.inRoster = inRoster;
	}
	public final boolean isArchived() {
		return archived;
	}
	public final void setArchived(boolean archived) {
		this.archived = archived;
	}
	public final boolean isReadOnly() {
		return readOnly;
	}
	public final void setReadOnly(boolean readonly) {
		this.readOnly = readonly;
	}
	
	public final void setAvatar(byte[] data) {
		this.avatar = data;
	}
	
	public final byte[] getAvatar() {
		return avatar;
	}
	public final boolean isDirty() {
		return dirty;
	}
	public final void setDirty(boolean value) {
		dirty = value;
	}
	public final void setStatusText(final String text) {
		statusText = text;
	}
	public final String getStatusText() {
		return statusText;
	}
	
	public final List<String> getTags() {
		return tags;
	}
	public final void setTags(List<String> tags) {
		this.tags = tags;
	}
	
	public final boolean isBlocked() {
		return blocked;
	}
	public final boolean isVerified() {
		return verified;
	}
	public final boolean isMuted() {
		return muted;
	}
	
	public final void setMuted(boolean muted) {
		this.muted = muted;
	}
	
	public final boolean isPinned() {
		return pinned;
	}
	
	public final void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
	
	/**
	 * Reads the same field as isBlocked.
	 */
	public final boolean isBlockedFlag() {
		return blocked;
	}
	
	public final void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
	
	public final boolean isVerifiedFlag() {
		return verified;
	}
	
	public final void setVerified(boolean verified) {
		this.verified = verified;
	}

	/**
	 * Where the full profile picture is fetched from; null when there is none.
	 */
	public final String getProfilePicUrl() {
		return profilePicUrl;
	}

	public final void setProfilePicUrl(final String url) {
		this.profilePicUrl = url;
	}

	public final String getAlias() {
		return alias;
	}
	public final void setAlias(final String alias) {
		this.alias = alias;
	}
	public final String getTimestamp() {
		return timestamp;
	}

	/**
	 * Copies only muted, pinned, blocked, verified and the unread count, and unlike copyFrom it
	 * does not check the JID.
	 */
	public final void copyFlags(final Conversation c) {
		this.muted = c.muted;
		this.pinned = c.pinned;
		this.blocked = c.blocked;
		this.verified = c.verified;
		this.unreadCount = c.unreadCount;
	}
	
	/**
	 * When the bare JIDs differ, nothing changes and no error is raised. On a match the avatar
	 * array is shared rather than duplicated, and tags, statusText and profilePicUrl keep this
	 * instance's values.
	 */
	public void copyFrom(final Conversation other) {
		if (this.jid.matchesBare(other.jid)) {
			// only copy if the bare JIDs match
			this.identifier = other.identifier;
			this.displayName = other.displayName;
            this.local = other.local;
			this.timestamp = other.timestamp;
			this.alias = other.alias;
			this.archived = other.archived;
			this.readOnly = other.readOnly;
			this.avatar = other.avatar;
			this.dirty = other.dirty;
			this.legacy = other.legacy;
			this.inRoster = other.inRoster;
			
			copyFlags(other);
		}
	}
	
	public boolean isGroup() {
		return false;
	}
	
	@Deprecated
	public final void setLegacy(boolean legacy) {
		this.legacy = legacy;
	}
	
	@Deprecated
	public final boolean isLegacy() {
		return legacy;
	}
	@Deprecated
	public final boolean isLegacyOrBlocked() {
		// True when either the legacy flag or the blocked flag is set.
		return legacy || blocked;
	}
	
	@Override
	public boolean equals(Object other) {
		if (other != null && other instanceof Conversation) {
			Conversation conversation = (Conversation) other;
			return this.jid.getBareJid().equals(conversation.jid.getBareJid());
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same bare JID string that equals compares, so the two stay consistent in hash
		// sets and maps.
		return 31 + this.jid.getBareJid().hashCode();
	}
}
