package kik.core.net.requests;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.Conversation;
import kik.core.net.stanza.MessageState;

/**
 * Finds the server's bots whose usernames begin with the query, in any case; an empty query finds
 * them all. The server answers with the bots found.
 */
public final class BotSearchRequest extends MessageState {
    private final String query;
    /**
     * Empty, not null, until the answer is set, so an unanswered request reads as no bots found.
     */
    private List<Conversation> bots = new ArrayList<Conversation>();

    public BotSearchRequest(String query) {
        // The query is kept as given; an empty one asks for all bots.
        this.query = query;
    }

    public final String getQuery() {
        return this.query;
    }

    public final List<Conversation> getBots() {
        return this.bots;
    }

    public final void setBots(List<Conversation> bots) {
        this.bots = bots;
    }
}
