/*
 * Drives the phone-number registration screen end to end under Robolectric, with the PhoneScreens
 * helpers typing, tapping, answering dialogs and taking up each activity a screen starts. Each
 * test starts the number screen from a launcher activity through ActivityLauncher, which hands
 * back a Promise for the screen's result Bundle, and then picks the new activity up with opened.
 * Screens reached from it, such as the code-entry screen and the country picker, are opened the
 * same way and shut with close before the number screen is used again. The shared connection()
 * fake counts what was sent and records texts, so tests can check when a request really went out.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenterex.reactive.Promise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lynx.plus.R;
import lynx.plus.challenge.CountryCode;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.PhoneVerificationCountryCodePickerFragment;

/**
 * The Robolectric runner supplies the Android framework, so activities, dialogs and views run on
 * the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPhoneVerificationFragmentTest {

    /**
     * Typing, formatting, validation, the why-needed dialog and the hand-off to the code screen,
     * all on the default country.
     */
    @Test
    public void numberIsFormattedAsTypedValidatedAndACodeIsRequestedForIt() throws Exception {
        FragmentWrapperActivity launcher = launcher();
        // start launches the number screen from the launcher, and opened(launcher) on the next
        // line builds the activity that was started.
        Promise<Bundle> result = ActivityLauncher.with(new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), launcher).start();
        ActivityController<FragmentWrapperActivity> host = opened(launcher);
        FragmentWrapperActivity screen = host.get();
        assertTrue(screen.getFragment() instanceof RegistrationPhoneVerificationFragment);
        // With no number in the args, the picker label starts on the United States.
        assertEquals("United States (+1)", text(screen, R.id.reg_pv_enter_phone_area_code));

        EditText number = (EditText) screen.findViewById(R.id.reg_pv_enter_phone_edit_text);
        View error = screen.findViewById(R.id.reg_pv_enter_phone_edit_text_error);
        // type adds to what is already in the field: the second call below appends four digits to
        // these six.
        type(number, "650253");
        assertEquals("650-253", number.getText().toString());
        // The error shows asynchronously after the text changes, so the check waits rather than
        // asserting at once.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("This number isn't valid", text(screen, R.id.reg_pv_enter_phone_edit_text_error));
        // With ten digits the formatting switches from "650-253" to the area-code form.
        type(number, "0000");
        assertEquals("(650) 253-0000", number.getText().toString());
        waitUntil(() -> error.getVisibility() == View.GONE);

        // The explanation dialog is dismissed with its positive button before verify is tapped, so
        // no dialog stays over the screen.
        screen.findViewById(R.id.reg_pv_enter_phone_why_needed).performClick();
        dialogTitled("Why does Lynx need my number?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Verify on a valid number starts the code-entry screen, which is taken up from the number
        // screen itself.
        screen.findViewById(R.id.reg_pv_enter_phone_verify_button).performClick();
        ActivityController<FragmentWrapperActivity> codeHost = opened(screen);
        RegistrationPhoneVerificationEnterCodeFragment codeScreen = (RegistrationPhoneVerificationEnterCodeFragment) codeHost.get().getFragment();
        Bundle args = codeScreen.getArguments();
        assertNotNull(args.getString("phone-verification-reference"));
        // The model keeps only the national digits, with no formatting and no country prefix.
        assertEquals("6502530000", ((PhoneNumberModel) args.getParcelable("phone-number-model")).getNumber());
        // The challenge server was asked to text the full number, with the +1 of the chosen
        // country put in front.
        assertNotNull(connection().getChallengeServer().textSentTo("+16502530000"));
    }

    /** The number screen opened from the launcher as the app opens it; the promise gets its result. */
    private static ActivityController<FragmentWrapperActivity> open(FragmentWrapperActivity launcher, RegistrationPhoneVerificationFragment.PhoneVerificationArgs args,
            Promise<Bundle>[] result) throws InterruptedException {
        // The promise goes back through the one-slot array because the method returns the
        // controller, and callers reuse the slot each time they reopen the screen.
        result[0] = ActivityLauncher.with(args, launcher).start();
        return opened(launcher);
    }

    /**
     * Three cases: a number too short, a repeat within the minute, and a changed number the server
     * refuses.
     */
    @Test
    public void tooShortNumbersTooEarlyRequestsAndRepeatsGetTheirAnswers() throws Exception {
        FragmentWrapperActivity launcher = launcher();
        // A raw generic array, as Java has no generic array creation; only slot 0 is used.
        Promise<Bundle>[] result = new Promise[1];
        FragmentWrapperActivity screen = open(launcher, new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), result).get();
        EditText number = (EditText) screen.findViewById(R.id.reg_pv_enter_phone_edit_text);
        View verify = screen.findViewById(R.id.reg_pv_enter_phone_verify_button);
        // Three digits are not a full number, so verify shows an error dialog instead of opening
        // the code screen.
        type(number, "650");
        verify.performClick();
        dialogTitled("Verification Error").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        type(number, "2530000");
        verify.performClick();
        ActivityController<FragmentWrapperActivity> code = opened(screen);
        // The reference is kept to show that the repeat below reuses the same challenge.
        String reference = code.get().getFragment().getArguments().getString("phone-verification-reference");
        // Back ends the code screen, and close tears its activity down so the number screen is on
        // top again.
        code.get().onBackPressed();
        close(code);

        // Within the minute the code screen opens again for the same challenge, and nothing is sent.
        long sent = connection().getSentCount();
        // Tapping verify again for the same number opens the code screen from the stored challenge
        // instead of sending a new request.
        verify.performClick();
        code = opened(screen);
        assertEquals(reference, code.get().getFragment().getArguments().getString("phone-verification-reference"));
        assertEquals(sent, connection().getSentCount());
        code.get().onBackPressed();
        close(code);

        // A changed number may be sent at once, but the server texts a number once a minute.
        number.setText("(650) 253-000");
        type(number, "0");
        verify.performClick();
        dialogTitled("Oops!");
        // Exactly one more request went out, the refused one.
        assertEquals(sent + 1, connection().getSentCount());
        // Nothing finished the number screen, so its result is still pending.
        assertFalse(result[0].isDone());
    }

    /**
     * A number the screen cannot text ends it with a captcha result; skip gives the same result
     * and back gives a cancelled one.
     */
    @Test
    public void aNumberThatTakesNoTextsOffersASkipAndSkipOrBackReturnTheirResults() throws Exception {
        FragmentWrapperActivity launcher = launcher();
        Promise<Bundle>[] result = new Promise[1];
        ActivityController<FragmentWrapperActivity> host = open(launcher,
                new RegistrationPhoneVerificationFragment.PhoneVerificationArgs().withPhoneNumber("+442079460018", false), result);
        FragmentWrapperActivity screen = host.get();
        assertEquals("United Kingdom (+44)", text(screen, R.id.reg_pv_enter_phone_area_code));
        screen.findViewById(R.id.reg_pv_enter_phone_verify_button).performClick();
        // Confirming the unavailable dialog finishes the screen, and the promise holds the result
        // once the host is closed.
        dialogTitled("Phone Verification Unavailable").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        close(host);
        assertEquals("result-captcha-required", result[0].getValue().getString("phone-verification-result"));

        // Each reopening puts a new promise in the same slot, so each assertion reads the result
        // of that run only.
        host = open(launcher, new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), result);
        host.get().findViewById(R.id.reg_pv_enter_phone_skip_button).performClick();
        close(host);
        assertEquals("result-captcha-required", result[0].getValue().getString("phone-verification-result"));

        host = open(launcher, new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), result);
        // Back gives "result-cancelled" where skip gave the captcha result.
        host.get().onBackPressed();
        close(host);
        assertEquals("result-cancelled", result[0].getValue().getString("phone-verification-result"));
    }

    /** The countries the picker lists, as their rows show them. */
    private static List<String> rows(RecyclerView list) {
        // Idling first lets the adapter apply pending filter updates before the rows are read.
        ShadowLooper.idleMainLooper();
        // A RecyclerView only creates child views during layout, so it is measured and laid out
        // 4000 pixels tall, enough to give each filtered row a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is the row's name and prefix joined by a space, for example "United
            // Kingdom +44".
            rows.add(((TextView) row.findViewById(R.id.country_code_name)).getText() + " " + ((TextView) row.findViewById(R.id.country_code_prefix)).getText());
        }
        return rows;
    }

    /**
     * The picker is opened from the area-code label, filtered by name and by prefix, cleared, and
     * then a row is tapped to send the country back.
     */
    @Test
    public void theAreaCodeOpensTheCountryPickerWhichFiltersAsTypedAndReturnsTheTappedCountry() throws Exception {
        FragmentWrapperActivity launcher = launcher();
        Promise<Bundle>[] result = new Promise[1];
        FragmentWrapperActivity screen = open(launcher, new RegistrationPhoneVerificationFragment.PhoneVerificationArgs(), result).get();
        screen.findViewById(R.id.reg_pv_enter_phone_area_code).performClick();
        ActivityController<FragmentWrapperActivity> picker = opened(screen);
        assertTrue(picker.get().getFragment() instanceof PhoneVerificationCountryCodePickerFragment);
        RecyclerView list = (RecyclerView) picker.get().findViewById(R.id.pv_country_code_results_list);
        EditText search = (EditText) picker.get().findViewById(R.id.pv_country_code_search_field);
        View clear = picker.get().findViewById(R.id.pv_country_code_search_clear);
        // Before any search the adapter holds every country.
        assertEquals(CountryCode.ALL_COUNTRIES.size(), list.getAdapter().getItemCount());

        // Name matching ignores case: "KING" finds only the United Kingdom.
        type(search, "KING");
        assertEquals(Arrays.asList("United Kingdom +44"), rows(list));
        assertEquals(View.VISIBLE, clear.getVisibility());
        // A search by prefix also matches the longer prefixes that begin with +44.
        search.setText("+44");
        assertEquals(Arrays.asList("Guernsey +44-1481", "Isle of Man +44-1624", "Jersey +44-1534", "United Kingdom +44"), rows(list));
        // Clearing empties the search, hides the clear button and restores the full list.
        clear.performClick();
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(CountryCode.ALL_COUNTRIES.size(), list.getAdapter().getItemCount());

        // Without the plus, "44" still matches; rows lays the list out so that child 3 exists to
        // be clicked.
        search.setText("44");
        rows(list);
        // In the list for "44" the fourth row is the United Kingdom, which the final check
        // expects.
        list.getChildAt(3).performClick();
        assertTrue(picker.get().isFinishing());
        close(picker);
        // The label updates only after the picker's result arrives, so the check waits for it.
        waitUntil(() -> text(screen, R.id.reg_pv_enter_phone_area_code).equals("United Kingdom (+44)"));
    }
}
