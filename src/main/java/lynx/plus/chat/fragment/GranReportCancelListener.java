package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Cancelling the dialog is handled like its cancel button: logged, closed and the portrait lock
 * lifted.
 */
final class GranReportCancelListener implements DialogInterface.OnCancelListener
{
    private final KikGranReportDialogFragment fragment;
    
    private GranReportCancelListener(final KikGranReportDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnCancelListener create(final KikGranReportDialogFragment fragment) {
        return new GranReportCancelListener(fragment);
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        KikGranReportDialogFragment.onCancelClicked(this.fragment);
    }
}
