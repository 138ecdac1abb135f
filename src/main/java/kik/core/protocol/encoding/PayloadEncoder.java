package kik.core.protocol.encoding;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.StringList;
import kik.core.util.TextUtils2;

/**
 * Renders a list of jids as text, by each contact's shown name where the roster knows it.
 */
public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static String encode(StringList list, FriendStore store) {
        StringBuilder text = new StringBuilder();
        for (String jid : list.getItems()) {
            Conversation contact = store.getContact(jid, false);
            // Falls back to the raw jid when the roster has no contact, or the contact's
            // identifier is null or empty.
            String name = contact == null || TextUtils2.isNullOrEmpty(contact.getIdentifier()) ? jid : contact.getIdentifier();
            // The separator goes before every item but the first: [a, b] gives "a, b", and an
            // empty list gives "".
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(name);
        }
        return text.toString();
    }
}
