package lynx.plus.chat.dialog;

import android.content.Context;

import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.view.PhoneVerificationView;
import lynx.plus.util.InputFocuser;

/**
 * Presenter for entering the code sent to the number being verified.
 */
public interface EnterCodePresenter extends Presenter<PhoneVerificationView> {

    /** What the presenter reports back to its screen. */
    interface PhoneVerificationListener {
        /**
         * reference is the value the verification resolved with.
         */
        void onCodeVerified(String reference, PhoneNumberModel phoneNumber);

        /**
         * 1 for a code rejected before it was sent, 0 when the failure carried no code.
         */
        void onVerificationFailed(int errorCode);

        void onResendRequested();

        /**
         * reference is the challenge the newly sent code answers.
         */
        void onCodeResent(String reference);
    }

    /**
     * reference is the challenge the entered code answers. Rendering happens here only if a view
     * is already attached.
     */
    void initialize(
            String reference,
            PhoneNumberModel phoneNumber,
            InputFocuser inputFocuser,
            ChallengeService verificationService,
            PhoneVerificationListener callback,
            DialogHolder dialogHolder,
            Context context
    );
}
