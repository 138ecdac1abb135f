/*
 * Shows a reminder screen that asks the user to confirm an email address, and acts as the view for
 * an EmailConfirmationPresenter. The fragment builds and attaches the presenter in onCreate, tells
 * it the view is ready after binding the layout, and detaches it in onDestroy. Button taps and
 * back presses pass the field's text to the presenter's onConfirm or onNotNow. The presenter
 * answers through the ContactPickerView callbacks, which fill the field, show a progress dialog,
 * show result dialogs or close the screen, with dialog work posted through runOnUiThread.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.ContentStore;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.presenter.EmailConfirmationPresenter;
import lynx.plus.chat.presenter.EmailConfirmationPresenterImpl;
import lynx.plus.chat.view.ContactPickerView;
import lynx.plus.util.ErrorMessageUtils;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.MessageDialogBuilder;

public class EmailConfirmationReminderFragment extends KikIqFragmentBase implements ContactPickerView
{
    @Inject
    protected ContentStore accountManager;

    @Inject
    protected AnalyticsTracker eventLogger;

    /**
     * Set by showLoading and dismissed by showContent; it stays null until the first showLoading,
     * and in that case showContent does nothing.
     */
    protected ProgressDialogFragment loadingDialog;

    @Bind(R.id.confirmation_reminder_email_field) EditText _emailField;

    @Bind(R.id.email_confirmation_scroll)
    ScrollView _emailConfirmationScroll;

    private EmailConfirmationPresenter presenter;
    /**
     * Wraps the fragment's argument bundle; onCreate fills it.
     */
    private final Arguments argsHolder = new Arguments();

    public static final class Arguments extends FragmentBase.FragmentBundle
    {
    }

    @OnClick(R.id.confirm_email_button)
    public void onConfirmClick()
    {
        this.presenter.onConfirm(this._emailField.getText().toString());
    }

    @OnClick(R.id.email_confirmation_not_now)
    public void onNotNowClick()
    {
        this.presenter.onNotNow(this._emailField.getText().toString());
    }

    @OnClick(R.id.confirmation_reminder_email_field)
    public void scrollToBottomIfScreenSmall()
    {
        // Only screens under the isScreenSmall threshold scroll; on taller screens a tap on the
        // field does nothing extra here.
        if (this.isScreenSmall())
        {
            ViewUtils.scrollToBottom(this._emailConfirmationScroll, 600L);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Injection runs first so that accountManager and eventLogger are already set when the
        // presenter is constructed from them below.
        FragmentInjector.getComponent(getActivity()).inject(this);

        super.onCreate(savedInstanceState);
        this.argsHolder.setBundle(getArguments());
        this.presenter = new EmailConfirmationPresenterImpl(accountManager, connectionStore, eventLogger);
        this.presenter.attachView(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = null;

        this.setWindowMode(1);

        view = inflater.inflate(R.layout.fragment_email_confirmation, container, false);
        // Binding must happen before onViewReady so that any presenter callback finds _emailField
        // and _emailConfirmationScroll already set.
        ButterKnife.bind(this, view);

        this.presenter.onViewReady();

        return view;
    }

    @Override
    public void onDestroy()
    {
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public final void showMessage(final String text)
    {
        // Writes the presenter-supplied text into the field and places the cursor after its last
        // character. Taller screens also focus the field and raise the keyboard, while small
        // screens leave focus alone.
        this._emailField.setText(text);
        this._emailField.setSelection(this._emailField.getText().length());

        if (!isScreenSmall())
        {
            this._emailField.requestFocus();
            this.showKeyboard(_emailField, 1);
        }
    }

    @Override
    public final void onQueryChanged(final String email)
    {
        this.runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                // Shows the saved notice with the email filled into its message, plus the success
                // icon. emptyOnClick is true, so dismissing it finishes the fragment.
                EmailConfirmationReminderFragment.this.showDialog(getString(R.string.email_confirmation_reminder_saved), getString(R.string.email_confirmation_reminder_saved_notice, email), R.drawable.success_envelope, true);
            }
        });
    }

    @Override
    public final void showLoading()
    {
        // Keeps the returned dialog so that showContent can dismiss it later.
        this.loadingDialog = this.showProgressDialog(KikApplication.getResourceString(R.string.label_title_loading), false);
    }

    @Override
    public final void showResult(final String email)
    {
        // Reports the email as already registered, with -1 passed as the icon resource. Dismissing
        // it only clears the dialog and leaves the user on this screen.
        this.showDialog(KikApplication.getResourceString(R.string.email_confirmation_reminder_unavailable), KikApplication.getFormattedString(R.string.email_already_registered, email), -1, false);
    }

    @Override
    public final void hideLoading()
    {
        // Shows the invalid-email dialog; like showResult, it keeps the fragment open when
        // dismissed.
        this.showDialog(KikApplication.getResourceString(R.string.email_confirmation_invalid_email), KikApplication.getResourceString(R.string.email_invalid_message), -1, false);
    }

    @Override
    public final void showEmpty()
    {
        // Closes the fragment without showing any dialog.
        this.finish();
    }

    @Override
    public final void showException(final Throwable throwable)
    {
        this.showDialog(KikApplication.getResourceString(R.string.title_network_unavailable), ErrorMessageUtils.getMessage(throwable), -1, false);
    }

    @Override
    public final void showContent()
    {
        // There is nothing to dismiss if showLoading was never called. dismissAllowingStateLoss
        // avoids a failure when this runs after the activity has saved its state.
        if (this.loadingDialog != null)
        {
            this.runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    EmailConfirmationReminderFragment.this.loadingDialog.dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public final String getQuery()
    {
        return "^[a-zA-Z_0-9\\-+]+(\\.[a-zA-Z_0-9\\-+]+)*@[A-Za-z0-9][A-Za-z0-9\\-]*(\\.[A-Za-z0-9][A-Za-z0-9\\-]*)*(\\.[A-Za-z]{2,})$";
    }

    private void showDialog(final String title, final String message, final int iconRes, final boolean emptyOnClick)
    {
        final FragmentActivity activity = this.getActivity();

        // With no attached activity the dialog is skipped entirely, so a presenter callback that
        // arrives after detachment shows nothing.
        if (activity != null)
        {
            final MessageDialogBuilder dialog = new MessageDialogBuilder(activity, title, new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    // emptyOnClick decides what dismissing does: true finishes the whole fragment,
                    // and false only clears the current dialog.
                    if (emptyOnClick)
                    {
                        EmailConfirmationReminderFragment.this.finish();
                    }
                    else
                    {
                        setDialog(null);
                    }
                }
            }, message, iconRes);

            // The builder is created on the calling thread, but build and setDialog are posted
            // through runOnUiThread instead of running directly.
            this.runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    EmailConfirmationReminderFragment.this.setDialog(dialog.build());
                }
            });
        }
    }

    @Override
    public final boolean onBackPressed()
    {
        // Back behaves like the not-now button: the field text goes to the presenter before the
        // default back handling decides the return value.
        this.presenter.onNotNow(this._emailField.getText().toString());
        return super.onBackPressed();
    }

    private boolean isScreenSmall()
    {
        final int height = getScreenHeightDp();
        // Threshold against getScreenHeightDp(). Below 540 the layout is treated as small.
        return height < 540;
    }


}
