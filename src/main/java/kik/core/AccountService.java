package kik.core;

import com.fenterex.abtesting.AbService;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Transformer;
import com.fenterex.ximodel.XiBareUserJid;

import javax.inject.Provider;

import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.RegistrationInfo;
import kik.core.account.UploadHandler;
import kik.core.group.UserInfo;
import kik.core.net.requests.LoginRequest;
import kik.core.net.requests.RegisterRequest;
import kik.core.net.stanza.MessageState;
import kik.core.rpc.GetExperimentsRpc;
import kik.core.rpc.RpcResult;

/**
 * The account backend: sign-in, registration and account changes. Registering or logging in asks
 * the chat server over the connection and, once it answers, asks the A/B service which variant of
 * each experiment the user is in, then signs its user in on the local storage with them. Signing a
 * user in or out lets the content store's own profile go, so it is read from storage again.
 */
public final class AccountService implements UploadHandler {
    private final ConnectionStore connection;
    private final LocalStorage storage;
    private final ContentStore contentStore;
    private final Provider<AccountStore> accountStore;

    public AccountService(ConnectionStore connection, LocalStorage storage, ContentStore contentStore, Provider<AccountStore> accountStore) {
        this.connection = connection;
        this.storage = storage;
        this.contentStore = contentStore;
        this.accountStore = accountStore;
    }

    /**
     * Signed in exactly when the stored profile has a jid.
     */
    public boolean isSignedIn() {
        return UserProfiles.getProfile(storage).getJid() != null;
    }

    /**
     * Once the server answers, the experiments are fetched, and the answered user is stored with
     * them and resolved.
     */
    public Promise<UserInfo> register(RegistrationInfo info) {
        return Promises.flatMap(connection.send(new RegisterRequest(info)), new Transformer<RegisterRequest, Promise<UserInfo>>() {
            @Override
            public Promise<UserInfo> apply(RegisterRequest answered) {
                return withExperiments(answered.getUser(), true);
            }
        });
    }

    /**
     * Logs in by username or e-mail address.
     */
    public Promise<UserInfo> login(String username, String passwordHash) {
        return Promises.flatMap(connection.send(new LoginRequest(username, passwordHash)), new Transformer<LoginRequest, Promise<UserInfo>>() {
            @Override
            public Promise<UserInfo> apply(LoginRequest answered) {
                return withExperiments(answered.getUser(), true);
            }
        });
    }

    public void signOut() {
        // The user is replaced first, then the content store's profile is dropped, so the next
        // read finds the new, empty user rather than a cached one.
        storage.setUser(new UserInfo(null, null, null));
        contentStore.invalidate();
    }

    /**
     * At start, a user signed in before asks again which experiments the user is in.
     */
    public void refreshExperiments() {
        // activate is false: the user already stored stays as it is and only the experiments are
        // saved. The returned promise is not waited on.
        if (isSignedIn()) {
            withExperiments(UserProfiles.getProfile(storage), false);
        }
    }

    /**
     * True for the requests whose answer signs a user in: registration and login.
     */
    @Override
    public boolean canUpload(MessageState state) {
        return state instanceof RegisterRequest || state instanceof LoginRequest;
    }

    /**
     * Keeps the experiments the user with this jid is in; activated, the user is signed in with them.
     */
    @Override
    public void upload(String jid, UserInfo user, boolean activate, AbService.GetExperimentsResponse experiments) {
        // Only a sign-in stores the user. The experiments are saved either way. The account store
        // is taken from the provider at each call, not held.
        if (activate) {
            storage.setUser(user);
            contentStore.invalidate();
        }
        accountStore.get().setExperiments(experiments);
    }

    private Promise<UserInfo> withExperiments(final UserInfo user, final boolean activate) {
        // The user must have a jid, which refreshExperiments checks through isSignedIn. The
        // request names the user by the jid's node alone.
        AbService.GetExperimentsRequest request = AbService.GetExperimentsRequest.newBuilder()
                .setJid(XiBareUserJid.newBuilder().setLocalPart(user.getJid().getNode()).build()).build();
        return Promises.map(GetExperimentsRpc.call(request).execute(connection), new Transformer<RpcResult, UserInfo>() {
            @Override
            public UserInfo apply(RpcResult result) {
                // The user resolves only after the experiments are saved.
                upload(user.getJid().getBareJid(), user, activate, (AbService.GetExperimentsResponse) result.getResponse());
                return user;
            }
        });
    }
}
