/*
 * ButterKnife binder for the phone-number screen: bind finds the number-entry view and stores it
 * in the fragment field, then wires the skip button to onSkipPhoneVerificationClick. unbind clears
 * only the stored view field.
 */
package lynx.plus.chat.fragment.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;
import lynx.plus.chat.view.SearchResultsView;

public class RegistrationPhoneVerificationFragment$$ViewBinder<T extends lynx.plus.chat.fragment.registration.RegistrationPhoneVerificationFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is not in the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.reg_pv_enter_phone_number_view, "field \'_enterNumberView\'");
        target._enterNumberView = (SearchResultsView) finder.castView(view, R.id.reg_pv_enter_phone_number_view, "field \'_enterNumberView\'");
        view = finder.findRequiredView(source, R.id.reg_pv_enter_phone_skip_button, "method \'onSkipPhoneVerificationClick\'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers the
        // skip once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View p0)
            {
                target.onSkipPhoneVerificationClick();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the view field is reset; the click listener set in bind stays on the button.
        target._enterNumberView = null;
    }
}
