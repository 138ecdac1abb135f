/*
 * Three colour ints for one bubble side, fixed when built. BubbleColorScheme fills them from
 * colour resources, and BubbleStyler reads the background and text colours.
 */
package lynx.plus.chat.theme;

/**
 * The colours of one side's bubbles: background, text and links.
 */
public final class ColorState {
    private final int backgroundColor;
    private final int textColor;
    private final int linkTextColor;

    public ColorState(int backgroundColor, int textColor, int linkTextColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.linkTextColor = linkTextColor;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getLinkTextColor() {
        return this.linkTextColor;
    }
}
