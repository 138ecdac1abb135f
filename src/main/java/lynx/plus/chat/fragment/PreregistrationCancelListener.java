/*
 * Cancel listener that calls the preregistration fragment's onDialogCancelled when a dialog is
 * cancelled; the dialog argument is ignored and the fragment reference is fixed at create.
 */
package lynx.plus.chat.fragment;

import android.content.DialogInterface;

final class PreregistrationCancelListener implements DialogInterface.OnCancelListener
{
    private final KikPreregistrationFragmentBase base;
    
    private PreregistrationCancelListener(KikPreregistrationFragmentBase base)
    {
        this.base = base;
    }
    
    public static DialogInterface.OnCancelListener create(KikPreregistrationFragmentBase base)
    {
        return new PreregistrationCancelListener(base);
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        this.base.onDialogCancelled();
    }
}
