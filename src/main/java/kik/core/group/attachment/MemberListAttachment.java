package kik.core.group.attachment;

/**
 * A list of members, as the text shown for it.
 */
public final class MemberListAttachment extends Attachment {
    private final String value;

    public MemberListAttachment(String value) {
        super(true, true);
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
