/*
 * Screen where a user types a phone verification code during registration. onCreate injects the
 * presenter, settings, challenge service and analytics, and it must run before onCreateView.
 * onCreateView binds the layout, attaches the code view to the presenter and initializes the
 * presenter with the reference and phone number model from the arguments, passing this fragment as
 * its callbacks. The presenter then reports back through these callbacks: success saves the number
 * and finishes, failures show a dialog chosen by response code, and resends record the newest
 * reference for use on back. Each exit puts a result under "result-pv-enter-code" before finish.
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

import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.SettingsStore;
import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.dialog.EnterCodePresenter;
import lynx.plus.chat.fragment.KikBasicDialog;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.chat.view.PhoneVerificationView;
import lynx.plus.util.FragmentInjector;

public class RegistrationPhoneVerificationEnterCodeFragment extends KikIqFragmentBase implements EnterCodePresenter.PhoneVerificationListener {
    @Bind(R.id.reg_pv_enter_code_view) PhoneVerificationView _enterCodeView;
    @Inject EnterCodePresenter presenter;
    @Inject SettingsStore settings;
    @Inject ChallengeService challengeManager;
    @Inject AnalyticsTracker analytics;
    private String verificationReference;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection has to happen here, because onCreateView dereferences presenter,
        // challengeManager and analytics.
        FragmentInjector.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_reg_pv_enter_code, group, false);
        ButterKnife.bind(this, view);
        // ButterKnife.bind on the previous line fills _enterCodeView, so it is not null when it is
        // attached here.
        this.presenter.attachView(this._enterCodeView);
        EnterCodePresenter enterCodePresenter = this.presenter;
        // Two separate Arguments wrappers read the same arguments bundle, one for the reference
        // string and one for the phone number model; the keys are the ones Arguments writes.
        Arguments referenceArguments = new Arguments();
        referenceArguments.setBundle(getArguments());
        String verificationReference = referenceArguments.getString(Arguments.verificationReferenceKey);
        Arguments arguments = new Arguments();
        arguments.setBundle(getArguments());
        // The fragment fills three of the presenter's callback slots, one of them typed as
        // PhoneVerificationListener, so later presenter events come back to the methods below.
        enterCodePresenter.initialize(verificationReference, (PhoneNumberModel) arguments.getValue(Arguments.phoneNumberModelKey), this, this.challengeManager, this, this, getActivity());
        this.analytics.createEvent("Phone Verification Code Screen Shown").put("Source", "Registration").addDefaults().send();
        return view;
    }

    /**
     * Back is reported as a cancellation rather than a plain pop. The result carries the latest
     * reference only when onCodeResent has already supplied one.
     */
    @Override 
    public final boolean onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("result-pv-enter-code", "result-cancelled");
        if (this.verificationReference != null) {
            bundle.putString("extra-verification-reference", this.verificationReference);
        }
        setResult(bundle);
        finish();
        return true;
    }

    @OnClick(R.id.reg_pv_enter_code_skip_button)
    public void onSkipPhoneVerificationClick() {
        // Confirmation dialog for skipping. Only the negative Skip button leaves the screen, with
        // a captcha-required result. Continue or a cancel keeps the user here and logs a cancelled
        // event.
        KikBasicDialog.Builder builder = new KikBasicDialog.Builder(getContext());
        builder.setCancelable(true).setPositiveButton(R.string.title_continue, new View.OnClickListener() { 
            @Override
            public final void onClick(View view) {
                // Continue dismisses by clearing the current dialog and does not finish the
                // fragment.
                setDialog((KikDialogFragment) null);
                RegistrationPhoneVerificationEnterCodeFragment.this.analytics.createEvent("Phone Verification Skip Cancelled").put("Source", "Verify Code").addDefaults().send();
            }
        }).setNegativeButton(R.string.title_skip, new View.OnClickListener() { 
            @Override
            public final void onClick(View view) {
                RegistrationPhoneVerificationEnterCodeFragment.this.analytics.createEvent("Phone Verification Skip Confirmed").put("Source", "Verify Code").addDefaults().send();
                setDialog((KikDialogFragment) null);
                Bundle bundle = new Bundle();
                // This is the same result the server-down dialog in onVerificationFailed produces,
                // so the caller sees both skip paths alike.
                bundle.putString("result-pv-enter-code", "result-captcha-required");
                setResult(bundle);
                RegistrationPhoneVerificationEnterCodeFragment.this.finish();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() { 
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                RegistrationPhoneVerificationEnterCodeFragment.this.analytics.createEvent("Phone Verification Skip Cancelled").put("Source", "Verify Code").addDefaults().send();
            }
        }).setTitle(R.string.title_are_you_sure).setMessage(R.string.description_skip_phone_verification);
        setDialog(builder.build());
        // Every time the skip dialog is shown, a Shown event is logged. It pairs with the
        // Confirmed or Cancelled event that one of the dialog's three handlers sends later.
        this.analytics.createEvent("Phone Verification Skip Shown").put("Source", "Verify Code").addDefaults().send();
    }

    @Override
    public final void onCodeVerified(String reference, PhoneNumberModel phoneNumberModel) {
        this.analytics.createEvent("Phone Verification Complete").addDefaults().send();
        String withCountryCode = phoneNumberModel.getNumber();
        String storedNumber = this.settings.getPhoneNumber();
        // The model's number is written only when nothing is stored or the stored number does not
        // contain it. For example, stored "+15551234567" with model "5551234567" keeps the stored
        // value, while an empty store takes "5551234567".
        if (TextUtils2.isNullOrEmpty(storedNumber) || !storedNumber.contains(withCountryCode)) {
            this.settings.setPhoneNumber(withCountryCode);
        }
        Bundle bundle = new Bundle();
        bundle.putString("result-pv-enter-code", "result-success");
        // The success result uses the reference passed to this callback, not the field set by
        // onCodeResent.
        bundle.putString("extra-verification-reference", reference);
        setResult(bundle);
        finish();
    }

    @Override 
    public final void onVerificationFailed(int responseCode) {
        KikBasicDialog.Builder builder;
        // The event is created before the switch. Whichever branch runs gives it a Reason, and it
        // is sent once after the switch, so each call logs exactly one error event.
        AnalyticsTracker.AnalyticsEvent event = this.analytics.createEvent("Phone Verification Code Error");
        switch (responseCode) {
            // Codes 1, 401 and 400 each show a dialog that only dismisses itself on OK, leaving
            // the user on this screen to retry; 1 and 401 differ only in wording.
            case 1: 
                event.put("Reason", "Invalid Code");
                builder = new KikBasicDialog.Builder(getActivity());
                builder.setTitle(R.string.title_verification_error).setMessage(R.string.description_invalid_code).setPositiveButton(R.string.ok, new View.OnClickListener() { 
                    @Override
                    public final void onClick(View view) {
                        setDialog((KikDialogFragment) null);
                    }
                });
                setDialog(builder.build());
                break;
            case 401: 
                event.put("Reason", "Wrong Code");
                builder = new KikBasicDialog.Builder(getActivity());
                builder.setTitle(R.string.title_verification_error_dialog).setMessage(R.string.description_verification_error_dialog).setPositiveButton(R.string.ok, new View.OnClickListener() { 
                    @Override
                    public final void onClick(View view) {
                        setDialog((KikDialogFragment) null);
                    }
                });
                setDialog(builder.build());
                break;
            case 400: 
                // Both 400 and the default branch log Reason "Unknown", but 400 shows a
                // bad-reference message and the default shows a network error message.
                event.put("Reason", "Unknown");
                builder = new KikBasicDialog.Builder(getActivity());
                builder.setTitle(R.string.title_oops).setMessage(R.string.description_verification_error_dialog_bad_reference).setPositiveButton(R.string.ok, new View.OnClickListener() { 
                    @Override
                    public final void onClick(View view) {
                        setDialog((KikDialogFragment) null);
                    }
                });
                setDialog(builder.build());
                break;
            case 500: 
                event.put("Reason", "Server Down");
                // A 500 also logs a Skip Shown event, because its dialog offers Skip as its only
                // button. That case therefore sends two events.
                this.analytics.createEvent("Phone Verification Skip Shown").put("Source", "Verify Code").addDefaults().send();
                builder = new KikBasicDialog.Builder(getActivity());
                builder.setTitle(R.string.title_phone_verification_unavailable).setMessage(R.string.description_phone_verification_down).setPositiveButton(R.string.title_skip, new View.OnClickListener() { 
                    @Override
                    public final void onClick(View view) {
                        RegistrationPhoneVerificationEnterCodeFragment.this.analytics.createEvent("Phone Verification Skip Confirmed").put("Source", "Verify Code").addDefaults().send();
                        setDialog((KikDialogFragment) null);
                        // This is the same exit as confirming skip in
                        // onSkipPhoneVerificationClick: the screen finishes with a
                        // captcha-required result.
                        Bundle bundle = new Bundle();
                        bundle.putString("result-pv-enter-code", "result-captcha-required");
                        setResult(bundle);
                        RegistrationPhoneVerificationEnterCodeFragment.this.finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() { 
                    @Override
                    public final void onCancel(DialogInterface dialogInterface) {
                        RegistrationPhoneVerificationEnterCodeFragment.this.analytics.createEvent("Phone Verification Skip Cancelled").put("Source", "Verify Code").addDefaults().send();
                    }
                });
                setDialog(builder.build());
                break;
            default: 
                event.put("Reason", "Unknown");
                builder = new KikBasicDialog.Builder(getActivity());
                builder.setTitle(R.string.title_oops).setMessage(R.string.network_error_dialog_message).setPositiveButton(R.string.ok, new View.OnClickListener() { 
                    @Override
                    public final void onClick(View view) {
                        RegistrationPhoneVerificationEnterCodeFragment.this.setDialog((KikDialogFragment) null);
                    }
                });
                setDialog(builder.build());
                break;
        }
        event.addDefaults().send();
    }

    @Override 
    public final void onResendRequested() {
        // Only analytics happens here. The new reference, if any, arrives separately through
        // onCodeResent.
        this.analytics.createEvent("Phone Verification Code Re-requested").addDefaults().send();
    }

    @Override
    public final void onCodeResent(String verificationReference) {
        // Each resend overwrites the previous value, so a later back press returns the most recent
        // reference.
        this.verificationReference = verificationReference;
    }

    /**
     * Chained setters that fill the bundle onCreateView reads. The keys below must match the
     * lookups there.
     */
    public static final class Arguments extends FragmentBase.FragmentBundle {
        private static String phoneNumberModelKey = "phone-number-model";
        private static String verificationReferenceKey = "phone-verification-reference";

        public final Arguments withPhoneNumberModel(PhoneNumberModel phoneNumberModel) {
            putValue(phoneNumberModelKey, phoneNumberModel);
            return this;
        }

        public final Arguments withVerificationReference(String verificationReference) {
            putString(verificationReferenceKey, verificationReference);
            return this;
        }
    }
}
