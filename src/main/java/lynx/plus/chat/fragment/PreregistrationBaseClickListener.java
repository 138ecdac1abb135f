/*
 * Click listener that forwards every click on its view to the preregistration fragment's
 * onRetryClick; the clicked view itself is not used.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class PreregistrationBaseClickListener implements View.OnClickListener
{
    private final KikPreregistrationFragmentBase base;

    private PreregistrationBaseClickListener(final KikPreregistrationFragmentBase base)
    {
        this.base = base;
    }

    public static View.OnClickListener create(final KikPreregistrationFragmentBase base)
    {
        return new PreregistrationBaseClickListener(base);
    }

    @Override
    public final void onClick(final View view)
    {
        base.onRetryClick();
    }
}
