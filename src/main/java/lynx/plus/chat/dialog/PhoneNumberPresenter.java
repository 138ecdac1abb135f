/*
 * Defines the presenter behind the phone-number entry screen. It binds to a SearchResultsView,
 * takes the chosen country through setCountry, receives its dependencies through initialize and
 * reports each outcome of entering and submitting a number through PhoneNumberCallbacks.
 */
package lynx.plus.chat.dialog;

import android.content.Context;

import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.CountryCode;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.view.SearchResultsView;
import lynx.plus.util.InputFocuser;

/**
 * Presenter for entering the phone number to verify.
 */
public interface PhoneNumberPresenter extends Presenter<SearchResultsView> {
    void setCountry(CountryCode countryCode);

    /** Callback interface for the PhoneNumberPresenter */
    interface PhoneNumberCallbacks {
        void onContinueRequested();

        void onBackRequested();

        /**
         * The implementation passes the token from the code request together with the same model
         * instance that was submitted.
         */
        void onCodeRequested(String token, PhoneNumberModel submittedNumber);

        /**
         * The implementation passes the code carried by a FatalChallengeException, or 0 for any
         * other failure.
         */
        void onCodeRequestFailed(int httpStatusCode, PhoneNumberModel submittedNumber);

        void onInvalidNumber();
    }

    void initialize(
            PhoneNumberModel phoneNumber,
            InputFocuser inputFocuser,
            ChallengeService verificationService,
            PhoneNumberCallbacks callbacks,
            Context context,
            DialogHolder dialogHolder
    );
}
