// Stand-in for the chat server's directory of its users' phone numbers and e-mail addresses: the
// address-book matching and the e-mail confirmation. The real server cannot be had.
package lynx.plus.stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.LongSupplier;
import java.util.regex.Pattern;

import kik.core.group.ContactInfo;
import kik.core.group.Message2;
import kik.core.group.attachment.ContactAttachment;
import kik.core.net.Listener;
import kik.core.net.RequestException;
import kik.core.net.requests.AddressBookMatchRequest;
import kik.core.net.requests.EmailConfirmationRequest;
import kik.core.net.stanza.MessageState;

/**
 * The users the server knows by phone number and by e-mail address. A match request finds the
 * users whose number is among the caller's entries (numbers compare by their last ten digits) and
 * introduces each to the caller with a contact message from that user. An e-mail request answers
 * the caller's address, the one their account registered with, or keeps a new one for the account:
 * refused when malformed (400) or another user's (409). Touched only on the server's executor.
 */
public final class AddressBookServer {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
    private static final int NUMBER_DIGITS = 10;

    private final Executor executor;
    private final List<Listener> handlers;
    private final LongSupplier clock;
    private final Map<String, String> phones = new HashMap<>();
    /** The accounts' addresses by jid (AccountServer's), one per user. */
    private final Map<String, String> emails;

    AddressBookServer(Executor executor, List<Listener> handlers, LongSupplier clock, Map<String, String> emails) {
        this.executor = executor;
        this.handlers = handlers;
        this.clock = clock;
        this.emails = emails;
    }

    /**
     * A user of the server, found by the number and the address given (either may be null).
     */
    public void addUser(String jid, String phone, String email) {
        this.executor.execute(() -> {
            if (phone != null) {
                this.phones.put(jid, digits(phone));
            }
            if (email != null) {
                this.emails.put(jid, email.toLowerCase(Locale.ROOT));
            }
        });
    }

    /**
     * Answers the request if it is one of the directory's; false when it is not one.
     */
    boolean serve(String caller, MessageState request) throws RequestException {
        if (request instanceof AddressBookMatchRequest) {
            match(caller, (AddressBookMatchRequest) request);
            return true;
        }
        if (request instanceof EmailConfirmationRequest) {
            EmailConfirmationRequest email = (EmailConfirmationRequest) request;
            if (email.isUpdate()) {
                setEmail(caller, email.getEmail());
            }
            email.setEmail(this.emails.get(caller));
            return true;
        }
        return false;
    }

    private void match(String caller, AddressBookMatchRequest request) {
        List<String> found = new ArrayList<>();
        for (ContactInfo entry : request.getEntries()) {
            String number = entry.getPhone() == null ? "" : digits(entry.getPhone());
            for (Map.Entry<String, String> user : this.phones.entrySet()) {
                if (!user.getKey().equals(caller) && !found.contains(user.getKey()) && !number.isEmpty() && number.equals(user.getValue())) {
                    found.add(user.getKey());
                }
            }
        }
        for (String jid : found) {
            Message2 message = new Message2(jid, jid, false, UUID.randomUUID().toString(), this.clock.getAsLong(), MessageServer.DELIVERED, false, 0, null);
            message.addAttachment(new ContactAttachment());
            for (Listener handler : this.handlers) {
                handler.onMessageReceived(message);
            }
        }
        request.setMatches(found);
    }

    private void setEmail(String caller, String email) throws RequestException {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw new RequestException(400, "Not an e-mail address: " + email, null);
        }
        String address = email.trim().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String> user : this.emails.entrySet()) {
            if (!user.getKey().equals(caller) && user.getValue().equals(address)) {
                throw new RequestException(409, "The address belongs to another user", null);
            }
        }
        this.emails.put(caller, address);
    }

    /** The number's last ten digits: the same number with or without its country code. */
    private static String digits(String number) {
        String digits = number.replaceAll("\\D", "");
        return digits.length() > NUMBER_DIGITS ? digits.substring(digits.length() - NUMBER_DIGITS) : digits;
    }
}
