/*
 * Declares list, remove, save and lookup operations over Attribute records, and saveAttribute
 * reports its outcome as a boolean.
 */
package kik.core.account;

import java.util.List;

import kik.core.group.Attribute;

public interface BlockStore {
	public abstract List<Attribute> getAttributes();

	public abstract void removeAttribute(String number);

	public abstract boolean saveAttribute(Attribute attribute);

	public abstract boolean hasAttribute(String jid);
}
