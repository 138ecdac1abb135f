/*
 * Extends a conversation with a member roster, the local user's own permissions and group settings
 * such as notifications, restriction and description. A private lock object guards roster access
 * in the outer methods. The getters hand out copies or freshly sorted lists rather than the live
 * roster. Member roles are kept in the roster as an id-to-role-name map, while the role field
 * holds this user's own Role object built from a RoleType. copyFrom installs a duplicate of
 * another group's roster, and the outer class re-sorts member ids after constructing, copying and
 * adding.
 */
package kik.core.group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kik.core.group.Role.RoleType;
import kik.core.util.TextUtils2;

public final class GroupConversation extends Conversation {
	/**
	 * Guards members; the methods that read or replace the roster take it. It is a plain monitor,
	 * so it can be re-entered, as it is when addMember calls containsMember.
	 */
	private final Object lock = new Object();
	private boolean editable;
	/**
	 * The local user's own permissions, kept apart from the per-member role names held in the
	 * roster.
	 */
	protected Role role = new BasicRole();
	protected boolean restricted = false;
	protected MemberRoster members;
	protected boolean notifications;
	protected String groupDescription;
	
	/**
	 * Passes a null display name and blocked false up to Conversation, then sorts the given roster
	 * in place under the lock. The role argument replaces the BasicRole default.
	 */
	public GroupConversation(final Jid jid, final String id,
			final MemberRoster members, final boolean notifications, final boolean muted, final Role role,
			final String timestamp, final String alias, final String description) {
        super(jid, id, null, muted, timestamp, alias, false);
		
		this.members = members;
		synchronized (this.lock) {
			this.members.sortMembers();
		}
		this.notifications = notifications;
		this.groupDescription = description;
		this.role = role;
	}
	
	private GroupConversation(final Jid jid, final String id,
			final List<String> members, final Role role) {
		// Wraps the given ids in a roster with no bans and an empty role map, so these members
		// read as BASIC through getRole but appear in no role list until a role is set.
		// Notifications and muted are off, and the null timestamp becomes "0".
		this(jid, id, new MemberRoster(members, new ArrayList<String>(), new HashMap<String, String>()), false, false, role, null, null, null);
		
	}
	private GroupConversation(final Jid jid, final String id, final List<String> members) {
		this(jid, id, members, new BasicRole());
	}

	public static GroupConversation copyOf(final GroupConversation original) {
		// Starts from an empty roster and lets copyFrom install a duplicate of the original's
		// roster and settings.
		GroupConversation conversation = new GroupConversation(original.getJid(), "", new ArrayList<String>());
		conversation.copyFrom(original);
		return conversation;
	}

	@Override
	public final void copyFrom(final Conversation other) {
		// The other group's roster is copied under that group's own lock before this lock is
		// taken, so the two locks are never held together. For a non-group argument the roster is
		// null and the check below changes nothing.
		final MemberRoster roster = (other instanceof GroupConversation) ? ((GroupConversation)other).copyRoster() : null;
		synchronized (this.lock) {
			if (this.jid.matchesBare(other.jid) && other instanceof GroupConversation){
				// Saved because super.copyFrom overwrites alias. It is restored, then replaced
				// only by a non-null alias from the other group, so a null there never clears the
				// local one.
				String alias = this.alias;
				super.copyFrom(other);
				// The roster is duplicated, so later member changes in one conversation do not
				// show in the other.
				this.members = roster;
				this.members.sortMembers();
				this.notifications = ((GroupConversation)other).notifications;
				this.role = ((GroupConversation)other).role;
				this.restricted = ((GroupConversation)other).restricted;
				this.groupDescription = ((GroupConversation)other).groupDescription;
				this.alias = alias;
                if (other.alias != null) {
                    this.alias = other.alias;
                }
			}
		}
	}
	
	private MemberRoster copyRoster() {
		synchronized (this.lock) {
			// Builds fresh lists and a fresh map holding the same id strings, so later edits to
			// either roster leave the other unchanged.
			return new MemberRoster(new ArrayList<String>(members.getMemberIds()),
					new ArrayList<String>(members.getBannedIds()), new HashMap<String, String>(members.roles));
		}
	}
	
	public final List<String> getMemberIds() { 
		synchronized (this.lock) {
			// Returns a copy taken under the lock, so callers can change it without touching the
			// roster.
			return new ArrayList<String>(members.getMemberIds());
		} 
	}
	
