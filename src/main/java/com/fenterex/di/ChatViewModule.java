/*
 * Builds one BubbleColorScheme from an Android Context, a Notifier and local storage when the
 * module is constructed, and returns that same instance from each provideChatView call.
 */
package com.fenterex.di;

import android.content.Context;

import kik.core.account.LocalStorage;
import lynx.plus.chat.notification.Notifier;
import lynx.plus.chat.theme.BubbleColorScheme;

/**
 * This module provides {@link BubbleColorScheme}.
 */
public final class ChatViewModule {


    private BubbleColorScheme chatView;

    public ChatViewModule(Context context, Notifier notificationManager, LocalStorage userStorage) {
        chatView = new BubbleColorScheme(context, notificationManager, userStorage);
    }

    final BubbleColorScheme provideChatView() {
        return chatView;
    }
}
