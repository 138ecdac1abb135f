/*
 * Shows the payment confirmation dialog over a launcher activity with fixed arguments, then checks
 * the fields it renders, the Bundle or error it publishes on its result subject, whether the card
 * token is written to DatabaseStorage and whether it removes itself. Payment acceptance is a
 * static switch on PaymentService: tests turn it on where they need it, and tearDown turns it off,
 * so every test starts from a refusal.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kik.core.group.CreditCard;
import kik.core.group.PaymentResult;
import kik.core.storage.DatabaseStorage;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.PaymentConfirmationFragment.PaymentArgs;
import lynx.plus.payment.PaymentPresenter;
import lynx.plus.stubs.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class PaymentConfirmationFragmentTest {

    /**
     * Resets the static switch so that the next test starts from refused payments.
     */
    @After
    public void tearDown() {
        PaymentService.setPaymentsAccepted(false);
    }

    /** The confirmation dialog for $12.50 to Sock Shop with a new Visa card to remember, shown over the app's launcher. */
    private static PaymentConfirmationFragment show() throws InterruptedException {
        // The launcher activity supplies the fragment manager; idleMainLooper after show commits
        // that transaction, so getView and getDialog are ready.
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        // The amount 1250 is in cents: the dialog shows it as $12.50 and returns 1250 as
        // payment_amount. With rememberCard set, an accepted payment stores the token tok_7.
        PaymentArgs args = new PaymentArgs()
                .setPaymentResult(new PaymentResult("Sock Shop", 1250, "tx-1", "Wool socks", "USD", "{}"))
                .setCreditCard(new CreditCard("4242", "Visa"))
                .setRecipientDisplay("Sock Shop")
                .setTokenId("tok_7")
                .setUsername("alice")
                .setConfirmationMsgId("msg-1")
                .setRememberCard(true);
        PaymentConfirmationFragment dialog = new PaymentConfirmationFragment();
        dialog.setArguments(args.toBundle());
        dialog.show(launcher.getSupportFragmentManager(), "payment");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored card key through a new DatabaseStorage on the app context; null means
     * nothing was saved.
     */
    private static String storedCard() {
        return new DatabaseStorage(KikApplication.getInstance()).getString(PaymentPresenter.STORED_CARD_KEY, null);
    }

    @Test
    public void payingResolvesWithCardAmountAndMessageAndStoresTheCard() throws InterruptedException {
        PaymentConfirmationFragment dialog = show();
        View view = dialog.getView();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Sock Shop", text(view, R.id.recipient_name));
        // The card brand, four U+2022 bullets and the last four digits.
        assertEquals("Visa \u2022\u2022\u2022\u2022 4242", text(view, R.id.payment_method_type));
        assertEquals("$12.50", text(view, R.id.payment_total));

        PaymentService.setPaymentsAccepted(true);
        view.findViewById(R.id.confirm_payment_button).performClick();
        // getValue is read right after the click, with no looper idle, so the result Bundle is
        // published during the click itself.
        Bundle paid = dialog.getResultSubject().getValue();
        assertEquals("Visa", paid.getString("credit_card"));
        assertEquals("4242", paid.getString("credit_card_digits"));
        assertEquals(1250, paid.getInt("payment_amount"));
        assertEquals("msg-1", paid.getString("confirmation_msg_id"));
        assertEquals("tok_7", storedCard());
        // Dismissal needs one looper pass before isAdded turns false.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void refusedPaymentRejectsWithTheReasonAndStoresNothing() throws InterruptedException {
        PaymentConfirmationFragment dialog = show();
        // Payments were never accepted in this test, so the tap is refused.
        dialog.getView().findViewById(R.id.confirm_payment_button).performClick();
        Throwable refused = failure(dialog.getResultSubject());
        assertEquals("Payment declined: this account is not set up for payments.", refused.getMessage());
        assertNull(storedCard());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void payButtonTakesOneTap() throws InterruptedException {
        View pay = show().getView().findViewById(R.id.confirm_payment_button);
        pay.performClick();
        // Checked right after the first tap, with no looper idle in between.
        assertFalse(pay.isEnabled());
    }
}
