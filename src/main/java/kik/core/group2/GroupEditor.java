package kik.core.group2;

/**
 * Edits of a group's settings and how far they got.
 */
public final class GroupEditor {
    public enum Status {
        IDLE, SAVING, SAVED, FAILED
    }

    /**
     * Not instantiable; it only holds the Status enum.
     */
    private GroupEditor() {
    }
}
