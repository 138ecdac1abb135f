package com.fenterex.filters;

import kik.core.group.Conversation;

/**
 * Tells whether a conversation passes.
 */
public interface Filter {
    boolean accept(Conversation conversation);
}
