/*
 * Exposes a single getter that returns a Set of ConversationRef values.
 */
package kik.core.account;

import java.util.Set;

import kik.core.contacts.ConversationRef;

public interface ConversationSetSource {
    public abstract Set<ConversationRef> getConversationSet();

}
