/*
 * Builds one TemporaryBanChallenge from five stores and the chat UI state, then registers it with
 * the ConnectionStore before exposing it through provideChallengeView. Registration happens in the
 * constructor, so the handler is attached before any caller can obtain the object.
 */
package com.fenterex.di;

import kik.core.account.ConnectionStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.SessionStore;
import lynx.plus.challenge.TemporaryBanChallenge;
import lynx.plus.ui.ChatUiState;

/**
 * This module provides {@link TemporaryBanChallenge}.
 */
public final class ChallengeViewModule {


    private final TemporaryBanChallenge challengeView;

    public ChallengeViewModule(ConnectionStore connectionStore, ChatUiState notificationManager, LocalStorage userStorage, SessionStore storage, GroupStore groupStore, FriendStore friendStore) {
        // The instance must exist before the next line, because the handler added there is this
        // same object.
        challengeView = new TemporaryBanChallenge(connectionStore, notificationManager, userStorage, storage, groupStore, friendStore);
        // It hears the ban the server answers with.
        connectionStore.addHandler(challengeView);
    }

    final TemporaryBanChallenge provideChallengeView() {
        return challengeView;
    }
}
