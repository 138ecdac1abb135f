package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * onCancelClicked.
 */
final class GranReportSecondClickListener implements View.OnClickListener
{
    private final KikGranReportDialogFragment fragment;
    
    private GranReportSecondClickListener(final KikGranReportDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikGranReportDialogFragment fragment) {
        return new GranReportSecondClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        KikGranReportDialogFragment.onCancelClicked(this.fragment);
    }
}
