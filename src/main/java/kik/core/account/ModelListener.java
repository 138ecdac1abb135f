package kik.core.account;

import kik.core.net.Listener;
import kik.core.net.challenge.TemporaryBanModel;

/**
 * A connection handler that follows the account's model: the temporary ban the server answers
 * with.
 */
public abstract interface ModelListener extends Listener
{
    @Override
    public abstract void onBanUpdate(TemporaryBanModel model);
}
