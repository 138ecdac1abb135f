/*
 * Wraps a supplied ImageLoader and returns that same object from provideUtilities on every call.
 */
package com.fenterex.di;

import lynx.plus.util.ImageLoader;

/**
 * This module provides {@link ImageLoader}.
 */
public final class UtilModule {

    private final ImageLoader utilities;


    public UtilModule(ImageLoader utilities) {
        this.utilities = utilities;
    }

    public final ImageLoader provideUtilities() {
        return utilities;
    }
}
