package lynx.plus.chat.dialog;

import android.os.Handler;
import android.os.Looper;

import kik.core.util.ResultCallback;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * The outcome of sending a report. The thank-you dialog already shows while it goes; when the
 * server does not take the report, an error dialog replaces it and the finish listener is told.
 */
final class ReportCallbacks implements ResultCallback<String> {
    private final ReportController controller;

    private ReportCallbacks(final ReportController controller) {
        this.controller = controller;
    }

    public static ResultCallback<String> create(final ReportController controller) {
        return new ReportCallbacks(controller);
    }

    @Override
    public void onResult(final String reportId) {
        // Filed: the thank-you dialog stays until the user closes it.
    }

    @Override
    public void onError(final Throwable error) {
        // Posted to the main looper, so the dialog change and the finish listener run on the UI
        // thread whatever thread reports the error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Replacing the holder's dialog closes the thank-you dialog; the OK button has no
                // listener of its own.
                controller.dialogHost.setDialog(new KikDialogFragment.DialogBuilder()
                        .setTitle(KikApplication.getResourceString(R.string.title_oops))
                        .setMessage(KikApplication.getResourceString(R.string.report_not_sent))
                        .setPositiveButton(KikApplication.getResourceString(R.string.ok), null).build());
                // onFinish gets null here as on the OK path.
                if (controller.onFinish != null) {
                    controller.onFinish.onResult(null);
                }
            }
        });
    }
}
