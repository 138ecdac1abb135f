package lynx.plus.chat.fragment;

import android.view.View;

/**
 * The clicked view is ignored, so any view sharing this listener triggers the same
 * onReportClicked.
 */
final class GranReportClickListener implements View.OnClickListener
{
    private final KikGranReportDialogFragment fragment;
    
    private GranReportClickListener(final KikGranReportDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(final KikGranReportDialogFragment fragment) {
        return new GranReportClickListener(fragment);
    }
    
    @Override
    public final void onClick(final View view) {
        KikGranReportDialogFragment.onReportClicked(this.fragment);
    }
}
