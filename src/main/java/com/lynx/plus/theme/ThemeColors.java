package com.lynx.plus.theme;

/**
 * The theme's fixed colours.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /**
     * Colours of the chat bubbles, as ARGB ints, fully opaque.
     */
    public static final class Bubble {
        /** A chat bubble's colour when nothing else colours it: the others' bubbles' grey. */
        public static final int DEFAULT_COLOR = 0xFFEEEEEE;

        private Bubble() {
        }
    }
}
