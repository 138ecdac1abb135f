// Stand-in for the chat server's temporary bans: the real server cannot be had.
package lynx.plus.stubs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import kik.core.net.Listener;
import kik.core.net.RequestException;
import kik.core.net.challenge.TemporaryBanModel;

/**
 * The users the server has temporarily banned. A banned user's requests are refused, and the ban
 * is pushed to the connection's handlers with them. When its time runs out the ban expires and the
 * server lifts it; it can also be lifted before. What concerns the signed-in user is pushed to the
 * handlers; all runs on the connection's executor.
 */
public final class BanServer {
    private final ScheduledExecutorService executor;
    private final List<Listener> handlers;
    private final LongSupplier clock;
    private final Supplier<String> signedIn;
    /** By the banned user's bare jid. */
    private final Map<String, Ban> bans = new HashMap<>();

    private static final class Ban {
        final long end;
        final String reason;

        Ban(long end, String reason) {
            this.end = end;
            this.reason = reason;
        }
    }

    BanServer(ScheduledExecutorService executor, List<Listener> handlers, LongSupplier clock, Supplier<String> signedIn) {
        this.executor = executor;
        this.handlers = handlers;
        this.clock = clock;
        this.signedIn = signedIn;
    }

    /**
     * Bans the user for the given time, for the reason the ban dialog shows.
     */
    public void ban(final String userJid, long durationMillis, final String reason) {
        this.executor.execute(() -> {
            final Ban ban = new Ban(this.clock.getAsLong() + durationMillis, reason);
            this.bans.put(userJid, ban);
            this.executor.schedule(() -> expire(userJid, ban), durationMillis, TimeUnit.MILLISECONDS);
        });
    }

    /**
     * Lifts the user's ban before its time has run out.
     */
    public void lift(final String userJid) {
        this.executor.execute(() -> {
            if (this.bans.remove(userJid) != null) {
                push(userJid, Listener::onBanEnded);
            }
        });
    }

    /**
     * The ban's time has run out: unless the user was banned again since, it expires, and the
     * server lifts it if that was not done before.
     */
    private void expire(String userJid, Ban ban) {
        Ban current = this.bans.get(userJid);
        if (current != null && current != ban) {
            return;
        }
        push(userJid, Listener::onBanExpired);
        if (current != null) {
            this.bans.remove(userJid);
            push(userJid, Listener::onBanEnded);
        }
    }

    /**
     * Refuses the caller's request while they are banned, pushing the ban to the handlers.
     */
    void check(String caller) throws RequestException {
        final Ban ban = this.bans.get(caller);
        if (ban == null) {
            return;
        }
        final TemporaryBanModel model = new TemporaryBanModel();
        model.setTitle("Temporarily banned");
        model.setBody(ban.reason);
        model.setTimerText("Time left:");
        model.setBanEnd(ban.end);
        model.setBanButtonText("Please wait");
        model.setExpireButtonText("Continue");
        push(caller, handler -> handler.onBanUpdate(model));
        throw new RequestException(403, "Temporarily banned", null);
    }

    private void push(String userJid, Consumer<Listener> push) {
        if (userJid.equals(this.signedIn.get())) {
            for (Listener handler : this.handlers) {
                push.accept(handler);
            }
        }
    }
}
