package kik.core.group.attachment;

/**
 * A list of members, as the text shown for it.
 */
public final class MemberListAttachment extends Attachment {
    private final String value;
    private final String attributedId;

    public MemberListAttachment(String value) {
        // No attribution: getAttributedId returns null for a list made this way.
        this(value, null);
    }

    /**
     * A list the given user's action brought about (who added the members).
     */
    public MemberListAttachment(String value, String attributedId) {
        // Actionable, so a member list counts for the chat's unread state.
        super(true, true);
        this.value = value;
        this.attributedId = attributedId;
    }

    /**
     * The jid of the user the list is attributed to; null when none.
     */
    public final String getAttributedId() {
        return this.attributedId;
    }

    public final String getValue() {
        return this.value;
    }
}
