package kik.core.group;

/**
 * The filters a message thread's view can be given to pick the messages it shows.
 */
public final class MessageFilters {
    /**
     * Not instantiable; it only groups the Filter type.
     */
    private MessageFilters() {
    }

    public interface Filter {
        boolean accept(Message2 message);
    }
}
