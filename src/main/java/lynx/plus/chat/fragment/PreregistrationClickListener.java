/*
 * View click listener that calls the preregistration fragment's onDialogButtonClick with a dialog
 * and a flag captured when create is called.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class PreregistrationClickListener implements View.OnClickListener
{
    private final KikPreregistrationFragmentBase base;
    private final KikDialogFragment dialog;
    private final boolean enabled;
    
    private PreregistrationClickListener(KikPreregistrationFragmentBase base, KikDialogFragment dialog, boolean enabled)
    {
        this.base = base;
        this.dialog = dialog;
        this.enabled = enabled;
    }
    
    public static View.OnClickListener create(KikPreregistrationFragmentBase base, KikDialogFragment dialog, boolean enabled)
    {
        return new PreregistrationClickListener(base, dialog, enabled);
    }
    
    @Override
    public final void onClick(View view)
    {
        // The clicked view is ignored; the flag is a fixed value from create, so buttons that need
        // different flags need separate listeners.
        this.base.onDialogButtonClick(this.dialog, this.enabled);
    }
}
