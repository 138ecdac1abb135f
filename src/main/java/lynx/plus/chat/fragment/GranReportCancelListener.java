package lynx.plus.chat.fragment;

import android.content.DialogInterface;

/**
 * Calls the static onCancel without the fragment, so cancel handling cannot see which fragment
 * instance was cancelled.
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
        KikGranReportDialogFragment.onCancel();
    }
}
