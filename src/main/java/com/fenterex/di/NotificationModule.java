/*
 * Holds a Notifier passed in at construction and returns that same object from provideNotifier,
 * null included.
 */
package com.fenterex.di;

import lynx.plus.chat.notification.Notifier;

/**
 * This module provides {@link Notifier}.
 */
public final class NotificationModule {


    private Notifier utilities;
    public NotificationModule(Notifier utilities) {
        this.utilities = utilities;
    }

    final Notifier provideNotifier() {
        return utilities;
    }
}
