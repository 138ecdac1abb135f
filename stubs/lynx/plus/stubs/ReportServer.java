// Stand-in for the chat server's report desk: the reports it has received. The real server cannot be had.
package lynx.plus.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kik.core.group.Message2;
import kik.core.net.RequestException;
import kik.core.net.requests.ReportRequest;

/**
 * The reports the chat server has filed, in the order they came. A report names a user, a group or
 * both and gives a reason; the chat history it carries is kept as the message ids and bodies.
 * ChatServerConnection serves report requests here, on its executor.
 */
public final class ReportServer {
    private final List<Report> reports = new ArrayList<>();

    /** Files the report made by the caller, or refuses it with 400 when it names nobody or no reason. */
    void receive(String caller, ReportRequest request) throws RequestException {
        if (request.getUserJid() == null && request.getGroupJid() == null) {
            throw new RequestException(400, "A report names a user or a group", null);
        }
        if (request.getReason() == null || request.getReason().isEmpty()) {
            throw new RequestException(400, "A report gives its reason", null);
        }
        Report report = new Report("report-" + (this.reports.size() + 1), caller, request);
        synchronized (this.reports) {
            this.reports.add(report);
        }
        request.setReportId(report.id);
    }

    /** The reports filed so far. */
    public List<Report> getReports() {
        synchronized (this.reports) {
            return Collections.unmodifiableList(new ArrayList<>(this.reports));
        }
    }

    /** One filed report. */
    public static final class Report {
        public final String id;
        public final String reporter;
        public final String userJid;
        public final String groupJid;
        public final String groupAlias;
        public final String reason;
        /** The history sent with it, as "id: body" lines; empty without history. */
        public final List<String> history = new ArrayList<>();

        Report(String id, String reporter, ReportRequest request) {
            this.id = id;
            this.reporter = reporter;
            this.userJid = request.getUserJid();
            this.groupJid = request.getGroupJid();
            this.groupAlias = request.getGroupAlias();
            this.reason = request.getReason();
            for (Message2 message : request.getMessages()) {
                this.history.add(message.getMessageId() + ": " + message.getBody());
            }
        }
    }
}
