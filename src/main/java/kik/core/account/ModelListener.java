package kik.core.account;

import kik.core.net.stanza.ModelEvent;

/**
 * Single-method callback for ModelEvent notifications.
 */
public abstract interface ModelListener
{
    public abstract void onModelEvent(ModelEvent event);
}
