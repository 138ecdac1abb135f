/*
 * Handles the "keep chat" button of the thank-you dialog shown after reporting a single user. A
 * click submits the report with keepChat true, which also notifies the controller's result
 * subscribers. It then closes the dialog, logs a "Report Closed" event with the stored history
 * flag, and calls the optional finish callback.
 */
package lynx.plus.chat.dialog;

import android.view.View;

final class KeepChatClickListener implements View.OnClickListener {
    private final ReportController controller;
    private final ReportController.ReportReason reason;

    private KeepChatClickListener(final ReportController controller, final ReportController.ReportReason reason) {
        this.controller = controller;
        this.reason = reason;
    }

    public static View.OnClickListener create(final ReportController controller, final ReportController.ReportReason reason) {
        return new KeepChatClickListener(controller, reason);
    }

    @Override
    public void onClick(final View v) {
        controller.submitReport(true);
        controller.dialogHost.setDialog(null);
        // Track final dialog closed.
        controller.trackReportClosed(reason, controller.withHistory, true);
        if (controller.onFinish != null) {
            controller.onFinish.onResult(null);
        }
    }
}
