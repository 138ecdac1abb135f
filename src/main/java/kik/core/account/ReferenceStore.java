/*
 * Declares lookup of a NamePair by key and saving one, with the save reporting a boolean.
 */
package kik.core.account;

import kik.core.group.NamePair;

public abstract interface ReferenceStore
{
    public abstract NamePair getReference(String key);

    public abstract boolean saveReference(NamePair namePair);
}
