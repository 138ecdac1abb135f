package kik.core;

/**
 * The queue of messages waiting to be sent.
 */
public final class MessageQueue {
}
