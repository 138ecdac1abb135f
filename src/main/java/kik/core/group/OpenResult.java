package kik.core.group;

/**
 * The outcome of opening an export: whether it opened and where it is written.
 */
public final class OpenResult {
    private final boolean opened;
    private final String path;

    /**
     * The path is kept as given, whatever opened is; nothing ties the two together.
     */
    public OpenResult(boolean opened, String path) {
        this.opened = opened;
        this.path = path;
    }

    public final boolean isOpened() {
        return this.opened;
    }

    public final String getPath() {
        return this.path;
    }
}
