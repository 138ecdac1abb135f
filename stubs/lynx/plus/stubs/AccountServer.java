// Stand-in for the chat server's accounts: registration, sign-in and users' profiles. The real server
// cannot be had.
package lynx.plus.stubs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import kik.core.account.RegistrationInfo;
import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.net.RequestException;
import kik.core.net.requests.FetchContactRequest;
import kik.core.net.requests.LoginRequest;
import kik.core.net.requests.RegisterRequest;
import kik.core.net.stanza.MessageState;

/**
 * The accounts the chat server has registered, by username, with their password hashes and e-mail
 * addresses. Registration refuses a malformed request (400) and a username or address already
 * taken (409); sign-in refuses an unknown account (404) and a wrong password (401). A profile
 * request answers the user, an account's or one tests add, and refuses an unknown user (404).
 * Touched only on the server's executor.
 */
public final class AccountServer {
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9._]{2,20}");

    private final Executor executor;
    private final Map<String, Account> byUsername = new HashMap<>();
    /** Each user's one e-mail address by jid, which the address book answers and changes too. */
    final Map<String, String> emails = new HashMap<>();
    /** The users whose profiles are answered, by jid. */
    private final Map<String, UserInfo> users = new HashMap<>();

    private static final class Account {
        final UserInfo user;
        final String passwordHash;

        Account(UserInfo user, String passwordHash) {
            this.user = user;
            this.passwordHash = passwordHash;
        }
    }

    AccountServer(Executor executor) {
        this.executor = executor;
    }

    /**
     * A user of the server without an account here, by jid, with the name they show.
     */
    public void addUser(String jid, String displayName) {
        this.executor.execute(() -> this.users.put(jid, new UserInfo(Jid.parse(jid), Jid.parse(jid).getNode(), displayName)));
    }

    /**
     * Answers the request if it is an account request; false when it is not one.
     */
    boolean serve(MessageState request, String host) throws RequestException {
        if (request instanceof RegisterRequest) {
            RegisterRequest register = (RegisterRequest) request;
            register.setUser(register(register.getInfo(), host));
            return true;
        }
        if (request instanceof LoginRequest) {
            LoginRequest login = (LoginRequest) request;
            login.setUser(login(login.getUsername(), login.getPasswordHash()));
            return true;
        }
        return false;
    }

    private UserInfo register(RegistrationInfo info, String host) throws RequestException {
        if (info == null || info.getUsername() == null || !USERNAME.matcher(info.getUsername()).matches() || info.getPasswordHash() == null
                || info.getEmail() == null || !info.getEmail().contains("@")) {
            throw new RequestException(400, "Username, e-mail address and password are needed", null);
        }
        String username = key(info.getUsername());
        String email = key(info.getEmail());
        if (this.byUsername.containsKey(username)) {
            throw new RequestException(409, "The username is taken", null);
        }
        if (this.emails.containsValue(email)) {
            throw new RequestException(409, "The e-mail address is taken", null);
        }
        UserInfo user = new UserInfo(Jid.parse(username + "@" + host), info.getUsername(), info.getDisplayName());
        Account account = new Account(user, info.getPasswordHash());
        this.byUsername.put(username, account);
        this.emails.put(user.getJid().getBareJid(), email);
        this.users.put(user.getJid().getBareJid(), user);
        return user;
    }

    private UserInfo login(String name, String passwordHash) throws RequestException {
        Account account = name == null ? null : this.byUsername.get(name.contains("@") ? usernameOf(key(name)) : key(name));
        if (account == null) {
            throw new RequestException(404, "No such account", null);
        }
        if (!account.passwordHash.equals(passwordHash)) {
            throw new RequestException(401, "Wrong password", null);
        }
        return account.user;
    }

    /** The username of the account with the address; null when no account has it. */
    private String usernameOf(String email) {
        for (Map.Entry<String, String> user : this.emails.entrySet()) {
            if (user.getValue().equals(email)) {
                return Jid.parse(user.getKey()).getNode();
            }
        }
        return null;
    }

    /**
     * Answers the profile of the user the request names.
     */
    void profile(FetchContactRequest request) throws RequestException {
        UserInfo user = request.getJid() == null ? null : this.users.get(request.getJid());
        if (user == null) {
            throw new RequestException(404, "No such user " + request.getJid(), null);
        }
        request.setUser(user);
    }

    private static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }
}
