/*
 * Click listener that calls the preregistration fragment's onActionClick for every click, whatever
 * view was pressed; it does not call onRetryClick.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class PreregistrationRetryClickListener implements View.OnClickListener
{
    private final KikPreregistrationFragmentBase base;
    
    private PreregistrationRetryClickListener(KikPreregistrationFragmentBase base)
    {
        this.base = base;
    }
    
    public static View.OnClickListener create(KikPreregistrationFragmentBase base)
    {
        return new PreregistrationRetryClickListener(base);
    }
    
    @Override
    public final void onClick(View view)
    {
        this.base.onActionClick();
    }
}
