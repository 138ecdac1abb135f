/*
 * Registration step where the user enters a phone number for verification. onCreate injects
 * dependencies, and onCreateView binds the layout, hands the view and this fragment to the
 * presenter, and logs that the screen was shown. The presenter then calls back through the
 * PhoneNumberCallbacks methods: a granted code request opens the enter-code screen, failures pick
 * a dialog by status code, and an invalid number shows an error dialog. Each exit reports to the
 * caller a bundle whose "phone-verification-result" is success, captcha-required or cancelled,
 * then calls finish. pendingVerificationReference keeps the last verification id between launches
 * of the code screen.
 */
package lynx.plus.chat.fragment.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.CountryCode;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.dialog.PhoneNumberPresenter;
import lynx.plus.chat.fragment.KikBasicDialog;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.fragment.PhoneVerificationCountryCodePickerFragment;
import lynx.plus.chat.view.SearchResultsView;
import lynx.plus.util.FragmentInjector;

public class RegistrationPhoneVerificationFragment extends KikIqFragmentBase implements PhoneNumberPresenter.PhoneNumberCallbacks
{
    /**
     * Typed view over the fragment's argument bundle; withPhoneNumber writes both keys and returns
     * the same object so callers can chain it.
     */
    public static final class PhoneVerificationArgs extends FragmentBase.FragmentBundle
    {
        public PhoneVerificationArgs()
        {
            super();
        }

        public final PhoneVerificationArgs withPhoneNumber(String phone, boolean autoDetected)
        {
            putString("phone-number", phone);
            putBoolean("phone-number-auto-detected", autoDetected);
            return this;
        }

        private String getPhoneNumber()
        {
            return getString("phone-number");
        }

        private boolean isPhoneNumberAutoDetected()
        {
            // Returns false when the key was never written.
            return getBoolean("phone-number-auto-detected", false);
        }
    }

    @Bind(R.id.reg_pv_enter_phone_number_view)
    SearchResultsView _enterNumberView;

    @Inject
    PhoneNumberPresenter presenter;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    ChallengeService challenge;

