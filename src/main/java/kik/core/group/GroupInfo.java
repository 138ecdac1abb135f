/*
 * Holds a group's summary. The first constructor takes a member list, sorts it in place with
 * MemberComparator and derives the count from its size. The second takes only a count and an
 * invite code, leaving members and creatorId null.
 */
package kik.core.group;

import java.util.Collections;
import java.util.List;
import kik.core.util.TextUtils2;

public final class GroupInfo {
	private String groupId, groupName, creatorId, description, photoUrl, inviteCode;
	private List<GroupMember> members;
	private int memberCount;
	
	public GroupInfo(final String id, final String name, final String photoUrl, final String creatorId, final String description, final List<GroupMember> memberList) {
		this.groupId = id;
		this.groupName = name;
		this.photoUrl = photoUrl;
		this.members = memberList;
		this.memberCount = memberList.size();
		Collections.sort(this.members, MemberComparator.getInstance());
		this.description = description;
		this.creatorId = creatorId;
	}
	
	public GroupInfo(final String id, final String name, final int memberCount, final String description, final String photoUrl, final String inviteCode) {
		this.groupId = id; this.inviteCode = inviteCode; this.groupName = name; this.memberCount = memberCount;
		this.description = description; this.photoUrl = photoUrl; this.inviteCode = inviteCode;
	}
	
	public final String getGroupId() { return groupId; }
	public final String getGroupName() { return groupName; }
	/**
	 * Falls back to the group id only when the id is non-empty and the name is null or empty: id
	 * "g1" with name "" gives "g1".
	 */
	public final String getDisplayName() { return (hasName() && TextUtils2.isNullOrEmpty(groupName)) ? groupId : groupName; }
	public final List<GroupMember> getMembers() { return members; }
	public final String getDescription() { return description; }
	/**
	 * Formats the count, a slash and 50, so 12 members give "12/50".
	 */
	public final String getMemberCountText() {return Integer.toString(memberCount) + "/" + Integer.toString(50); }
	public final boolean hasName() { return !TextUtils2.isNullOrEmpty(groupId); }
	public final String getInviteCode() { return inviteCode; }
	public final String getPhotoUrl() { return photoUrl; }
}
