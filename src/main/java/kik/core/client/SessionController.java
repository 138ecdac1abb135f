package kik.core.client;

/**
 * The signed-in user's session as the chat screen is given it; no member of it is used yet.
 */
public final class SessionController {
}
