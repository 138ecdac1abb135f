package com.fenterex.view.adapters;

import kik.core.group.Message;

/**
 * Receives message changes; onMessage returns a result to the caller.
 */
public interface MessageCallback {
    void onMessageUpdated(Message message);

    boolean onMessage(Message message);
}
