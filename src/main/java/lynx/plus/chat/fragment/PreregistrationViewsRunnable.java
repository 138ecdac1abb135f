/*
 * Runnable that passes a captured View array to the static
 * KikPreregistrationFragmentBase.updateViews; the array is held by reference, so updateViews sees
 * any change made to its slots before run.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class PreregistrationViewsRunnable implements Runnable
{
    private final View[] views;
    
    private PreregistrationViewsRunnable(View[] views)
    {
        this.views = views;
    }
    
    public static Runnable create(View[] views)
    {
        return new PreregistrationViewsRunnable(views);
    }
    
    @Override
    public final void run()
    {
        KikPreregistrationFragmentBase.updateViews(this.views);
    }
}
