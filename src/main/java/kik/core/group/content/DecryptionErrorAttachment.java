package kik.core.group.content;

import kik.core.group.attachment.Attachment;

/**
 * Stands for messages that could not be decrypted and were erased: how many.
 */
public final class DecryptionErrorAttachment extends Attachment {
    private final int erasedCount;

    public DecryptionErrorAttachment(int erasedCount) {
        // Shown but not actionable, so erased messages never count as unread.
        super(false, true);
        this.erasedCount = erasedCount;
    }

    public final int getErasedCount() {
        return this.erasedCount;
    }
}
