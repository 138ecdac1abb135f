package lynx.plus.widget;

import lynx.plus.chat.KikApplication;

/**
 * The shape an image in a chat bubble is cut to.
 */
public final class ImageMask {
    private ImageMask() {
    }

    public enum Mode {
        /** The image fills its bubble to the bubble's rounded edges. */
        FULL_BLEED(12);

        /**
         * Kept in dp, not pixels; getCornerRadius converts it on every call, so no pixel value is
         * fixed when the enum loads.
         */
        private final int cornerDp;

        Mode(int cornerDp) {
            this.cornerDp = cornerDp;
        }

        /**
         * The radius of the image's corners, in pixels.
         */
        public int getCornerRadius() {
            return KikApplication.dpToPx(cornerDp);
        }
    }
}
