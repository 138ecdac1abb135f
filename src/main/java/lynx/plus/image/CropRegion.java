package lynx.plus.image;

import android.graphics.Point;

/**
 * A crop rectangle kept inside its image: at least one pixel, no larger than the image, and its
 * origin moved so the rectangle ends within the image.
 */
public final class CropRegion {
    private final Point size;
    private final Point origin;

    public CropRegion(Point full, Point crop, Point origin) {
        // The size is clamped first because the origin's bounds depend on it; e.g. a full image of
        // 100x80 with a crop of 150x50 gives 100x50.
        this.size = new Point(clamp(crop.x, 1, full.x), clamp(crop.y, 1, full.y));
        // The origin is kept in [0, full - size]; e.g. x 70 with width 40 in 100 becomes 60.
        this.origin = new Point(clamp(origin.x, 0, full.x - size.x), clamp(origin.y, 0, full.y - size.y));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public Point getSize() {
        return size;
    }

    public Point getOrigin() {
        return origin;
    }
}
