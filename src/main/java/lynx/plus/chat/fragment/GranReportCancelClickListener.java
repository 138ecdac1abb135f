package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * onCancelClicked.
 */
final class GranReportCancelClickListener implements View.OnClickListener
{
    private final KikGranReportDialogFragment fragment;
    
    private GranReportCancelClickListener(final KikGranReportDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikGranReportDialogFragment fragment) {
        return new GranReportCancelClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        // onCancelClicked is static and takes the fragment, so the listener passes in the one it
        // was created with.
        KikGranReportDialogFragment.onCancelClicked(this.fragment);
    }
}
