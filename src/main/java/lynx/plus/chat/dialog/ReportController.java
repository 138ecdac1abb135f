package lynx.plus.chat.dialog;

import android.content.Context;

import java.util.Vector;

import javax.inject.Inject;

import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.Subject;
import com.fenterex.reactive.Subscribers;
import com.lynx.plus.AnalyticsTracker;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.util.ResultCallback;
import lynx.plus.activity.HostActivity;
import lynx.plus.chat.fragment.KikGranReportDialogFragment;
import lynx.plus.widget.ReportSubmitListener;

/**
 * A Class that controls various aspects of showing/submitting/responding to a chat report
 */
public final class ReportController {

    /** Enum representing the possible targets of a report */
    public enum ReportTarget {
        /**
         * These strings are sent as the analytics Target.
         */
        GROUP {
            @Override
            public String toString() {
                return "group";
            }
        },
        USER {
            @Override
            public String toString() {
                return "user";
            }
        },
        USERINGROUP {
            @Override
            public String toString() {
                return "group member";
            }
        }
    }

    /** Enum representing the possible reasons for submitting a report */
    public enum ReportReason {
        /** Spam. */
        SPAM {
            // This string is both the reason sent with the report and the analytics Type, so
            // changing it changes both.
            @Override
            public String toString() {
                return "spam";
            }
        },
        UNWANTED {
            @Override
            public String toString() {
                return "unwanted";
            }
        },
        ABUSE {
            @Override
            public String toString() {
                return "abuse";
            }
        },
        OFFENSIVE {
            @Override
            public String toString() {
                return "offensive";
            }
        }
    }

    /**
     * Injected only when a component is passed to the constructor; the dialog and adapter rely on
     * analytics.
     */
    @Inject protected AnalyticsTracker analytics;
    @Inject protected LocalStorage localStorage;
    /**
     * Package-private so the adapter and click listeners in this package can read and set them.
     */
    Context context;
    DialogHolder dialogHost;
    ReportReason reportReason;
    /**
     * Captured once at construction; null when no message bin is given.
     */
    Vector<Message2> messages = null;
    HostActivity activity;
    Conversation peerInfo;
    GroupConversation peer;
    private MessageBin chat;
    GroupStore reportService;
    String screen;
    ReportController.ReportTarget target;
    boolean withHistory;
    /**
     * Stays 0 until set, which gives the compact thank-you layout.
     */
    int screenHeight = 0;
    ResultCallback<Void> onFinish = null;
    /**
     * Published once per submitReport call.
     */
    private Subject<Void> subject = new Subject<>(null);
    /**
     * Read when the report dialog is built, so it must be set before showReportDialog.
     */
    private boolean allowSkip = false;

    @Inject
    protected FriendStore friendStore;

    /**
     * Instantiates a new Report controller.
     *
     * @param parentComponent        A component to add this to the object graph of
     * @param host                   The {@link DialogHolder}
     * @param ctxt                   the context
     * @param peerInfo               the peer info
     * @param peerConvo                 the Group information
     * @param msgBin                 the message bin
     * @param reportingService       the reporting service
     * @param reportScreen           the report screen
     * @param reportTarget           the report target
     * @param hostActivity           the host {@link HostActivity}
     */
    public ReportController(
            KikComponent parentComponent, 
            DialogHolder host, 
            Context ctxt, 
            Conversation peerInfo,
            GroupConversation peerConvo,
            MessageBin msgBin, 
            GroupStore reportingService, 
            String reportScreen, 
            ReportTarget reportTarget, 
            HostActivity hostActivity) {
        chat = msgBin;
        dialogHost = host;
        context = ctxt;
        if (msgBin != null) {
            messages = msgBin.getMessages();
        }
        activity = hostActivity;
        // peerInfo must be non-null. A group fills only peer and leaves peerInfo null; otherwise
        // peerInfo is kept and peer is the optional group passed in.
        if (peerInfo.isGroup()) {
            peer = (GroupConversation) peerInfo;
        } else {
            this.peerInfo = peerInfo;
            peer = peerConvo;
        }
        reportService = reportingService;
        screen = reportScreen;
        target = reportTarget;

        // Without a component the injected fields stay null.
        if (parentComponent != null) {
            parentComponent.inject(this);
        }
    }

