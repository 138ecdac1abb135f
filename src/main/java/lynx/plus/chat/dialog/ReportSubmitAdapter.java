/*
 * Reacts to the reason and history choice made in the report dialog. It records both on the
 * ReportController, submits the report to the controller's GroupStore, logs a "Report Submitted"
 * event and shows a thank-you dialog. That dialog's buttons depend on the target: a single user
 * gets remove-chat and keep-chat listeners plus an orientation reset on dismiss, while other
 * targets get one OK button. The screen is locked to portrait before the dialog is shown.
 */
package lynx.plus.chat.dialog;

import android.content.pm.ActivityInfo;
import android.view.View;

import kik.core.util.ResultCallback;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikBasicDialog;
import lynx.plus.widget.ReportSubmitListener;

final class ReportSubmitAdapter implements ReportSubmitListener {

    private final ReportController controller;

    private ReportSubmitAdapter(final ReportController controller) {
        this.controller = controller;
    }

    public static ReportSubmitListener create(final ReportController controller) {
        return new ReportSubmitAdapter(controller);
    }

    @Override
    public void onReport(final ReportController.ReportReason reportReason, final boolean withHistory) {
        // Both values are stored on the controller because the click listeners read withHistory
        // later, when they log the report being closed.
        controller.reportReason = reportReason;
        controller.withHistory = withHistory;

        final ResultCallback<String> reportCompletionListener = ReportCallbacks.create(controller);

        // Submit the report.
        final String jid = controller.peerInfo != null ? controller.peerInfo.getId() : null;
        final String groupJid = controller.peer != null ? controller.peer.getId() : null;
        final String groupAlias = (controller.peer != null && controller.peer.hasDescription()) ? controller.peer.getDescription() : null;
        // For a group conversation the controller leaves peerInfo null, so jid is null and only
        // the group id and alias identify the target. The messages are sent only when the user
        // chose to include history.
        controller.reportService.submit(controller.withHistory ? controller.messages : null, jid, groupJid, groupAlias, reportReason.toString(),
            reportCompletionListener);

        controller.analytics.createEvent("Report Submitted").put("Screen", controller.screen).put("Type", reportReason.toString())
            .put("With History", controller.withHistory ? "true" : "false").put("Target", controller.target.toString()).build().send();

        if (ReportController.ReportTarget.USERINGROUP == controller.target) {
            // A group member's chat is handled at once with keepChat false; the dialog built below
            // for this target has a single OK button and no keep-or-remove choice.
            controller.submitReport(false);
        }

        boolean tooSmallForComplex = false;
        // screenHeight stays 0 unless setScreenHeight was called, which selects the compact
        // layout. Example: 330 gives compact and 331 gives default.
        if (controller.screenHeight > 330)
            tooSmallForComplex = false;
        else
            tooSmallForComplex = true;

        final KikBasicDialog.Builder dialog = new KikBasicDialog.Builder(controller.context);
        dialog.setCancelable(false);

        if (tooSmallForComplex) {
            dialog.useCompactLayout();
        } else {
            dialog.useDefaultLayout();
        }

        String bonusText = "";
        // SPAM and UNWANTED share one message, and ABUSE and OFFENSIVE share another. The default
        // branch leaves an empty message.
        switch (reportReason) {
            case SPAM:
                bonusText = KikApplication.getResourceString(R.string.report_granular_reported_unwanted_spam);
                break;
            case UNWANTED:
                bonusText = KikApplication.getResourceString(R.string.report_granular_reported_unwanted_spam);
                break;
            case ABUSE:
                bonusText = KikApplication.getResourceString(R.string.report_granular_reported_abuse);
                break;
            case OFFENSIVE:
                bonusText = KikApplication.getResourceString(R.string.report_granular_reported_abuse);
                break;
            default:
                break;

        }

        dialog.setTitle(R.string.report_spam_thank_you).setMessageText(bonusText);
        if (ReportController.ReportTarget.USER == controller.target) {
            // The dismiss callback restores the user's orientation. Only this branch installs it
            // to undo the portrait lock set below.
            dialog.setDismissCallback(OrientationResetListener.create(controller));

            final View.OnClickListener removeChatClickListener = RemoveChatClickListener.create(controller, reportReason);
            final View.OnClickListener keepChatClickListener = KeepChatClickListener.create(controller, reportReason);

            dialog.setPositiveButton(R.string.title_remove_chat, removeChatClickListener).setNegativeButton(R.string.title_keep_chat, keepChatClickListener);
        } else {
            final View.OnClickListener buttonListener = OkClickListener.create(controller, reportReason);
            dialog.setPositiveButton(R.string.ok, buttonListener);
        }
        // The portrait lock is applied for every target, before the dialog is handed to the
        // holder.
        controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        controller.dialogHost.setDialog(dialog.build());
    }
}
