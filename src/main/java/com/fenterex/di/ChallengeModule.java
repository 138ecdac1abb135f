/*
 * Constructs one OnDemandCaptchaManager from the connection store, application, local storage and
 * session store as soon as the module is created. provideChallengeManager then returns that object
 * on every call, so all four dependencies must exist before the module is built.
 */
package com.fenterex.di;

import kik.core.account.ConnectionStore;
import kik.core.account.LocalStorage;
import kik.core.account.SessionStore;
import lynx.plus.challenge.OnDemandCaptchaManager;
import lynx.plus.chat.KikApplication;

/**
 * This module provides {@link OnDemandCaptchaManager}.
 */
public final class ChallengeModule {

    private final OnDemandCaptchaManager challengeManager;

    public ChallengeModule(ConnectionStore connectionStore, KikApplication application, LocalStorage cacheStore, SessionStore userStore) {
        challengeManager = new OnDemandCaptchaManager(connectionStore, application, cacheStore, userStore);
    }

    final OnDemandCaptchaManager provideChallengeManager() {
        return challengeManager;
    }
}