    /**
     * Instantiates a new Report controller.
     *
     * @param parentComponent        A component to add this to the object graph of
     * @param host                   The {@link DialogHolder}
     * @param ctxt                   the context
     * @param peerInfo               the peer info
     * @param msgBin                 the message bin
     * @param reportingService       the reporting service
     * @param reportScreen           the report screen
     * @param reportTarget           the report target
     * @param hostActivity           the host activity
     */
    public ReportController(KikComponent parentComponent, DialogHolder host, Context ctxt, Conversation peerInfo, MessageBin msgBin, GroupStore reportingService, String reportScreen,
        ReportTarget reportTarget, HostActivity hostActivity) {
        // No group is passed, so peer is set only when peerInfo itself is a group.
        this(parentComponent, host, ctxt, peerInfo, null, msgBin, reportingService, reportScreen, reportTarget, hostActivity);
    }

    /**
     * Shows the report dialog.
     */
    public final void showReportDialog() {
        final ReportSubmitListener reportSubmitListener = ReportSubmitAdapter.create(this);

        // Sent before the dialog is shown, with the current screen and target.
        analytics.createEvent("Report Started").put("Screen", screen).put("Target", target.toString()).build().send();

        final KikGranReportDialogFragment.Builder builder =
            new KikGranReportDialogFragment.Builder(context, screen, analytics, target, allowSkip, activity);
        // The dialog cannot be dismissed; it ends through the result listener.
        builder.setDismissible(false);
        builder.setResultListener(reportSubmitListener);
        dialogHost.setDialog(builder.build());
    }

    /**
     * Uses peerInfo, so the conversation must not be a group; observers are notified after the
     * chat is handled.
     */
    final void submitReport(final boolean keepChat) {
        friendStore.handleReportedChat(peerInfo.getJid(), chat, keepChat);
        subject.publish(null);
    }

    /**
     * withHistory must be non-null because it is unboxed; Keep Chat is added only for USER targets
     * with a non-null keepChat.
     */
    final void trackReportClosed(final ReportReason reason, final Boolean withHistory, final Boolean keepChat) {
        final AnalyticsTracker.AnalyticsEvent reportClosedEvent =
            analytics.createEvent("Report Closed").put("Screen", screen).put("Type", reason.toString()).put("With History", withHistory ? "true" : "false")
                .put("Target", target.toString());

        if (ReportTarget.USER == target && keepChat != null) {
            reportClosedEvent.put("Keep Chat", keepChat ? "true" : "false");
        }
        reportClosedEvent.build().send();
    }

    /**
     * Sets the screen height.
     *
     * @param height the height
     */
    public final void setScreenHeight(final int height) {
        // The adapter uses the default layout only above 330 and the compact one otherwise.
        screenHeight = height;
    }

    /**
     * Sets the finish listener.
     *
     * @param listener the listener
     */
    public final void setFinishListener(final ResultCallback<Void> listener) {
        onFinish = listener;
    }

    /**
     * Observes the results published after a report is handled.
     * @return The event subscriber
     */
    public final Subscribers<Void> observeResult() {
        return subject.getSubscribers();
    }

    /**
     * Changes the target of the report.
     *
     * @param newTarget The target of the report
     */
    public final void setTarget(final ReportTarget newTarget) {
        // Affects later analytics and which buttons the thank-you dialog offers.
        target = newTarget;
    }

    /**
     * Sets whether skipping is allowed in the report dialog.
     *
     * @param shouldSkip whether skipping is allowed in the report dialog
     */
    public final void setAllowSkip(final boolean shouldSkip) {
        allowSkip = shouldSkip;
    }
}
