package kik.core.events;

/**
 * Announces what happens to groups.
 */
public interface GroupEventSource {
    /**
     * ordinal() follows this order, so inserting a kind shifts the ordinals of those after it.
     */
    enum Event {
        JOINED, LEFT, UPDATED
    }
}
