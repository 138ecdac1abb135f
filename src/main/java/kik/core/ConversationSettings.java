package kik.core;

/**
 * Settings of one conversation that change how its content is shown.
 */
public final class ConversationSettings {
}
