package kik.core.util;

/**
 * A width and a height, in the unit its source gives.
 */
public final class Dimension {
    private final int width;
    private final int height;

    /**
     * No check; zero or negative values are kept as given.
     */
    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