	public final List<String> getBasicMembers() {
		synchronized (this.lock) {
			// Lists only ids whose role entry is BASIC, in sorted order. Members with no role
			// entry are left out even though getRole reports them as BASIC.
			return sortedList(members.idsWithRole(RoleType.BASIC));
		}
	}
	
	private static List<String> sortedList(final Set<String> list) {
		// Set iteration order is arbitrary, so the ids are sorted into natural string order to
		// give a stable result.
		ArrayList<String> sorted = new ArrayList<String>(list);
		Collections.sort(sorted);
		return sorted;
	}
	
	public final List<String> getBannedMembers() { 
		synchronized (this.lock) {
			return new ArrayList<String>(members.getBannedIds());
		} 
	}	
	
	public final List<String> getRegularAdmins() { 
		synchronized (this.lock) {
			return sortedList(members.getRegularAdminIds());
		}
	}
	
	public final List<String> getSuperAdmins() { 
		synchronized (this.lock) {
			return sortedList(members.getSuperAdminIds());
		}
	}
	
	public final boolean addMember(final String id) {
		synchronized (this.lock) { 
			// Returns true whether or not the id was new. An existing member keeps its role; a new
			// one is added as BASIC and the list is re-sorted.
			if (!containsMember(id)) {
				members.addBasic(id);
				members.sortMembers();
			}
			return true;
		}
	}
	
	public final boolean removeMember(final String id) {
		synchronized (this.lock) {
			// Also drops the role entry; returns whether the id was in the member list.
			return members.removeMember(id);				
		}
	}
	
	private boolean containsMember(final String id) {
		synchronized (this.lock) {
			return members.hasMember(id);
		}
	}
	
	public final void promoteToAdmin(final String id) {
		synchronized (this.lock) {
			// Changes only the role map, so an id that is not in the member list still shows up in
			// admin lists and counts.
			members.setRegularAdmin(id);
		}
	}
	
	public final void demoteToBasic(final String id) {
		synchronized (this.lock) {
			members.setBasic(id);
		}
	}
	
	public final void promoteToSuperAdmin(final String id) {
		synchronized (this.lock) {
			members.setSuperAdmin(id);
		}
	}
	
	public final void resetMemberRole(final String id) {
		synchronized (this.lock) {
			// Same effect as demoteToBasic: the role entry becomes BASIC.
			members.resetBasic(id);
		}
	}
	
	public final RoleType getRole(final String id) {
		synchronized (this.lock) {
			return members.getRoleOf(id);
		}
	}
	
	public final Role createRoleFor(final String id) {
		// Reads the role under the lock but builds the Role object outside it; ids without a role
		// entry get a BasicRole.
		final RoleType role;
		synchronized (this.lock) {
			role = members.getRoleOf(id);
		}
		switch (role) {
		case SUPER_ADMIN: return new SuperAdminRole();
		case REGULAR_ADMIN: return new AdminRole();
		default: return new BasicRole();
		}
	}
	
	public final boolean isAdmin() { return this.role.getRole() == RoleType.REGULAR_ADMIN || this.role.getRole() == RoleType.SUPER_ADMIN; }
	public final Role getRoleObject() { return this.role; }
	public final void setRole(final RoleType role) {
		// No default branch is needed, since all three RoleType values are handled.
		switch (role) {
		case SUPER_ADMIN: this.role = new SuperAdminRole(); return;
		case REGULAR_ADMIN: this.role = new AdminRole(); return;
		case BASIC: this.role = new BasicRole(); return;
		}
	}
	public final boolean isRestricted() { return this.restricted; }
	public final void setRestricted(final boolean restricted) { this.restricted = restricted;
		// Restricting also drops this user to a BasicRole; lifting the restriction leaves the
		// current role in place.
		if (restricted) this.role = new BasicRole();
	}
	public final int getMemberCount() {
		int count;
		// Counts super and regular admins from the role map, not basic members, and adds one when
		// this user is an admin. For example, two super admins, one regular admin and an admin
		// self give 4.
		synchronized (this.lock) {
			count = members.getSuperAdminIds().size();
			count += members.getRegularAdminIds().size();
		}
		if (isAdmin()) {
			count++;
		}
		return count; 
	}
	
	public final int getBannedCount() { synchronized (this.lock) { return this.members.getBannedIds().size(); } }
	
	public final int getMemberListSize() {
		synchronized (this.lock) {
			return members.getMemberIds().size();
		}
	}
	
