package kik.core.group.attachment;

import java.util.List;

/**
 * Choices offered to the reader. A message with choices does not mark the chat updated.
 */
public final class ChoiceAttachment extends Attachment {
    private final List<String> choices;

    public ChoiceAttachment(List<String> choices) {
        super(false, true);
        this.choices = choices;
    }

    public final List<String> getChoices() {
        return this.choices;
    }
}
