package lynx.plus.util;

/**
 * Where a content's texts are drawn: over its image, or in its bubble.
 */
public enum ContentTextMode {
    ON_IMAGE,
    IN_BUBBLE
}
