// Stand-in for the chat server's bot directory. The real server cannot be had.
package lynx.plus.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import kik.core.content.ContentCodec;
import kik.core.group.Conversation;
import kik.core.group.Jid;
import kik.core.net.requests.BotSearchRequest;
import kik.core.net.stanza.MessageState;

/**
 * The bots the server knows, by username. A search answers those whose usernames begin with the
 * query, in any case, in the order of their usernames. Touched only on the server's executor.
 */
public final class BotServer {
    private final Executor executor;
    private final Map<String, String[]> bots = new TreeMap<>();

    BotServer(Executor executor) {
        this.executor = executor;
    }

    /**
     * A bot of the server: its username and the name it shows.
     */
    public void addBot(String username, String displayName) {
        this.executor.execute(() -> this.bots.put(key(username), new String[] {username, displayName}));
    }

    /**
     * Answers the request if it is a bot search; false when it is not one.
     */
    boolean serve(MessageState request) {
        if (!(request instanceof BotSearchRequest)) {
            return false;
        }
        BotSearchRequest search = (BotSearchRequest) request;
        String query = search.getQuery() == null ? "" : key(search.getQuery());
        List<Conversation> found = new ArrayList<>();
        for (Map.Entry<String, String[]> bot : this.bots.entrySet()) {
            if (bot.getKey().startsWith(query)) {
                String[] names = bot.getValue();
                found.add(new Conversation(new Jid(bot.getKey(), ContentCodec.USER_DOMAIN, null), names[0], names[1], false, "0", null));
            }
        }
        search.setBots(found);
        return true;
    }

    private static String key(String username) {
        return username.trim().toLowerCase(Locale.ROOT);
    }
}
