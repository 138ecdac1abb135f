/*
 * Dialog fragment that shows a bound controls view in portrait and hides it in landscape.
 * bindControlsView looks up the view inside contentView and applies the current orientation.
 * onConfigurationChanged applies it again on each rotation. Builder gives DialogBuilder a
 * PortraitDialogFragment.
 */
package lynx.plus.chat.fragment;

import android.content.res.Configuration;
import android.view.View;

import lynx.plus.chat.KikApplication;
import lynx.plus.util.ViewUtils;

public class PortraitDialogFragment extends KikDialogFragment
{

    private View controlsView;


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if ((contentView != null) && (controlsView != null))
        {
            // Orientations other than portrait and landscape leave the controls as they are.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                ViewUtils.show(controlsView);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                ViewUtils.hide(controlsView);
            }
        }
    }

    public final void bindControlsView(int controlsId)
    {
        // Nothing is bound while contentView is null, so this must be called after the content
        // view exists.
        if (this.contentView != null)
        {
            // The previously bound view is shown again before it is replaced, but only in
            // portrait.
            if ((controlsView != null) && KikApplication.isPortrait())
            {
                ViewUtils.show(controlsView);
            }

            this.controlsView = this.contentView.findViewById(controlsId);

            // In portrait the newly bound view keeps whatever visibility it already has.
            if (KikApplication.isLandscape())
            {
                ViewUtils.hide(controlsView);
            }
        }
    }

    public static final class Builder extends DialogBuilder
    {

        public Builder()
        {
            fragment = new PortraitDialogFragment();
        }

        @Override
        public final KikDialogFragment build()
        {
            return (PortraitDialogFragment) fragment;
        }

        public final PortraitDialogFragment getFragment()
        {
            return (PortraitDialogFragment) fragment;
        }
    }


}
