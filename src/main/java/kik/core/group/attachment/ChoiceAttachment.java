package kik.core.group.attachment;

import java.util.List;

import kik.core.group.SuggestedResponse;

/**
 * The suggested responses offered to the reader. A message with choices does not mark the chat updated.
 */
public final class ChoiceAttachment extends Attachment {
    private final List<SuggestedResponse> choices;

    public ChoiceAttachment(List<SuggestedResponse> choices) {
        // Not actionable, so choices alone never count for unread state; they are still shown.
        super(false, true);
        this.choices = choices;
    }

    public final List<SuggestedResponse> getChoices() {
        return this.choices;
    }
}
