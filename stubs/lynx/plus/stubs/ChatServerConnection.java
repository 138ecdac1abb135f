// Stand-in for the chat server and the client's connection to it. The real server cannot be had.
package lynx.plus.stubs;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.groups.GroupSuggestService;
import com.fenterex.groups.GroupsCommon;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;
import com.fenterex.util.ByteUtils;
import com.fenterex.ximodel.XiGroupJid;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import kik.core.ClientConfig;
import kik.core.UserProfiles;
import kik.core.account.CaptchaHandler;
import kik.core.account.ConnectionStore;
import kik.core.account.ConnectivityMonitor;
import kik.core.account.LocalStorage;
import kik.core.content.ContentCodec;
import kik.core.group.AdminRole;
import kik.core.group.BasicRole;
import kik.core.group.GroupConversation;
import kik.core.group.GroupInfo;
import kik.core.group.GroupMember;
import kik.core.group.Jid;
import kik.core.group.Role;
import kik.core.group.Role.RoleType;
import kik.core.group.SuperAdminRole;
import kik.core.group.UserInfo;
import kik.core.group2.GroupManager;
import kik.core.net.ConnectionFactory;
import kik.core.net.Listener;
import kik.core.net.RequestException;
import kik.core.net.challenge.ChallengeMessage;
import kik.core.net.requests.AddMembersRequest;
import kik.core.net.requests.ContentUploadRequest;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.net.requests.FetchContactRequest;
import kik.core.net.requests.FetchGroupRequest;
import kik.core.net.requests.GroupAdminRequest;
import kik.core.net.requests.GroupInfoRequest;
import kik.core.net.requests.GroupListRequest;
import kik.core.net.requests.GroupRefreshRequest;
import kik.core.net.requests.GroupStatusRequest;
import kik.core.net.requests.InviteCodeRequest;
import kik.core.net.requests.JoinGroupRequest;
import kik.core.net.requests.JoinGroupWithCodeRequest;
import kik.core.net.requests.LeaveGroupRequest;
import kik.core.net.requests.SendMessageRequest;
import kik.core.net.requests.ReportRequest;
import kik.core.net.requests.UpdateGroupRequest;
import kik.core.net.stanza.MessageState;
import kik.core.rpc.FindGroupsRpc;
import kik.core.rpc.SuggestedTermsRpc;
import kik.core.util.ClockSync;
import kik.core.util.JidUtils;

/**
 * The chat server with its groups, and the signed-in user's connection to it. Each request is
 * served from the server's own state on the connection's executor, and the caller is the user
 * whose profile is signed in on the given storage. Requests sent while offline wait for the next
 * connect; every request fails with a TimeoutException once its timeout passes unanswered.
 * Refusals are RequestExceptions: 400 malformed, 401 nobody signed in, 403 not allowed, 404 no such
 * group, invite or user, 409 group full, and 202 when the hashtag asked for belongs to the group named in
 * the exception, which the caller should refresh.
 */
public class ChatServerConnection implements ConnectionStore {
    /** Members a group can hold. */
    public static final int MAX_MEMBERS = 50;
    /** Searches (and suggestion requests) one user may make per window. */
    public static final int SEARCH_LIMIT = 20;
    public static final long SEARCH_WINDOW_MS = 60000L;
    public static final int MAX_SUGGESTED_TERMS = 10;
    private static final Pattern HASHTAG = Pattern.compile("[A-Za-z0-9._]{2,32}");

