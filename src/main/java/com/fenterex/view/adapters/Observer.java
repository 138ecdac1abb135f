package com.fenterex.view.adapters;

/**
 * Something that refreshes itself when its hub tells it to.
 */
public interface Observer {
    /**
     * Called by the hub when it notifies; no argument says what changed.
     */
    void update();
}
