package lynx.plus.chat.fragment.registration;

import static lynx.plus.TestSupport.waitUntil;
import static lynx.plus.chat.fragment.registration.PhoneScreens.close;
import static lynx.plus.chat.fragment.registration.PhoneScreens.connection;
import static lynx.plus.chat.fragment.registration.PhoneScreens.dialogTitled;
import static lynx.plus.chat.fragment.registration.PhoneScreens.launcher;
import static lynx.plus.chat.fragment.registration.PhoneScreens.opened;
import static lynx.plus.chat.fragment.registration.PhoneScreens.text;
import static lynx.plus.chat.fragment.registration.PhoneScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenterex.reactive.Promise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lynx.plus.R;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPhoneVerificationFragmentTest {

    @Test
    public void numberIsFormattedAsTypedValidatedAndACodeIsRequestedForIt() throws Exception {
        FragmentWrapperActivity launcher = launcher();
        Promise<Bundle> result = ActivityLauncher.with(new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), launcher).start();
        ActivityController<FragmentWrapperActivity> host = opened(launcher);
        FragmentWrapperActivity screen = host.get();
        assertTrue(screen.getFragment() instanceof RegistrationPhoneVerificationFragment);
        assertEquals("United States (+1)", text(screen, R.id.reg_pv_enter_phone_area_code));

        EditText number = (EditText) screen.findViewById(R.id.reg_pv_enter_phone_edit_text);
        View error = screen.findViewById(R.id.reg_pv_enter_phone_edit_text_error);
        type(number, "650253");
        assertEquals("650-253", number.getText().toString());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("This number isn't valid", text(screen, R.id.reg_pv_enter_phone_edit_text_error));
        type(number, "0000");
        assertEquals("(650) 253-0000", number.getText().toString());
        waitUntil(() -> error.getVisibility() == View.GONE);

        screen.findViewById(R.id.reg_pv_enter_phone_why_needed).performClick();
        dialogTitled("Why does Lynx need my number?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        screen.findViewById(R.id.reg_pv_enter_phone_verify_button).performClick();
        ActivityController<FragmentWrapperActivity> codeHost = opened(screen);
        RegistrationPhoneVerificationEnterCodeFragment codeScreen = (RegistrationPhoneVerificationEnterCodeFragment) codeHost.get().getFragment();
        Bundle args = codeScreen.getArguments();
        assertNotNull(args.getString("phone-verification-reference"));
        assertEquals("6502530000", ((PhoneNumberModel) args.getParcelable("phone-number-model")).getNumber());
        assertNotNull(connection().getChallengeServer().textSentTo("+16502530000"));
    }
}
