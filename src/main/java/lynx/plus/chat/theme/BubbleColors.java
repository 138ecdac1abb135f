package lynx.plus.chat.theme;

/**
 * The colours of content bubbles: for texts drawn over the content's image, and for the bubble
 * with the texts in it.
 */
public final class BubbleColors {
    /**
     * These are the colours for texts over the content's image. The bubble's own colours are in
     * contentColors.
     */
    private final ColorState overlayColors;
    private final ColorState contentColors;

    public BubbleColors(ColorState overlayColors, ColorState contentColors) {
        this.overlayColors = overlayColors;
        this.contentColors = contentColors;
    }

    public ColorState getOverlayColors() {
        return this.overlayColors;
    }

    public ColorState getContentColors() {
        return this.contentColors;
    }
}
