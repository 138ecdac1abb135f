package com.instabug.library;

/**
 * Stand-in for the Instabug SDK's resource class: its ids point at the app's own resources.
 */
public final class R {

    public static final class drawable {
        public static final int ic_play = lynx.plus.R.drawable.ic_play;
    }
}