	public final int getInviteCount() {
		int count;
		synchronized (this.lock) {
			count = members.getMemberIds().size();
		}
		// Member list size plus one when the group is not restricted, so five members give 6 when
		// unrestricted and 5 when restricted.
		if (!this.restricted) count++;
		return count;
	}
	
	public final boolean isNotificationsOn() { return this.notifications; }
	public final void setNotifications(final boolean enabled) { this.notifications = enabled; }
	public final void setEditable(final boolean editable) { this.editable = editable; }
	
	public final boolean isEditable() { return this.editable; }
	
	public final boolean hasDescription() { return !TextUtils2.isNullOrEmpty(groupDescription); }
	public final String getDescription() { return this.groupDescription; }
	public final void setDescription(final String desc) { this.groupDescription = desc; }
	
	@Override
	public final String getIdentifier() { return this.identifier != null ? this.identifier : null; }
	
	public static GroupConversation createGroup(final String jid){
		// Parses the JID, leaves the identifier null, starts with an empty roster and marks the
		// group local.
		final GroupConversation c = new GroupConversation(Jid.parse(jid), null, new ArrayList<String>());
        c.local = true;
        return c;
	}

	@Override
	public final boolean isGroup() {
		return true;
	}
	/**
	 * Holds the member id list, the banned id list and an id-to-role map that stores RoleType
	 * names as strings. It does no locking itself, and its getters return the live lists.
	 */
	public static final class MemberRoster {
		private List<String> memberIds;
		private List<String> bannedIds;
		private HashMap<String, String> roles;
		
		public MemberRoster() {
			this(new ArrayList<String>(), new ArrayList<String>(), new HashMap<String, String>());
		}
		public MemberRoster(final List<String> members, final List<String> banned, final HashMap<String, String> roles) {
			this.memberIds = members;
			this.bannedIds = banned;
			this.roles = roles;
		}
		
		public final void addBasic(final String id) {
			// Appends without a duplicate check, unlike the admin adders;
			// GroupConversation.addMember checks for the id first.
			memberIds.add(id); 
			roles.put(id, RoleType.BASIC.name());
		}
		public final void addRegularAdmin(final String id) {
			if (!memberIds.contains(id)) memberIds.add(id); 
			roles.put(id, RoleType.REGULAR_ADMIN.name());
		}
		public final void addSuperAdmin(final String id) {
			if (!memberIds.contains(id)) memberIds.add(id); 
			roles.put(id, RoleType.SUPER_ADMIN.name());
		}
		
		public final void setRoleOf(final String id, final RoleType role) { roles.put(id, role.name()); }
		public final void setRegularAdmin(final String id) { roles.put(id, RoleType.REGULAR_ADMIN.name()); } 
		public final void setBasic(final String id) { roles.put(id, RoleType.BASIC.name()); }
		public final void setSuperAdmin(final String id) { roles.put(id, RoleType.SUPER_ADMIN.name()); }
		public final void resetBasic(final String id) { roles.put(id, RoleType.BASIC.name()); }
		
		public final List<String> getMemberIds() { return memberIds; }
		public final List<String> getBannedIds() { return bannedIds; }
		public final Set<String> getRegularAdminIds() { 
			return idsWithRole(RoleType.REGULAR_ADMIN);
		}
		public final Set<String> getSuperAdminIds() { 
			return idsWithRole(RoleType.SUPER_ADMIN);
		}
		public final Set<String> idsWithRole(final RoleType role) {
			// Scans the whole role map for values equal to the role's name; it does not check
			// memberIds.
			Set<String> ids = new HashSet<String>();
			for (Map.Entry<String, String> roleEntry : roles.entrySet()) {
				if (roleEntry.getValue().equals(role.name())) ids.add(roleEntry.getKey());
			}
			return ids;
		}
		
		public final void sortMembers() {
			Collections.sort(memberIds);
		}
		
		public final boolean hasMember(final String id) { return memberIds.contains(id); }
		public final boolean removeMember(final String id) {
			roles.remove(id);
			return memberIds.remove(id);
		}
		public final boolean banMember(final String id) {
			// Removes the id from the members and the roles, appends it to the banned list and
			// returns the result of that add.
			memberIds.remove(id);
			roles.remove(id);
			return bannedIds.add(id);
		}
		public final RoleType getRoleOf(final String id) {
			// A missing entry reads as BASIC; a stored string that is not a RoleType name makes
			// valueOf throw IllegalArgumentException.
			final String value = roles.get(id);
			return (value != null) ? RoleType.valueOf(value) : RoleType.BASIC;
		}
	}
}
