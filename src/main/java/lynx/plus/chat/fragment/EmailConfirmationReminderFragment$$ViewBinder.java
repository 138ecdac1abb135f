/*
 * Connects EmailConfirmationReminderFragment to its inflated layout: bind looks up each view by
 * resource id, stores the email field and scroll view into the target's fields, and routes clicks
 * on the email field, confirm button and not-now button to the matching target methods. unbind
 * clears only the two stored fields, and the click listeners stay on the views.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class EmailConfirmationReminderFragment$$ViewBinder<T extends EmailConfirmationReminderFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source)
    {
        View view;
        // The description string names both the field and the click method so that a missing view
        // can be reported against either. findRequiredView fails instead of returning null when
        // the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.confirmation_reminder_email_field, "field \'_emailField\' and method \'scrollToBottomIfScreenSmall\'");
        target._emailField = (EditText) finder.castView(view, R.id.confirmation_reminder_email_field, "field \'_emailField\'");
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid
        // repeat taps do not each reach the target method.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(final View v)
            {
                target.scrollToBottomIfScreenSmall();
            }
        });
        target._emailConfirmationScroll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.email_confirmation_scroll, "field \'_emailConfirmationScroll\'"), R.id.email_confirmation_scroll, "field \'_emailConfirmationScroll\'");
        view = finder.findRequiredView(source, R.id.confirm_email_button, "method \'onConfirmClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(final View v)
            {
                target.onConfirmClick();
            }
        });
        view = finder.findRequiredView(source, R.id.email_confirmation_not_now, "method \'onNotNowClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(final View v)
            {
                target.onNotNowClick();
            }
        });
    }

    @Override
    public void unbind(final T target)
    {
        target._emailField = null;
        target._emailConfirmationScroll = null;
    }
}
