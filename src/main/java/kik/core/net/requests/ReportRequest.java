package kik.core.net.requests;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.Message2;
import kik.core.net.stanza.MessageState;

/**
 * Reports a user, a group or a user in a group, with the reason and, when the user chose to send
 * it, the chat history. The server answers with the id it filed the report under.
 */
public final class ReportRequest extends MessageState {
    private final List<Message2> messages;
    /**
     * Null when a group is reported. Set it together with groupJid to report a user in a group.
     */
    private final String userJid;
    private final String groupJid;
    private final String groupAlias;
    private final String reason;
    /**
     * Null until the server answers with the id it filed the report under.
     */
    private String reportId;

    public ReportRequest(List<Message2> messages, String userJid, String groupJid, String groupAlias, String reason) {
        // A null history becomes an empty list and a given one is copied. So getMessages never
        // returns null, and later changes to the caller's list don't reach the report.
        this.messages = messages == null ? new ArrayList<Message2>() : new ArrayList<Message2>(messages);
        this.userJid = userJid;
        this.groupJid = groupJid;
        this.groupAlias = groupAlias;
        this.reason = reason;
    }

    /** The history sent with the report; empty without it. */
    public final List<Message2> getMessages() {
        return this.messages;
    }

    /** The reported user; null when a group is reported. */
    public final String getUserJid() {
        return this.userJid;
    }

    public final String getGroupJid() {
        return this.groupJid;
    }

    public final String getGroupAlias() {
        return this.groupAlias;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getReportId() {
        return this.reportId;
    }

    public final void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
