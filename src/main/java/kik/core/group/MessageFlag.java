package kik.core.group;

/**
 * A named mark set on a message by one participant.
 */
public final class MessageFlag {
    private final String name;
    private final String participantId;

    /**
     * The flag's name and the id of the participant who set it, kept as given.
     */
    public MessageFlag(String name, String participantId) {
        this.name = name;
        this.participantId = participantId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParticipantId() {
        return this.participantId;
    }
}
