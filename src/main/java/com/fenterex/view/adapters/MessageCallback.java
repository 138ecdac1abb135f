/*
 * Two callbacks that each receive a Message2; onMessage also returns a boolean to its caller.
 */
package com.fenterex.view.adapters;

import kik.core.group.Message2;

public interface MessageCallback {
    void onMessageUpdated(Message2 message);

    boolean onMessage(Message2 message);
}
