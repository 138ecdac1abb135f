/*
 * Attaches formatting data to a message as an attachment that is fixed at construction.
 */
package kik.core.services.content;

import com.fenterex.text.format.model.FormattingData;

import kik.core.group.attachment.Attachment;

/**
 * The formatting of a message's text.
 */
public final class FormattedTextAttachment extends Attachment {
    private final FormattingData formattingData;

    public FormattedTextAttachment(FormattingData formattingData) {
        // Sets both of Attachment's boolean constructor flags to false.
        super(false, false);
        this.formattingData = formattingData;
    }

    public final FormattingData getFormattingData() {
        return this.formattingData;
    }
}
