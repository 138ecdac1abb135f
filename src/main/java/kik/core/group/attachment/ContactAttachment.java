package kik.core.group.attachment;

/**
 * Marks a message through which the server introduces a user the address-book sync found: the
 * message's sender. It neither counts as unread nor is shown.
 */
public final class ContactAttachment extends Attachment {
    public ContactAttachment() {
        // Neither actionable nor displayable: it only marks the message.
        super(false, false);
    }
}
