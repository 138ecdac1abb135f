package lynx.plus.chat.dialog;

import android.view.View;

/**
 * The thank-you dialog's only button for group reports: closes the dialog, tracks the close, then
 * notifies the optional finish listener. The chat is neither kept nor removed here.
 */
final class OkClickListener implements View.OnClickListener {
    private final ReportController controller;
    private final ReportController.ReportReason reason;

    /**
     * Made only through create.
     */
    private OkClickListener(final ReportController controller, final ReportController.ReportReason reason) {
        this.controller = controller;
        this.reason = reason;
    }

    public static View.OnClickListener create(final ReportController controller, final ReportController.ReportReason reason) {
        return new OkClickListener(controller, reason);
    }

    @Override
    public void onClick(final View v) {
        // The dialog closes before tracking, so it is gone even if tracking or the finish listener
        // throws.
        controller.dialogHost.setDialog(null);
        // The thank-you path passes null both to tracking and to onFinish.
        controller.trackReportClosed(reason, controller.withHistory, null);
        if (controller.onFinish != null) {
            controller.onFinish.onResult(null);
        }
    }
}
