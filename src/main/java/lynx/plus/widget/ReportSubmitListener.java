package lynx.plus.widget;

import lynx.plus.chat.dialog.ReportController;

/**
 * Told the reason the user chose in the report dialog and whether the chat history goes with the
 * report.
 */
public interface ReportSubmitListener {
    void onReport(ReportController.ReportReason reason, boolean withHistory);
}
