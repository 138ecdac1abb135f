/*
 * Declares a single operation that takes a MessageContent and returns nothing.
 */
package kik.core.account;

import kik.core.group.content.MessageContent;

public abstract interface AttachmentStore
{
	public abstract void store(MessageContent content);
}
