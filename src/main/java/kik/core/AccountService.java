package kik.core;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Transformer;

import kik.core.account.ConnectionStore;
import kik.core.account.LocalStorage;
import kik.core.account.RegistrationInfo;
import kik.core.group.UserInfo;
import kik.core.net.requests.LoginRequest;
import kik.core.net.requests.RegisterRequest;

/**
 * The account backend: sign-in, registration and account changes. Registering or logging in asks
 * the chat server over the connection and, once it answers, signs its user in on the local
 * storage.
 */
public final class AccountService {
    private final ConnectionStore connection;
    private final LocalStorage storage;

    public AccountService(ConnectionStore connection, LocalStorage storage) {
        this.connection = connection;
        this.storage = storage;
    }

    public boolean isSignedIn() {
        return UserProfiles.getProfile(storage).getJid() != null;
    }

    public Promise<UserInfo> register(RegistrationInfo info) {
        return Promises.map(connection.send(new RegisterRequest(info)), new Transformer<RegisterRequest, UserInfo>() {
            @Override
            public UserInfo apply(RegisterRequest answered) {
                return signIn(answered.getUser());
            }
        });
    }

    /**
     * Logs in by username or e-mail address.
     */
    public Promise<UserInfo> login(String username, String passwordHash) {
        return Promises.map(connection.send(new LoginRequest(username, passwordHash)), new Transformer<LoginRequest, UserInfo>() {
            @Override
            public UserInfo apply(LoginRequest answered) {
                return signIn(answered.getUser());
            }
        });
    }

    public void signOut() {
        storage.setUser(new UserInfo(null, null, null));
    }

    private UserInfo signIn(UserInfo user) {
        storage.setUser(user);
        return user;
    }
}