    private final LocalStorage storage;
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "chat-server");
        thread.setDaemon(true);
        return thread;
    }, new ThreadPoolExecutor.DiscardPolicy());
    private final SecureRandom random = new SecureRandom();

    // Server state, touched only on the executor.
    private final Map<String, ServerGroup> groups = new LinkedHashMap<>();
    private final Map<String, ServerGroup> groupsByHashtag = new HashMap<>();
    private final Map<String, ServerGroup> groupsByToken = new HashMap<>();
    private final Map<String, ServerGroup> groupsByCreateRequest = new HashMap<>();
    private final Map<String, String> userNames = new HashMap<>();
    private final Map<String, LinkedList<Long>> searchTimes = new HashMap<>();
    private final AccountServer accounts = new AccountServer(this.executor);
    private final ChallengeServer challenges = new ChallengeServer();
    private final ReportServer reports = new ReportServer();
    private final ContentServer contents = new ContentServer();

    // Connection state, guarded by this.
    private final List<Pending> queue = new ArrayList<>();
    private final List<Listener> handlers = new CopyOnWriteArrayList<>();
    private boolean online;
    private boolean secure;
    private String host;
    private String sessionToken;
    private ClientConfig config;
    private ConnectivityMonitor monitor;
    private long sentCount;
    private long receivedCount;
    private long lastPing;
    private int retryCount;
    private volatile CaptchaHandler captchaHandler;

    private final Subject<Void> connected = new Subject<>(this);
    private final Subject<Boolean> state = new Subject<>(this);
    private final Subject<Long> latency = new Subject<>(this);
    private final Subject<Object> events = new Subject<>(this);
    private final Subject<Void> ready = new Subject<>(this);
    private final Subject<String> tokens = new Subject<>(this);
    private final MessageServer messages = new MessageServer(this.executor, this.handlers, this::serverTime,
            (caller, groupJid) -> memberGroup(caller, groupJid).members.keySet(), this::signedInJid);
    private final BanServer bans = new BanServer(this.executor, this.handlers, this::serverTime, this::signedInJid);
    private final AddressBookServer addressBook = new AddressBookServer(this.executor, this.handlers, this::serverTime, this.accounts.emails);
    private final BotServer bots = new BotServer(this.executor);
    private final AbTestingServer abTesting = new AbTestingServer(this.executor);

    public ChatServerConnection(LocalStorage storage) {
        this.storage = storage;
    }

    /** Delivers messages between the signed-in user and the others. */
    public MessageServer getMessageServer() {
        return this.messages;
    }

    /** Bans users for a while. */
    public BanServer getBanServer() {
        return this.bans;
    }

    /** The accounts, and the users whose profiles are answered. */
    public AccountServer getAccountServer() {
        return this.accounts;
    }

    /** Finds users by phone number and confirms e-mail addresses. */
    public AddressBookServer getAddressBookServer() {
        return this.addressBook;
    }

    /** The bots users can find. */
    public BotServer getBotServer() {
        return this.bots;
    }

    /** The experiments the A/B service runs. */
    public AbTestingServer getAbTestingServer() {
        return this.abTesting;
    }

    /** The server's own clock. */
    private long serverTime() {
        return System.currentTimeMillis();
    }

    /** The server's phone verification codes and captchas. */
    public ChallengeServer getChallengeServer() {
        return this.challenges;
    }

    /** Has the user solve the captchas the server asks for; without one, such requests fail. */
    public void setCaptchaHandler(CaptchaHandler handler) {
        this.captchaHandler = handler;
    }

    /** The reports the server has received. */
    public ReportServer getReportServer() {
        return this.reports;
    }

    /** The content files users have uploaded. */
    public ContentServer getContentServer() {
        return this.contents;
    }

    // ---- connection ----

    /**
     * Answers run on the connection's own executor and no socket is opened, so only the monitor
     * is kept: connect refuses while it reports no network.
     */
    @Override
    public final void start(java.util.concurrent.ExecutorService executor, ConnectionFactory factory, ConnectivityMonitor monitor) {
        synchronized (this) {
            this.monitor = monitor;
        }
    }

    @Override
    public final void configure(ClientConfig config) {
        synchronized (this) {
            this.config = config;
        }
    }

    @Override
    public final void connect(String host, ProgressListener progress, boolean isHttp) throws StorageException {
        if (host == null || host.isEmpty()) {
            throw new StorageException("No host to connect to");
        }
        synchronized (this) {
            if (this.monitor != null && !this.monitor.isConnected()) {
                throw new StorageException("No network");
            }
        }
        if (progress != null) {
            progress.onStart();
        }
        List<Pending> waiting;
        synchronized (this) {
            this.host = host;
            this.secure = !isHttp;
            this.online = true;
            this.sessionToken = newToken();
            waiting = new ArrayList<>(this.queue);
            this.queue.clear();
            notifyAll();
        }
        if (progress != null) {
            progress.onProgress(100);
            progress.onFinish();
        }
        final String token = this.sessionToken;
        this.executor.execute(() -> {
            ClockSync.sync(serverTime());
            this.state.publish(true);
            this.connected.publish(null);
            this.tokens.publish(token);
            this.ready.publish(null);
        });
        for (Pending pending : waiting) {
            if (!pending.promise.isDone()) {
                transmit(pending);
            }
        }
    }

    @Override
    public final Subscribers<Void> connect() {
        return this.connected.getSubscribers();
    }

    @Override
    public final void disconnect() {
        boolean wasOnline;
        synchronized (this) {
            wasOnline = this.online;
            this.online = false;
            this.sessionToken = null;
        }
        if (wasOnline) {
            this.executor.execute(() -> this.state.publish(false));
        }
    }

    /**
     * Stops the server: what it has scheduled for later is dropped, and nothing more is answered or
     * pushed.
     */
    public final void shutdown() {
        this.executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.executor.shutdown();
    }

    @Override
    public final void reconnect() {
        String lastHost;
        boolean lastSecure;
        synchronized (this) {
            lastHost = this.host;
            lastSecure = this.secure;
            this.retryCount++;
        }
        disconnect();
        try {
            connect(lastHost, null, !lastSecure);
        } catch (StorageException e) {
            this.events.publish(e);
        }
    }

    @Override
    public final void reset() {
        disconnect();
        List<Pending> dropped;
        synchronized (this) {
            dropped = new ArrayList<>(this.queue);
            this.queue.clear();
            this.sentCount = 0;
            this.receivedCount = 0;
            this.retryCount = 0;
            this.lastPing = 0;
        }
        for (Pending pending : dropped) {
            pending.promise.cancel();
        }
    }

    @Override
    public final void waitFor(CompletionListener listener, long timeout) throws StorageException {
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (!this.online && System.currentTimeMillis() < end) {
                try {
                    wait(Math.max(1, Math.min(50, end - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            if (!this.online) {
                if (listener != null) {
                    listener.onFailure();
                }
                throw new StorageException("Not connected after " + timeout + " ms");
            }
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public final synchronized boolean hasSession(String userId) {
        Jid self = UserProfiles.getProfile(this.storage).getJid();
        return this.online && self != null && userId != null && (userId.equals(self.getBareJid()) || userId.equals(self.getNode()));
    }

    @Override
    public final void addHandler(Listener listener) {
        this.handlers.add(listener);
    }

    @Override
    public final void removeHandler(Listener listener) {
        this.handlers.remove(listener);
    }

    @Override
    public final Subscribers<Boolean> observeState() {
        return this.state.getSubscribers();
    }

    @Override
    public final Subscribers<Long> getLatency() {
        return this.latency.getSubscribers();
    }

    @Override
    public final Subscribers<Object> getEvents() {
        return this.events.getSubscribers();
    }

    @Override
    public final Subscribers<Void> getReady() {
        return this.ready.getSubscribers();
    }

    @Override
    public final Subscribers<String> getToken() {
        return this.tokens.getSubscribers();
    }

    @Override
    public final synchronized long getSentCount() {
        return this.sentCount;
    }

    @Override
    public final synchronized long getReceivedCount() {
        return this.receivedCount;
    }

    @Override
    public final synchronized String getHost() {
        return this.host;
    }

    @Override
    public final synchronized long getLastPing() {
        return this.lastPing;
    }

    @Override
    public final synchronized boolean isSecure() {
        return this.online && this.secure;
    }

    @Override
    public final synchronized int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public final synchronized boolean isOnline() {
        return this.online;
    }

    // ---- requests ----

    @Override
    public <T extends MessageState> Promise<T> send(T request) {
        return send(request, false);
    }

    /**
     * A forced request is refused at once while offline instead of waiting for the next connect.
     */
    @Override
    public <T extends MessageState> Promise<T> send(T request, boolean force) {
        final Promise<T> promise = new Promise<T>();
        final ScheduledFuture<?> timer = this.executor.schedule(() -> promise.reject(new TimeoutException("No answer to " + request.getClass().getSimpleName())),
                request.getTimeout(), TimeUnit.MILLISECONDS);
        promise.addListener(new PromiseListener<T>() {
            @Override
            public void onDone() {
                timer.cancel(false);
            }
        });
        Pending pending = new Pending(request, promise);
        synchronized (this) {
            if (!this.online) {
                if (force) {
                    promise.reject(new IOException("Not connected"));
                } else {
                    this.queue.add(pending);
                }
                return promise;
            }
        }
        transmit(pending);
        return promise;
    }

    private void transmit(final Pending pending) {
        synchronized (this) {
            this.sentCount++;
        }
        final long sentAt = System.currentTimeMillis();
        this.executor.execute(() -> {
            try {
                serve(pending.request);
                answered(sentAt);
                ((Promise<MessageState>) pending.promise).resolve(pending.request);
            } catch (ChallengeServer.CaptchaRequired e) {
                answered(sentAt);
                solveCaptcha(e.getUrl(), pending);
            } catch (RequestException e) {
                answered(sentAt);
                pending.promise.reject(e);
            } catch (RuntimeException e) {
                pending.promise.reject(e);
            }
        });
    }

    /**
     * The request goes again with the captcha's answer once the user solved it, if it is still
     * waiting; it fails when the captcha is not solved.
     */
    private void solveCaptcha(String url, final Pending pending) {
        CaptchaHandler handler = this.captchaHandler;
        if (handler == null) {
            pending.promise.reject(new RequestException(403, "A captcha must be solved first", null));
            return;
        }
        handler.handleCaptcha(url).addListener(new PromiseListener<String>() {
            @Override
            public void onValue(String resultUrl) {
                executor.execute(() -> challenges.acceptCaptcha(resultUrl));
                if (!pending.promise.isDone()) {
                    transmit(pending);
                }
            }

            @Override
            public void onError(Throwable error) {
                pending.promise.reject(error != null ? error : new RequestException(403, "The captcha was not solved", null));
            }
        });
    }

    private void answered(long sentAt) {
        synchronized (this) {
            this.receivedCount++;
            this.lastPing = serverTime();
        }
        this.latency.publish(System.currentTimeMillis() - sentAt);
    }

    /** Pushes groups to the handlers, as the server does unasked. */
    private void push(List<GroupConversation> pushed) {
        synchronized (this) {
            this.receivedCount++;
        }
        for (Listener handler : this.handlers) {
            handler.onGroupsUpdated(pushed);
        }
        this.events.publish(pushed);
    }

    private void serve(MessageState request) throws RequestException {
        if (request instanceof ChallengeMessage) {
            // Challenges come before anyone signs in.
            this.challenges.answer((ChallengeMessage) request);
            return;
        }
        if (this.accounts.serve(request, getHost())) {
            return;
        }
        if (this.abTesting.serve(request)) {
            // The A/B service answers for the user the request names, signed in yet or not.
            return;
        }
        String caller = caller();
        this.bans.check(caller);
        if (this.addressBook.serve(caller, request) || this.bots.serve(request)) {
            return;
        }
        if (request instanceof CreateGroupRequest) {
            createGroup(caller, (CreateGroupRequest) request);
        } else if (request instanceof AddMembersRequest) {
            addMembers(caller, (AddMembersRequest) request);
        } else if (request instanceof GroupAdminRequest) {
            setAdmin(caller, (GroupAdminRequest) request);
        } else if (request instanceof LeaveGroupRequest) {
            ServerGroup group = memberGroup(caller, ((LeaveGroupRequest) request).getGroupJid());
            group.members.remove(caller);
            group.touch();
        } else if (request instanceof JoinGroupRequest) {
            JoinGroupRequest join = (JoinGroupRequest) request;
            join(caller, join.getGroupJid(), join.getCode());
        } else if (request instanceof JoinGroupWithCodeRequest) {
            JoinGroupWithCodeRequest join = (JoinGroupWithCodeRequest) request;
            if (!caller.equals(join.getSelfJid())) {
                throw new RequestException(403, "Can only join as yourself", null);
            }
            join(caller, join.getGroupJid(), join.getToken());
        } else if (request instanceof InviteCodeRequest) {
            InviteCodeRequest invite = (InviteCodeRequest) request;
            ServerGroup group = this.groupsByToken.get(tokenKey(invite.getToken()));
            if (group == null) {
                throw new RequestException(404, "No group has this invite code", null);
            }
            invite.setGroup(group.jid, info(group));
        } else if (request instanceof GroupInfoRequest) {
            GroupInfoRequest info = (GroupInfoRequest) request;
            info.setGroupInfo(info(visibleGroup(caller, info.getGroupJid(), null)));
        } else if (request instanceof GroupStatusRequest) {
            GroupStatusRequest status = (GroupStatusRequest) request;
            status.setStatus(status(caller, status.getGroupJid()));
        } else if (request instanceof GroupRefreshRequest) {
            ServerGroup group = visibleGroup(caller, ((GroupRefreshRequest) request).getGroupJid(), null);
            push(Collections.singletonList(snapshot(group, caller)));
        } else if (request instanceof FetchGroupRequest) {
            FetchGroupRequest fetch = (FetchGroupRequest) request;
            push(Collections.singletonList(snapshot(visibleGroup(caller, fetch.getGroupJid(), fetch.getCode()), caller)));
        } else if (request instanceof GroupListRequest) {
            List<GroupConversation> own = new ArrayList<>();
            for (ServerGroup group : this.groups.values()) {
                if (group.members.containsKey(caller)) {
                    own.add(snapshot(group, caller));
                }
            }
            push(own);
        } else if (request instanceof SendMessageRequest) {
            this.messages.accept(caller, (SendMessageRequest) request);
        } else if (request instanceof ContentUploadRequest) {
            this.contents.store(caller, (ContentUploadRequest) request);
        } else if (request instanceof FetchContactRequest) {
            this.accounts.profile((FetchContactRequest) request);
        } else if (request instanceof UpdateGroupRequest) {
            updateGroup(caller, (UpdateGroupRequest) request);
        } else if (request instanceof ReportRequest) {
            ReportRequest report = (ReportRequest) request;
            if (report.getGroupJid() != null) {
                group(report.getGroupJid());
            }
            this.reports.receive(caller, report);
        } else if (request instanceof FindGroupsRpc) {
            FindGroupsRpc rpc = (FindGroupsRpc) request;
            rpc.setResponse(findGroups(caller, rpc.getRequest().getQuery()));
        } else if (request instanceof SuggestedTermsRpc) {
            ((SuggestedTermsRpc) request).setResponse(suggestedTerms(caller));
        } else {
            throw new RequestException(400, "Unknown request " + request.getClass().getSimpleName(), null);
        }
    }

    private String signedInJid() {
        Jid self = UserProfiles.getProfile(this.storage).getJid();
        return self == null ? null : self.getBareJid();
    }

    /** The signed-in user's bare jid; their name is remembered for member lists. */
    private String caller() throws RequestException {
        UserInfo profile = UserProfiles.getProfile(this.storage);
        if (profile.getJid() == null) {
            throw new RequestException(401, "Nobody is signed in", null);
        }
        String jid = profile.getJid().getBareJid();
        String name = profile.getDisplayName() != null ? profile.getDisplayName() : profile.getUsername();
        if (name != null) {
            this.userNames.put(jid, name);
        }
        return jid;
    }

    private void createGroup(String caller, CreateGroupRequest request) throws RequestException {
        // A resent request id gets the group its first sending created.
        ServerGroup created = this.groupsByCreateRequest.get(request.getRequestId());
        if (created == null) {
            String hashtag = null;
            if (request.getTag() != null && !request.getTag().isEmpty()) {
                String tag = stripHash(request.getTag());
                if (!HASHTAG.matcher(tag).matches()) {
                    throw new RequestException(400, "Not a valid hashtag: " + request.getTag(), null);
                }
                ServerGroup holder = this.groupsByHashtag.get(tag.toLowerCase(Locale.ROOT));
                if (holder != null) {
                    throw new RequestException(202, "Hashtag is taken", Collections.singletonList(holder.jid));
                }
                hashtag = "#" + tag;
            }
            List<String> invited = new ArrayList<>();
            for (String jid : request.getJids()) {
                checkUserJid(jid);
                if (!jid.equals(caller) && !invited.contains(jid)) {
                    invited.add(jid);
                }
            }
            if (invited.size() + 1 > MAX_MEMBERS) {
                throw new RequestException(409, "A group holds at most " + MAX_MEMBERS + " members", null);
            }
            created = new ServerGroup(newGroupJid(), request.getName(), hashtag, caller, newTokenBytes());
            created.members.put(caller, RoleType.SUPER_ADMIN);
            for (String jid : invited) {
                created.members.put(jid, RoleType.BASIC);
            }
            this.groups.put(created.jid, created);
            this.groupsByToken.put(tokenKey(created.token), created);
            if (hashtag != null) {
                this.groupsByHashtag.put(stripHash(hashtag).toLowerCase(Locale.ROOT), created);
            }
            this.groupsByCreateRequest.put(request.getRequestId(), created);
        }
        request.setGroup(snapshot(created, caller));
    }

    private void addMembers(String caller, AddMembersRequest request) throws RequestException {
        ServerGroup group = memberGroup(caller, request.getGroupJid());
        if (!roleOf(group, caller).canAddMembers()) {
            throw new RequestException(403, "Not allowed to add members", null);
        }
        List<String> added = new ArrayList<>();
        for (String jid : request.getJids()) {
            checkUserJid(jid);
            if (!group.members.containsKey(jid) && group.members.size() < MAX_MEMBERS) {
                group.members.put(jid, RoleType.BASIC);
                added.add(jid);
            }
        }
        group.touch();
        request.setAddedJids(added);
    }

    private void updateGroup(String caller, UpdateGroupRequest request) throws RequestException {
        ServerGroup group = memberGroup(caller, request.getGroupJid());
        if (!roleOf(group, caller).canEditInfo()) {
            throw new RequestException(403, "Not allowed to change the group", null);
        }
        if (request.getName() != null) {
            if (request.getName().trim().isEmpty()) {
                throw new RequestException(400, "A group name cannot be blank", null);
            }
            group.name = request.getName().trim();
        }
        if (request.getPhoto() != null) {
            group.photo = request.getPhoto().length == 0 ? null : request.getPhoto();
        }
        group.touch();
        request.setGroup(snapshot(group, caller));
    }

    private void setAdmin(String caller, GroupAdminRequest request) throws RequestException {
        ServerGroup group = memberGroup(caller, request.getGroupJid());
        RoleType target = group.members.get(request.getMemberJid());
        if (target == null) {
            throw new RequestException(404, request.getMemberJid() + " is not in the group", null);
        }
        RoleType newRole;
        if (request.getMode() == GroupManager.UpdateMode.PROMOTE) {
            newRole = RoleType.REGULAR_ADMIN;
        } else if (request.getMode() == GroupManager.UpdateMode.DEMOTE) {
            newRole = RoleType.BASIC;
        } else {
            throw new RequestException(400, "Unknown admin mode " + request.getMode(), null);
        }
        // Only who may make admins may unmake them, and a super admin stays one.
        if (!roleOf(group, caller).canPromoteTo(RoleType.REGULAR_ADMIN) || target == RoleType.SUPER_ADMIN) {
            throw new RequestException(403, "Not allowed to change this member's role", null);
        }
        group.members.put(request.getMemberJid(), newRole);
        group.touch();
    }

    /** Both joins name the group and carry its token as Base64 text; the group state is pushed. */
    private void join(String caller, String groupJid, String code) throws RequestException {
        ServerGroup group = this.groups.get(groupJid);
        if (group == null || code == null) {
            throw new RequestException(404, "No such group or invite", null);
        }
        byte[] token;
        try {
            token = ByteUtils.decode(code, ByteUtils.URL_SAFE);
        } catch (IOException e) {
            throw new RequestException(400, "Malformed invite code", null);
        }
        if (this.groupsByToken.get(tokenKey(token)) != group) {
            throw new RequestException(403, "The invite is not for this group", null);
        }
        if (!group.members.containsKey(caller)) {
            if (group.members.size() >= MAX_MEMBERS) {
                throw new RequestException(409, "The group is full", null);
            }
            group.members.put(caller, RoleType.BASIC);
            group.touch();
        }
        push(Collections.singletonList(snapshot(group, caller)));
    }

    private GroupManager.GroupStatus status(String caller, String groupJid) {
        ServerGroup group = groupJid == null ? null : this.groups.get(groupJid);
        if (group == null) {
            return GroupManager.GroupStatus.INVALID;
        }
        if (!group.members.containsKey(caller) && group.members.size() >= MAX_MEMBERS) {
            return GroupManager.GroupStatus.UNAVAILABLE;
        }
        return GroupManager.GroupStatus.AVAILABLE;
    }

    private GroupSearchService.FindGroupsResponse findGroups(String caller, String query) {
        GroupSearchService.FindGroupsResponse.Builder response = GroupSearchService.FindGroupsResponse.newBuilder();
        if (!withinSearchLimit(caller)) {
            return response.setResult(GroupSearchService.FindGroupsResponse.Result.RATE_LIMIT_EXCEEDED).build();
        }
        String wanted = stripHash(query == null ? "" : query.trim()).toLowerCase(Locale.ROOT);
        List<ServerGroup> found = new ArrayList<>();
        if (!wanted.isEmpty()) {
            for (Map.Entry<String, ServerGroup> entry : this.groupsByHashtag.entrySet()) {
                if (entry.getKey().contains(wanted)) {
                    found.add(entry.getValue());
                }
            }
        }
        Collections.sort(found, BY_SIZE);
        for (ServerGroup group : found) {
            response.addMatch(GroupSearchService.LimitedGroupDetails.newBuilder()
                    .setJid(XiGroupJid.newBuilder().setLocalPart(Jid.parse(group.jid).getNode()))
                    .setDisplayData(GroupsCommon.GroupDisplayData.newBuilder().setHashtag(group.hashtag).setDisplayName(group.name == null ? "" : group.name))
                    .setMemberCount(group.members.size())
                    .setGroupJoinToken(GroupSearchService.PublicGroupJoinToken.newBuilder().setToken(ByteString.copyFrom(group.token))));
        }
        boolean available = HASHTAG.matcher(wanted).matches() && !this.groupsByHashtag.containsKey(wanted);
        return response.setResult(GroupSearchService.FindGroupsResponse.Result.OK).setIsAvailableForCreation(available).build();
    }

    /** The hashtags of the largest public groups, without their '#'. */
    private GroupSuggestService.GetSuggestedGroupSearchTermsResponse suggestedTerms(String caller) {
        GroupSuggestService.GetSuggestedGroupSearchTermsResponse.Builder response = GroupSuggestService.GetSuggestedGroupSearchTermsResponse.newBuilder();
        if (!withinSearchLimit(caller)) {
            return response.setResult(GroupSuggestService.GetSuggestedGroupSearchTermsResponse.Result.RATE_LIMIT_EXCEEDED).build();
        }
        List<ServerGroup> publicGroups = new ArrayList<>(this.groupsByHashtag.values());
        Collections.sort(publicGroups, BY_SIZE);
        for (ServerGroup group : publicGroups.subList(0, Math.min(MAX_SUGGESTED_TERMS, publicGroups.size()))) {
            response.addSuggestedTerm(GroupSuggestService.GetSuggestedGroupSearchTermsResponse.SuggestedTerm.newBuilder().setTerm(stripHash(group.hashtag)));
        }
        return response.setResult(GroupSuggestService.GetSuggestedGroupSearchTermsResponse.Result.OK).build();
    }

    private boolean withinSearchLimit(String caller) {
        long now = serverTime();
        LinkedList<Long> times = this.searchTimes.computeIfAbsent(caller, jid -> new LinkedList<Long>());
        while (!times.isEmpty() && now - times.getFirst() >= SEARCH_WINDOW_MS) {
            times.removeFirst();
        }
        if (times.size() >= SEARCH_LIMIT) {
            return false;
        }
        times.addLast(now);
        return true;
    }

    // ---- state helpers ----

    private ServerGroup group(String groupJid) throws RequestException {
        ServerGroup group = groupJid == null ? null : this.groups.get(groupJid);
        if (group == null) {
            throw new RequestException(404, "No such group " + groupJid, null);
        }
        return group;
    }

    private ServerGroup memberGroup(String caller, String groupJid) throws RequestException {
        ServerGroup group = group(groupJid);
        if (!group.members.containsKey(caller)) {
            throw new RequestException(403, "Not a member of " + groupJid, null);
        }
        return group;
    }

    /** Members see their groups; others see public groups, or a group whose invite code they hold. */
    private ServerGroup visibleGroup(String caller, String groupJid, String code) throws RequestException {
        ServerGroup group = group(groupJid);
        if (group.members.containsKey(caller) || group.hashtag != null) {
            return group;
        }
        if (code != null) {
            try {
                if (this.groupsByToken.get(tokenKey(ByteUtils.decode(code, ByteUtils.URL_SAFE))) == group) {
                    return group;
                }
            } catch (IOException e) {
                throw new RequestException(400, "Malformed invite code", null);
            }
        }
        throw new RequestException(403, "Not a member of " + groupJid, null);
    }

    private static Role roleOf(ServerGroup group, String jid) {
        RoleType role = group.members.get(jid);
        return role == RoleType.SUPER_ADMIN ? new SuperAdminRole() : role == RoleType.REGULAR_ADMIN ? new AdminRole() : new BasicRole();
    }

    /** The group as the caller sees it: in their roster (the blocked flag) while they are a member. */
    private GroupConversation snapshot(ServerGroup group, String caller) {
        GroupConversation conversation = new GroupConversation(Jid.parse(group.jid), group.name, group.roster(), false, false,
                new BasicRole(), String.valueOf(group.updated), null, group.hashtag);
        RoleType role = group.members.get(caller);
        if (role != null) {
            conversation.setRole(role);
        }
        conversation.setBlocked(role != null);
        conversation.setAvatar(group.photo);
        return conversation;
    }

    private GroupInfo info(ServerGroup group) {
        List<GroupMember> members = new ArrayList<>();
        for (Map.Entry<String, RoleType> member : group.members.entrySet()) {
            members.add(new GroupMember(nameOf(member.getKey()), null, member.getKey(), member.getValue()));
        }
        // As in search results, a public group goes by its hashtag and shows its name below it.
        return new GroupInfo(group.jid, group.hashtag != null ? group.hashtag : group.name, null, group.creator, group.name, members);
    }

    private String nameOf(String jid) {
        String name = this.userNames.get(jid);
        return name != null ? name : Jid.parse(jid).getNode();
    }

    private static void checkUserJid(String jid) throws RequestException {
        Jid parsed = jid == null ? null : Jid.parse(jid);
        if (parsed == null || !ContentCodec.USER_DOMAIN.equals(parsed.getDomain())) {
            throw new RequestException(400, "Not a user: " + jid, null);
        }
    }

    private String newGroupJid() {
        String jid;
        do {
            jid = new Jid(Long.toString(this.random.nextLong() & Long.MAX_VALUE, 36) + "_g", JidUtils.GROUP_DOMAIN, null).getBareJid();
        } while (this.groups.containsKey(jid));
        return jid;
    }

    private byte[] newTokenBytes() {
        byte[] token = new byte[16];
        this.random.nextBytes(token);
        return token;
    }

    private String newToken() {
        return tokenKey(newTokenBytes());
    }

    private static String tokenKey(byte[] token) {
        return ByteUtils.encode(token, ByteUtils.URL_SAFE);
    }

    private static String stripHash(String tag) {
        return tag.startsWith("#") ? tag.substring(1) : tag;
    }

    private static final Comparator<ServerGroup> BY_SIZE = (a, b) -> a.members.size() != b.members.size()
            ? b.members.size() - a.members.size() : a.hashtag.compareToIgnoreCase(b.hashtag);

    /** One group as the server keeps it. */
    private final class ServerGroup {
        final String jid;
        String name;
        byte[] photo;
        /** With its '#'; null for a private group. */
        final String hashtag;
        final String creator;
        /** Issued at creation; invite codes and search join tokens carry it. */
        final byte[] token;
        final LinkedHashMap<String, RoleType> members = new LinkedHashMap<>();
        long updated = serverTime();

        ServerGroup(String jid, String name, String hashtag, String creator, byte[] token) {
            this.jid = jid;
            this.name = name;
            this.hashtag = hashtag;
            this.creator = creator;
            this.token = token;
        }

        void touch() {
            this.updated = serverTime();
        }

        GroupConversation.MemberRoster roster() {
            HashMap<String, String> roles = new HashMap<>();
            for (Map.Entry<String, RoleType> member : this.members.entrySet()) {
                roles.put(member.getKey(), member.getValue().name());
            }
            return new GroupConversation.MemberRoster(new ArrayList<>(this.members.keySet()), new ArrayList<String>(), roles);
        }
    }

    private static final class Pending {
        final MessageState request;
        final Promise<? extends MessageState> promise;

        Pending(MessageState request, Promise<? extends MessageState> promise) {
            this.request = request;
            this.promise = promise;
        }
    }
}
