/*
 * Wraps an already-built SessionManager and returns it unchanged from provideMemberStore, so every
 * caller shares the object passed to the constructor.
 */
package com.fenterex.di;

import com.fenterex.session.SessionManager;

/**
 * This module provides {@link SessionManager}.
 */
public final class MemberModule {


    private final SessionManager memberStore;

    public MemberModule(SessionManager memberStore) {
        this.memberStore = memberStore;
    }

    public final SessionManager provideMemberStore() {
        return memberStore;
    }
}
