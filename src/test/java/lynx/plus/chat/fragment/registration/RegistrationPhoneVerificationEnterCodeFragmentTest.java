/*
 * Walks the number screen and the code screen as a user would. A launcher starts phone
 * verification for a result, the number screen is opened from its intent, and a number is typed
 * and verified. The code screen that opens is then driven by typing codes, clicking and answering
 * dialogs. Hosts are shut with close, which hands each result back in turn: the code screen's to
 * the number screen, then the number screen's to the launcher's result promise.
 */
package lynx.plus.chat.fragment.registration;

import static lynx.plus.TestSupport.waitUntil;
import static lynx.plus.chat.fragment.registration.PhoneScreens.close;
import static lynx.plus.chat.fragment.registration.PhoneScreens.connection;
import static lynx.plus.chat.fragment.registration.PhoneScreens.dialogTitled;
import static lynx.plus.chat.fragment.registration.PhoneScreens.launcher;
import static lynx.plus.chat.fragment.registration.PhoneScreens.opened;
import static lynx.plus.chat.fragment.registration.PhoneScreens.solve;
import static lynx.plus.chat.fragment.registration.PhoneScreens.text;
import static lynx.plus.chat.fragment.registration.PhoneScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenterex.reactive.Promise;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.stubs.ChallengeServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPhoneVerificationEnterCodeFragmentTest {
    private static final String NUMBER = "+16502530000";

    /**
     * Host of the number screen, kept so a test can reopen the code screen from it and close it
     * last to deliver the final result.
     */
    private ActivityController<FragmentWrapperActivity> numberHost;
    private FragmentWrapperActivity numberScreen;
    /**
     * Resolves with the bundle the number screen returns once its host is closed.
     */
    private Promise<Bundle> result;

    /** The code screen the number screen opened for a code texted to NUMBER. */
    private ActivityController<FragmentWrapperActivity> requestCode() throws InterruptedException {
        // Each step waits on the one before: the number host exists only once the launcher has
        // started it, and the code host only after the verify click. This method sets the three
        // fields the tests use afterwards.
        FragmentWrapperActivity launcher = launcher();
        result = ActivityLauncher.with(new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), launcher).start();
        numberHost = opened(launcher);
        numberScreen = numberHost.get();
        // The ten digits that follow the +1 in NUMBER, typed without the calling code.
        type((EditText) numberScreen.findViewById(R.id.reg_pv_enter_phone_edit_text), "6502530000");
        numberScreen.findViewById(R.id.reg_pv_enter_phone_verify_button).performClick();
        return opened(numberScreen);
    }

    private static String reference(ActivityController<FragmentWrapperActivity> code) {
        // The challenge reference the number screen passed to the code screen, used to tell a new
        // challenge from the first one.
        return code.get().getFragment().getArguments().getString("phone-verification-reference");
    }

    @Test
    public void theTextedCodeVerifiesTheNumberWhichTheNumberScreenSavesAndReturns() throws Exception {
        ActivityController<FragmentWrapperActivity> code = requestCode();
        FragmentWrapperActivity screen = code.get();
        assertEquals("(650) 253-0000", text(screen, R.id.reg_pv_enter_code_entered_number));
        EditText field = (EditText) screen.findViewById(R.id.reg_pv_enter_code_verification_field);
        View error = screen.findViewById(R.id.reg_pv_enter_code_verification_field_error);
        View verify = screen.findViewById(R.id.reg_pv_enter_code_verify_button);

        // Digits only; a code too short shows its error once typing stops.
        type(field, "12a");
        // The letter is dropped as it is typed.
        assertEquals("12", field.getText().toString());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("That code isn't valid", text(screen, R.id.reg_pv_enter_code_verification_field_error));
        verify.performClick();
        // Verifying only two digits raises a dialog, which is dismissed with its positive button
        // before the next try.
        dialogTitled("Verification Error").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String texted = connection().getChallengeServer().textSentTo(NUMBER);
        // A code that cannot match: 000000, or 111111 when the server happened to text 000000.
        field.setText(texted.equals("000000") ? "111111" : "000000");
        verify.performClick();
        dialogTitled("Wrong Code").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        field.setText(texted);
        verify.performClick();
        waitUntil(screen::isFinishing);
        // The fragment is read before close, since close destroys its host.
        RegistrationPhoneVerificationEnterCodeFragment codeScreen = (RegistrationPhoneVerificationEnterCodeFragment) screen.getFragment();
        close(code);
        waitUntil(numberScreen::isFinishing);
        // Settings keep the number in national form, without the calling code.
        assertEquals("6502530000", codeScreen.settings.getPhoneNumber());
        close(numberHost);
        // Closing the number host is what resolves the result: success, plus the verification
        // reference.
        assertEquals("result-success", result.getValue().getString("phone-verification-result"));
        assertNotNull(result.getValue().getString("extra-verification-reference"));
    }

    /** The seconds the resend countdown shows; -1 while it shows none. */
    private static int secondsLeft(TextView resend) {
        // For example, Send code again in 57 seconds gives 57, and Send code again gives -1.
        Matcher shown = Pattern.compile("Send code again in (\\d+) seconds").matcher(resend.getText());
        return shown.matches() ? Integer.parseInt(shown.group(1)) : -1;
    }

    @Test
    public void resendWaitsOutTheCountdownThenTextsANewCodeWhoseChallengeTheScreenReturns() throws Exception {
        ActivityController<FragmentWrapperActivity> code = requestCode();
        FragmentWrapperActivity screen = code.get();
        String first = reference(code);
        TextView resend = (TextView) screen.findViewById(R.id.reg_pv_enter_code_resend_code);
        // The countdown shows the seconds left of the minute, one less each second.
        waitUntil(() -> secondsLeft(resend) > 50);
        int left = secondsLeft(resend);
        waitUntil(() -> secondsLeft(resend) == left - 1);
        long sent = connection().getSentCount();
        resend.performClick();
        // Clicked during the countdown, resend sends nothing.
        assertEquals(sent, connection().getSentCount());

        // Once the app's minute is over the resend goes out, but the server still counts its own.
        ((RegistrationPhoneVerificationEnterCodeFragment) screen.getFragment()).challengeManager.cancel();
        waitUntil(() -> resend.getText().toString().equals("Send code again"));
        resend.performClick();
        assertEquals("New code sent", resend.getText().toString());
        // The confirmation's exact colour is checked as an ARGB int.
        assertEquals(0xFF2E7D32, resend.getCurrentTextColor());
        // The server refuses the resend within its own window, so the dialog appears and the link
        // goes back to its plain text.
        dialogTitled("Oops!").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Send code again", resend.getText().toString());

        long window = ChallengeServer.RESEND_WINDOW_MS;
        // The window is a static on the server that every test shares, so it is restored in
        // finally even if the wait fails.
        ChallengeServer.RESEND_WINDOW_MS = 0;
        try {
            resend.performClick();
            // Once accepted, the resend restarts the countdown from the top.
            waitUntil(() -> secondsLeft(resend) > 50);
        } finally {
            ChallengeServer.RESEND_WINDOW_MS = window;
        }

        // Back hands the new challenge to the number screen, which opens it again within the minute.
        screen.onBackPressed();
        close(code);
        numberScreen.findViewById(R.id.reg_pv_enter_phone_verify_button).performClick();
        code = opened(numberScreen);
        String second = reference(code);
        // The reopened screen carries the resend's reference, not the first one.
        assertNotEquals(first, second);

        code.get().findViewById(R.id.reg_pv_enter_code_skip_button).performClick();
        // Skipping, then answering the confirmation with its negative button, ends the flow; the
        // number screen then returns result-captcha-required.
        dialogTitled("Are you sure?").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        close(code);
        waitUntil(numberScreen::isFinishing);
        close(numberHost);
        assertEquals("result-captcha-required", result.getValue().getString("phone-verification-result"));
    }

    @Test
    public void afterThreeWrongCodesTheServerAsksForACaptchaAndTheCodeGoesAgainOnceItIsSolved() throws Exception {
        FragmentWrapperActivity screen = requestCode().get();
        EditText field = (EditText) screen.findViewById(R.id.reg_pv_enter_code_verification_field);
        View verify = screen.findViewById(R.id.reg_pv_enter_code_verify_button);
        String texted = connection().getChallengeServer().textSentTo(NUMBER);
        // Each wrong code is answered with a Wrong Code dialog. After WRONG_CODES_BEFORE_CAPTCHA
        // of them, even the right code gets a captcha instead of a pass.
        for (int i = 0; i < ChallengeServer.WRONG_CODES_BEFORE_CAPTCHA; i++) {
            field.setText(texted.equals("000000") ? "111111" : "000000");
            verify.performClick();
            dialogTitled("Wrong Code").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }

        field.setText(texted);
        verify.performClick();
        AlertDialog captcha = dialogTitled("Are you a person?");
        assertEquals("To keep Lynx free of spam, solve this puzzle to go on.", shadowOf(captcha).getMessage().toString());
        // solve moves the page to the solved URL the server issues; the code then goes through and
        // the screen finishes.
        solve(captcha);
        waitUntil(screen::isFinishing);
        assertFalse(captcha.isShowing());
    }
}
