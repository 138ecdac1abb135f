/*
 * Builds one UtilityView from the application object and connection store when the module is
 * constructed, and returns that instance from every provideUtilityView call.
 */
package com.fenterex.di;

import kik.core.account.ConnectionStore;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.UtilityView;

/**
 * This module provides {@link UtilityView}.
 */
public final class UtilityViewModule {


    private UtilityView utilityView;

    public UtilityViewModule(KikApplication interactor, ConnectionStore connectionStore) {
        utilityView = new UtilityView(interactor, connectionStore);
    }

    final UtilityView provideUtilityView() {
        return utilityView;
    }
}
