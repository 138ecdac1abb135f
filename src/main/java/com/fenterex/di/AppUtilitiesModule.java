/*
 * Builds one AppUtilities with the module and returns that same instance from every call.
 */
package com.fenterex.di;

import lynx.plus.util.AppUtilities;

/**
 * This module provides {@link AppUtilities}.
 */
public final class AppUtilitiesModule {
    private final AppUtilities appUtilities = new AppUtilities();

    final AppUtilities provideAppUtilities() {
        return appUtilities;
    }
}
