/*
 * Drives the add-card screen, opened through ActivityLauncher, and covers typing or scanning a
 * card, the formatting and the per-card-type length checks that enable the next button, and what
 * the opener's promise receives. Stripe.setCardsAccepted decides whether a submitted card gets a
 * token. tearDown turns it back off so one test's acceptance does not carry into the next.
 * card.io's scanner is only checked through the intent it would be started with and a result fed
 * back to the screen.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenterex.reactive.Promise;
import com.stripe.android.Stripe;

import java.util.Calendar;
import java.util.Locale;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;

@RunWith(RobolectricTestRunner.class)
// card.io's classes lack the stack map frames the JVM verifier wants; instrumented, they get them.
@Config(instrumentedPackages = "io.card.payment")
public class AddPaymentMethodFragmentTest {
    /** A card that expires the December after next, as typed: "12/YY". */
    private static final String EXPIRY = String.format(Locale.US, "12/%02d", (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100);

    /**
     * Both are set by open and read by the tests: the screen's host activity, and the promise the
     * opener holds for its result.
     */
    private ActivityController<FragmentWrapperActivity> host;
    private Promise<Bundle> result;

    @After
    public void tearDown() {
        // Stripe's acceptance switch is shared between tests, so it is reset after each one.
        Stripe.setCardsAccepted(false);
    }

    /** The add-card screen, opened from the app's launcher for the given transaction. */
    private AddPaymentMethodFragment open(String transactionId) throws InterruptedException {
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        // The first startUp readies the launcher. The second waits again after the new host is
        // built, so the host is showing its screen before the fragment is read.
        startUp();
        AddPaymentMethodFragment.PaymentResult args = new AddPaymentMethodFragment.PaymentResult();
        args.setTransactionId(transactionId);
        // Starting the launch returns the promise at once; it settles only when the launched
        // activity is destroyed.
        result = ActivityLauncher.with(args, launcher).start();
        host = Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        startUp();
        return (AddPaymentMethodFragment) host.get().getFragment();
    }

    private static void fill(AddPaymentMethodFragment screen, String number, String expiry, String cvv) {
        // setText runs through the screen's text watchers as typing does, so the number and expiry
        // come out reformatted.
        screen._ccNumText.setText(number);
        screen._ccExpiryText.setText(expiry);
        screen._ccCvvText.setText(cvv);
    }

    private static String text(EditText field) {
        return field.getText().toString();
    }

    @Test
    public void validCardIsExchangedForATokenReturnedWithTheTransaction() throws InterruptedException {
        AddPaymentMethodFragment screen = open("tx-1");
        fill(screen, "4242424242424242", EXPIRY, "123");
        // The 16 digits are regrouped in fours with spaces.
        assertEquals("4242 4242 4242 4242", text(screen._ccNumText));
        assertTrue(screen._nextButton.isEnabled());
        screen._rememberCardCheckBox.setChecked(true);

        // Acceptance is switched on only just before the click, so the field checks above do not
        // depend on it.
        Stripe.setCardsAccepted(true);
        screen._nextButton.performClick();
        assertTrue(host.get().isFinishing());
        // The result bundle exists only after the host is destroyed, as in ActivityLauncher's own
        // flow.
        host.pause().stop().destroy();
        Bundle card = result.getValue();
        assertEquals("tx-1", card.getString("transaction_id"));
        assertEquals("4242", card.getString("result_last4"));
        assertTrue(card.getString("result_token_id").startsWith("tok_"));
        assertEquals("Visa", card.getString("result_type"));
        assertTrue(card.getBoolean("remember_card"));
    }

    @Test
    public void declinedCardShowsTheErrorAndBackClosesWithoutACard() throws InterruptedException {
        AddPaymentMethodFragment screen = open("tx-2");
        fill(screen, "4242424242424242", EXPIRY, "123");

        // The billing service answers unpaid: no token is made.
        screen._nextButton.performClick();
        // Idling lets the error dialog be posted and shown before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Something went wrong. Please try again.", shadowOf(error).getMessage().toString());
        // After the error the screen stays open, so the user can try again.
        assertFalse(host.get().isFinishing());

        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();
        // Back after a failed attempt closes the screen with no card, and the opener's promise is
        // cancelled.
        assertTrue(result.isCancelled());
    }

    @Test
    public void fieldsAreFormattedAndNextWaitsForLengthsOfTheCardType() throws InterruptedException {
        AddPaymentMethodFragment screen = open("tx-3");
        // American Express: 15 digits and a 4-digit CVV.
        fill(screen, "3782-8224-6310-005", EXPIRY, "123");
        assertEquals("3782 8224 6310 005", text(screen._ccNumText));
        assertFalse(screen._nextButton.isEnabled());
        screen._ccCvvText.setText("1234");
        assertTrue(screen._nextButton.isEnabled());

        // A Visa number one digit short, then complete with a CVV too long for it.
        screen._ccNumText.setText("424242424242424");
        assertFalse(screen._nextButton.isEnabled());
        // The Visa number is now complete, but the CVV is still the 4 digits typed for the Amex
        // card.
        screen._ccNumText.setText("4242424242424242");
        assertFalse(screen._nextButton.isEnabled());
        screen._ccCvvText.setText("123");
        assertTrue(screen._nextButton.isEnabled());

        // The expiry takes its slash as it is typed or pasted, and a month gone by is refused.
        screen._ccExpiryText.setText("1");
        assertEquals("1", text(screen._ccExpiryText));
        assertFalse(screen._nextButton.isEnabled());
        // Four digits typed without a slash, such as "12YY", come back as "12/YY".
        screen._ccExpiryText.setText(EXPIRY.replace("/", ""));
        assertEquals(EXPIRY, text(screen._ccExpiryText));
        assertTrue(screen._nextButton.isEnabled());
        screen._ccExpiryText.setText("01/15");
        assertFalse(screen._nextButton.isEnabled());
    }

    @Test
    public void scannedCardFillsNumberAndExpiry() throws InterruptedException {
        AddPaymentMethodFragment screen = open("tx-4");
        // The scan button starts card.io for a result; the shadow records the intent instead of
        // running it.
        host.get().findViewById(lynx.plus.R.id.scan_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false));

        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        // Month 12 of the year after next matches EXPIRY, so the expiry the screen fills in can be
        // compared with it.
        Intent scanned = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4242424242424242", 12, year, "123", null, null));
        shadowOf(host.get()).receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        assertEquals("4242 4242 4242 4242", text(screen._ccNumText));
        assertEquals(EXPIRY, text(screen._ccExpiryText));
        // After a scan, focus moves to the CVV field, which the scanned card leaves empty, and
        // next stays off until it is typed.
        assertTrue(screen._ccCvvText.hasFocus());
        assertFalse(screen._nextButton.isEnabled());
        screen._ccCvvText.setText("123");
        assertTrue(screen._nextButton.isEnabled());
    }
}
