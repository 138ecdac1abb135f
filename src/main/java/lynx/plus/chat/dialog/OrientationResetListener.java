/*
 * Restores user-controlled screen orientation when the report thank-you dialog is dismissed,
 * undoing the portrait lock ReportSubmitAdapter sets just before showing it; it is attached only
 * when the report target is a single user.
 */
package lynx.plus.chat.dialog;

import android.content.pm.ActivityInfo;

import lynx.plus.chat.fragment.KikDialogFragment;

final class OrientationResetListener implements KikDialogFragment.DialogCallback {
    private final ReportController controller;

    private OrientationResetListener(final ReportController controller) {
        this.controller = controller;
    }

    public static KikDialogFragment.DialogCallback create(final ReportController controller) {
        return new OrientationResetListener(controller);
    }

    @Override
    public void onDismissed() {
        controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