    /**
     * Last verification id received, either from onCodeRequested or from a cancelled code screen;
     * a status 2 failure reuses it to reopen code entry.
     */
    private String pendingVerificationReference;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Injection happens here so presenter, analytics and challenge are set before onCreateView
        // uses them.
        FragmentInjector.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View v = inflater.inflate(R.layout.fragment_reg_pv_enter_phone, container, false);
        // Binding must come before attachView, because _enterNumberView is only assigned by the
        // binder.
        ButterKnife.bind(this, v);
        presenter.attachView(_enterNumberView);
        // The phone number from the arguments seeds the model, and this fragment is passed for
        // several of the presenter's parameters.
        presenter.initialize(new PhoneNumberModel(buildArgs().getPhoneNumber()), this, challenge, this, getActivity(), this);
        PhoneVerificationArgs args = buildArgs();
        // "Already Has Phone Number" is true only for a non-null, non-empty argument: a missing
        // number or "" both give false.
        analytics.createEvent("Phone Verification Shown").put("Source", "Registration").put("Already Has Phone Number", !TextUtils2.isNullOrEmpty(args.getPhoneNumber())).put("OS Detected Phone Number", args.isPhoneNumberAutoDetected()).addDefaults().send();
        return v;
    }

    /**
     * Reports a cancelled result, then finishes; returning true marks the back press as handled.
     */
    @Override
    public final boolean onBackPressed()
    {
        Bundle b = new Bundle();
        b.putString("phone-verification-result", "result-cancelled");

        setResult(b);

        finish();
        return true;
    }

    /**
     * Opens the country-code picker and passes the chosen country to the presenter once the picker
     * returns.
     */
    @Override
    public final void onBackRequested()
    {
        PhoneVerificationCountryCodePickerFragment.Args args = new PhoneVerificationCountryCodePickerFragment.Args();
        ActivityLauncher.with(args, getActivity()).start().addListener(new PromiseListener()
        {
            @Override
            public final void onValue(Object v)
            {
                // The picker's result is assumed to be a Bundle holding the selected country under
                // "extra-selected-country-code".
                Bundle mResult = (Bundle)v;
                super.onValue(mResult);
                CountryCode selCC = (CountryCode)mResult.getParcelable("extra-selected-country-code");
                presenter.setCountry(selCC);
            }
        });
    }

    /**
     * Shows a dialog explaining why the number is needed and logs that it was shown; its button
     * only clears the dialog.
     */
    @Override
    public final void onContinueRequested()
    {
        KikBasicDialog.Builder b = new KikBasicDialog.Builder(getContext());
        b.setCancelable(true).setPositiveButton(R.string.title_got_it, new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                setDialog((KikDialogFragment) null);
            }
        }).setTitle(R.string.title_why_does_kik_need_my_number).setMessage(R.string.description_why_does_kik_need_my_number);

        setDialog(b.build());

        analytics.createEvent("Phone Verification More Information Shown").addDefaults().send();
    }

    @Override
    public final void onCodeRequested(String verificationId, PhoneNumberModel phoneNumberModel)
    {
        // Stored before launching, so a later request that fails with status 2 can reopen code
        // entry with this id.
        pendingVerificationReference = verificationId;
        startEnterCodeFragment(verificationId, phoneNumberModel);
    }

    @Override
    public final void onCodeRequestFailed(int status, final PhoneNumberModel model)
    {
        // Status picks the reaction: 2 reuses the stored reference, 400 and 500 offer a skip
        // dialog, and any other value shows a network error with only an OK button.
        switch (status)
        {
            case 2:
                // without a reference from an earlier request the challenge is cancelled
                if (TextUtils2.isNullOrEmpty(pendingVerificationReference))
                {
                    challenge.cancel();
                }
                else
                {
                    startEnterCodeFragment(pendingVerificationReference, model);
                }
            break;
            case 400:
                // Status 400 is handled as an unsupported country, and the selected country's name
                // is attached to every event sent from this case.
                KikBasicDialog.Builder builder = new KikBasicDialog.Builder(getContext());
                builder.setTitle(R.string.title_phone_verification_unavailable);
                builder.setCancelable(true);
                builder.setMessage(R.string.description_phone_verification_unavailable);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public final void onCancel(DialogInterface dialog)
                    {
                        // The country name is read from the captured model when the dialog is
                        // cancelled, not when it was built.
                        String selectedCountry = model.getCountry().countryName;
                        analytics.createEvent("Phone Verification Skip Cancelled").put("Source", "Unsupported Country").put("Selected Country", selectedCountry).addDefaults().send();
                    }
                });
                builder.setPositiveButton(R.string.title_skip, new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View view)
                    {
                        String selectedCountry = model.getCountry().countryName;
                        analytics.createEvent("Phone Verification Skip Confirmed").put("Source", "Unsupported Country").put("Selected Country", selectedCountry).addDefaults().send();
                        setDialog((KikDialogFragment) null);
                        // Confirming the skip ends this step with a captcha-required result.
                        finishWithCaptchaRequired();
                    }
                });
                setDialog(builder.build());
                // The shown and error events go out right after the dialog is set, whatever the
                // user later chooses.
                String selectedCountry = model.getCountry().countryName;
                analytics.createEvent("Phone Verification Skip Shown").put("Source", "Unsupported Country").put("Selected Country", selectedCountry).addDefaults().send();
                analytics.createEvent("Phone Verification Error").put("Reason", "Unsupported Country").put("Selected Country", selectedCountry).addDefaults().send();
            break;
            case 500:
                // The builder variable declared in the 400 case is reused, since all cases of a
                // switch share one scope.
                builder = new KikBasicDialog.Builder(getContext());
                builder.setTitle(R.string.title_phone_verification_unavailable);
                builder.setCancelable(true);
                builder.setMessage(R.string.description_phone_verification_down);
                builder.setPositiveButton(R.string.title_skip, new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View view)
                    {
                        analytics.createEvent("Phone Verification Skip Confirmed").put("Source", "Server Down").addDefaults().send();
                        setDialog((KikDialogFragment) null);
                        finishWithCaptchaRequired();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public final void onCancel(DialogInterface dialog)
                    {
                        analytics.createEvent("Phone Verification Skip Cancelled").put("Source", "Server Down").addDefaults().send();
                    }
                });
                setDialog(builder.build());
                analytics.createEvent("Phone Verification Skip Shown").put("Source", "Server Down").addDefaults().send();
                analytics.createEvent("Phone Verification Error").put("Reason", "Server Down").addDefaults().send();
            break;
            default:
                // No skip is offered here; after OK the user stays on this screen and can retry.
                builder = new KikBasicDialog.Builder(getContext());
                builder.setTitle(R.string.title_oops);
                builder.setCancelable(true);
                builder.setMessage(R.string.network_error_dialog_message);
                builder.setPositiveButton(R.string.ok, new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View v)
                    {
                        setDialog((KikDialogFragment) null);
                    }
                });

                setDialog(builder.build());
            break;
        }
    }

    @Override
    public final void onInvalidNumber()
    {
        // Shows an invalid-phone dialog and logs the error; the screen stays open for correction.
        KikBasicDialog.Builder builder = new KikBasicDialog.Builder(getContext());
        builder.setTitle(R.string.title_verification_error);
        builder.setCancelable(true);
        builder.setMessage(R.string.inline_alert_invalid_phone);
        builder.setPositiveButton(R.string.ok, new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                setDialog((KikDialogFragment) null);
            }
        });

        setDialog(builder.build());
        analytics.createEvent("Phone Verification Error").put("Reason", "Invalid Phone").addDefaults().send();
    }

    @OnClick(R.id.reg_pv_enter_phone_skip_button)
    public void onSkipPhoneVerificationClick()
    {
        // The captcha-required result is set before the event is logged, so skipping ends this
        // step just like the skip dialogs do.
        finishWithCaptchaRequired();
        analytics.createEvent("Phone Verification Skip Confirmed").put("Source", "Verify Phone").addDefaults().send();
    }

    /**
     * Launches the enter-code screen with the model and reference, and maps its result onto this
     * fragment's own result.
     */
    private void startEnterCodeFragment(String verificationId, PhoneNumberModel model)
    {
        final RegistrationPhoneVerificationEnterCodeFragment.Arguments args = new RegistrationPhoneVerificationEnterCodeFragment.Arguments();
        args.withPhoneNumberModel(model).withVerificationReference(verificationId);
        ActivityLauncher.with(args, getActivity()).start().addListener(new PromiseListener()
        {
            @Override
            public final void onValue(Object v)
            {
                Bundle resultBundle = (Bundle)v;
                super.onValue(resultBundle);

                // A missing key yields null, which is handled like an empty string: nothing
                // happens and this screen stays open.
                String result = resultBundle.getString("result-pv-enter-code", null);
                if (!TextUtils2.isNullOrEmpty(result))
                {
                    if ("result-success".equals(result))
                    {
                        // The verification reference returned by the code screen is forwarded to
                        // the caller with the success result.
                        String reference = resultBundle.getString("extra-verification-reference");
                        Bundle k = new Bundle();
                        k.putString("phone-verification-result", "result-success");
                        k.putString("extra-verification-reference", reference);

                        setResult(k);
                        finish();
                    }
                    else if ("result-captcha-required".equals(result))
                    {
                        finishWithCaptchaRequired();
                    }
                    else if ("result-cancelled".equals(result))
                    {
                        // On cancel a newer reference replaces the stored one only if it is
                        // non-empty, so an empty value never clears an earlier id.
                        String updatedVerificationId = resultBundle.getString("extra-verification-reference");
                        if (!TextUtils2.isNullOrEmpty(updatedVerificationId))
                        {
                            pendingVerificationReference = updatedVerificationId;
                        }
                    }
                }
            }

            @Override
            public final void onError(Throwable e)
            {
                // Errors from the code screen are only handed to the base listener; no result is
                // set and the fragment stays open.
                super.onError(e);
            }
        });
    }

    /**
     * Shared exit for every skip path and for a captcha-required result from the code screen.
     */
    final void finishWithCaptchaRequired()
    {
        Bundle k = new Bundle();
        k.putString("phone-verification-result", "result-captcha-required");
        setResult(k);
        finish();
    }

    /**
     * Wraps the current fragment arguments in a new PhoneVerificationArgs on every call; nothing
     * is cached.
     */
    private PhoneVerificationArgs buildArgs()
    {
        PhoneVerificationArgs args = new PhoneVerificationArgs();
        args.setBundle(getArguments());
        return args;
    }
}
