/*
 * Runs the app's ChallengeService, as injected into the phone verification screen, against the
 * challenge server reached through the app's connection. That server records the texts it sends,
 * so the tests can read the code back. Failures are unwrapped with TestSupport.failure and their
 * error codes compared, while the casts in fatal and retryable check which kind of failure it was.
 */
package lynx.plus.chat.fragment.registration;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.chat.fragment.registration.PhoneScreens.connection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.ChallengeService.FatalChallengeException;
import lynx.plus.challenge.ChallengeService.RetryableChallengeException;
import lynx.plus.challenge.CountryCode;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.KikApplication;
import lynx.plus.stubs.ChallengeServer;

/**
 * The app's phone challenge against the chat server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationChallengeTest {

    /**
     * The screen is built only to be injected: its challenge field is the service the app itself
     * would use, and the app is started first.
     */
    private static ChallengeService challenge() throws InterruptedException {
        startUp();
        RegistrationPhoneVerificationFragment screen = new RegistrationPhoneVerificationFragment();
        KikApplication.getInstance().getCoreComponent().inject(screen);
        return screen.challenge;
    }

    /**
     * A failure of the other kind throws ClassCastException here, so the cast also checks which
     * kind of failure it is.
     */
    private static int fatal(Throwable error) {
        return ((FatalChallengeException) error).errorCode;
    }

    private static int retryable(Throwable error) {
        return ((RetryableChallengeException) error).errorCode;
    }

    @Test
    public void theServerTextsACodeToAValidNumberAndVerifiesOnlyThatCode() throws Exception {
        ChallengeService challenge = challenge();
        ChallengeServer server = connection().getChallengeServer();
        PhoneNumberModel number = new PhoneNumberModel("+16502530000");
        String id = await(challenge.requestCodeForNumber(number));
        String texted = server.textSentTo("+16502530000");
        // The server texts a six-digit code.
        assertTrue(texted.matches("[0-9]{6}"));

        // Within the minute the app does not ask again; the server refuses what it does ask.
        long sent = connection().getSentCount();
        assertEquals(2, fatal(failure(challenge.requestCodeForNumber(number))));
        assertEquals(sent, connection().getSentCount());
        // cancel drops the app's own hold for the minute, so the next request reaches the server,
        // which refuses it with code 0.
        challenge.cancel();
        assertEquals(0, fatal(failure(challenge.requestCodeForNumber(number))));

        // The wrong code is chosen so it can never equal the texted one: 000000, or 111111 when
        // that is what was sent.
        assertEquals(401, retryable(failure(challenge.requestCode(id, texted.equals("000000") ? "111111" : "000000"))));
        assertEquals(400, retryable(failure(challenge.requestCode("no such challenge", texted))));
        // Verifying the right code twice returns the same reference both times.
        String reference = await(challenge.requestCode(id, texted));
        assertNotNull(reference);
        assertEquals(reference, await(challenge.requestCode(id, texted)));
    }

    @Test
    public void numbersThatTakeNoTextsAreRefusedAndSharedCallingCodesGoOutAsTheirPlansCode() throws Exception {
        ChallengeService challenge = challenge();
        // A number the server takes no texts for fails as fatal with 400, not as retryable.
        assertEquals(400, fatal(failure(challenge.requestCodeForNumber(new PhoneNumberModel("+442079460018")))));

        // American Samoa's table entry reads 1684; its numbers are +1 684 ...
        PhoneNumberModel samoa = new PhoneNumberModel("+16847331234");
        // The AS locale gives calling code 1684, yet the request still succeeds and the text goes
        // to the full number as it was given.
        samoa.setCountry(CountryCode.forLocale(new Locale("", "AS")));
        assertEquals(1684, samoa.getCountry().callingCode);
        assertNotNull(await(challenge.requestCodeForNumber(samoa)));
        assertNotNull(connection().getChallengeServer().textSentTo("+16847331234"));
    }
}
