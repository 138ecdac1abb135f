package com.fenterex.session;

/**
 * The signed-in user's session as the screens see it.
 */
public final class SessionManager {
}
