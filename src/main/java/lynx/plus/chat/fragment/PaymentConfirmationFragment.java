/*
 * Shows a dialog that asks the user to confirm a card payment and submits it when the pay button
 * is tapped. All payment details travel in the fragment arguments and are read and written through
 * PaymentArgs. onCreate copies these arguments into args after injection and after building the
 * PaymentPresenter. The click listener builds a PaymentRequest from those arguments and waits on
 * the presenter's promise. Success or failure reaches callers through resultSubject as a Bundle or
 * an error, and then the dialog dismisses itself. Pausing dismisses the dialog as well.
 */
package lynx.plus.chat.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.GroupStore;
import kik.core.account.KeyStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;
import kik.core.group.CreditCard;
import kik.core.group.PaymentResult;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.payment.PaymentException;
import lynx.plus.payment.PaymentFormatter;
import lynx.plus.payment.PaymentPresenter;
import lynx.plus.payment.PaymentRequest;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewUtils;

public class PaymentConfirmationFragment extends DialogFragment {
    /**
     * Typed setters and getters over the argument bundle's string keys. Each setter returns this
     * so calls can be chained. A null result or a null card leaves the bundle unchanged.
     */
    public static final class PaymentArgs extends FragmentBase.FragmentBundle {
        public final PaymentArgs setPaymentResult(PaymentResult result) {
            if (result != null) {
                // A null seller name is skipped, so a value set earlier through setSellerName is
                // kept.
                if (result.getSellerName() != null) {
                    setSellerName(result.getSellerName());
                }
                // The amount is stored as an int, and formatting it for display is left to
                // PaymentFormatter.
                putInt("payment_amount", result.getAmount());
                putString("transaction_id", result.getTransactionId());
                putString("description", result.getDescription());
                putString("CURRENCY", result.getCurrency());
                putString("metadata", result.getMetadata());
            }
            return this;
        }

        public final PaymentArgs setCreditCard(CreditCard creditCard) {
            if (creditCard != null) {
                putString("credit_card", creditCard.getCardType());
                putString("credit_card_digits", creditCard.getLastDigits());
            }
            return this;
        }

        public final PaymentArgs setSellerName(String sellerName) {
            putString("seller_name", sellerName);
            return this;
        }

        public final PaymentArgs setRecipientDisplay(String recipientDisplay) {
            putString("recipient_display", recipientDisplay);
            return this;
        }

        public final PaymentArgs setTokenId(String tokenId) {
            putString("token_id", tokenId);
            return this;
        }

        public final PaymentArgs setUsername(String owner) {
            putString("username", owner);
            return this;
        }

        public final PaymentArgs setConfirmationMsgId(String id) {
            putString("confirmation_msg_id", id);
            return this;
        }

        public final PaymentArgs setRememberCard(boolean rememberCard) {
            putBoolean("remember_card", rememberCard);
            return this;
        }

        /**
         * The constructor takes the digits first and then the card type, the reverse of the order
         * in which setCreditCard stores them.
         */
        public final CreditCard getCreditCard() {
            String cardType = getString("credit_card");
            String digits = getString("credit_card_digits");
            return new CreditCard(digits, cardType);
        }

        public final int getPaymentAmount() {
            // Returns 0 when no amount was stored.
            return getInt("payment_amount", 0);
        }

        public final String getConfirmationMsgId() {
            return getString("confirmation_msg_id");
        }
    }

    @Inject
    protected KeyStore paymentStore;

    @Inject
    protected LocalStorage accountStore;

    @Inject
    protected GroupStore cardStore;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    protected ParticipantStore settings;

    @Bind({R.id.confirm_payment_button})
    protected Button _payButton;

    @Bind({R.id.confirm_progress_spinner})
    protected ProgressBar _confirmProgressBar;

    @Bind({R.id.stripe_attribution})
    protected TextView _stripeAttribution;

    @Bind({R.id.payment_currency_marker})
    protected TextView _currency;

    @Bind({R.id.recipient_name})
    protected TextView _recipientName;

    @Bind({R.id.payment_total})
    protected TextView _paymentTotal;

    @Bind({R.id.payment_method_type})
    protected TextView _paymentType;
    /**
     * Built in onCreate from the injected stores, so it is null until then.
     */
    PaymentPresenter paymentPresenter;
    final PaymentArgs args;
    /**
     * Resolved with a result bundle on success, or rejected with a readable reason on failure.
     * getResultSubject exposes it to callers.
     */
    final Promise<Bundle> resultSubject;
    private View.OnClickListener payClickListener;

    /**
     * args and the click listener are created before the fragment arguments are available. args
     * receives the real bundle only in onCreate.
     */
    public PaymentConfirmationFragment() {
        this.args = new PaymentArgs();
        this.resultSubject = new Promise<>();
        this.payClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Turning off cancel and disabling the button while the request is in flight stops
                // the user from closing the dialog or submitting twice.
                setCancelable(false);
                _payButton.setEnabled(false);
                _payButton.setText("");
                ViewUtils.show(new View[]{_confirmProgressBar});
                final String sellerName = args.getString("seller_name");
                final String username = args.getString("username");
                final String transactionId = args.getString("transaction_id");
                final String description = args.getString("description");
                final String tokenId = args.getString("token_id");
                // Final locals let the callbacks reuse the submitted amount, token and remember
                // flag.
                final int amount = args.getPaymentAmount();
                final String str = args.getString("CURRENCY");
                String confirmationMsgId = args.getConfirmationMsgId();
                final boolean rememberCard = args.getBoolean("remember_card", false);
                String metadata = args.getString("metadata");
                PaymentRequest request = new PaymentRequest(tokenId, username, sellerName, amount, confirmationMsgId, transactionId, description, str, rememberCard, metadata);
                paymentPresenter.submitPayment(request).addListener(new PromiseListener() {
                    @Override
                    public final void onValue(Object value) {
                        analytics.createEvent("Payment Succeeded").put("Transaction ID", PaymentConfirmationFragment.this.args.getString("transaction_id")).send();
                        // The success bundle carries only the card, the amount and the
                        // confirmation message id, not the whole request.
                        PaymentArgs paymentArgs = new PaymentArgs();
                        paymentArgs.setCreditCard(PaymentConfirmationFragment.this.args.getCreditCard());
                        paymentArgs.putInt("payment_amount", amount);
                        paymentArgs.setConfirmationMsgId(PaymentConfirmationFragment.this.args.getConfirmationMsgId());
                        // The card is stored only when a token was present and the user asked to
                        // remember it. For example, rememberCard true with a null token skips
                        // storing.
                        if (tokenId != null && rememberCard) {
                            PaymentConfirmationFragment.this.paymentPresenter.storeCard();
                        }
                        PaymentConfirmationFragment.this.resultSubject.resolve(paymentArgs.toBundle());
                        PaymentConfirmationFragment.this.dismiss();
                    }

                    @Override
                    public final void onError(Throwable error) {
                        String reason;
                        // Only a PaymentException's own message is used as the reason. Any other
                        // error becomes the generic payment error string.
                        if (error instanceof PaymentException) {
                            reason = error.getMessage();
                        } else {
                            reason = KikApplication.getResourceString(R.string.payment_error_generic);
                        }
                        // The reason is wrapped in a new Throwable, so listeners on resultSubject
                        // see the message but not the original exception type.
                        PaymentConfirmationFragment.this.resultSubject.reject(new Throwable(reason));
                        analytics.createEvent("Payment Failed").put("Transaction ID", PaymentConfirmationFragment.this.args.getString("transaction_id")).put("Reason", reason).send();
                        PaymentConfirmationFragment.this.dismiss();
                    }
                });
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KikComponent component = FragmentInjector.getComponent(getActivity());
        if (component != null) {
            component.inject(this);
        }
        // Built after injection so that it receives the injected stores.
        this.paymentPresenter = new PaymentPresenter(this.paymentStore, this.accountStore, this.settings);
        // Copies the fragment arguments into args, which the getters above and the click handler
        // read.
        this.args.setBundle(getArguments());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause closes the dialog whenever the fragment leaves the foreground.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only a user cancel is logged here. The dismiss calls after success or failure go through
        // dismiss, not cancel, so they do not reach this method.
        this.analytics.createEvent("Payment Confirmation Dialog Closed").put("Transaction ID", this.args.getString("transaction_id")).send();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background replaces the default dialog background behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(KikApplication.getColorResource(android.R.color.transparent)));
        // 1 is Window.FEATURE_NO_TITLE, which removes the dialog title bar. It is requested before
        // any content is added.
        dialog.requestWindowFeature(1);
        // Touches outside the dialog do not dismiss it. Back can still cancel it until a payment
        // starts, when setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.payment_confirm_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        // Makes the links in the attribution text clickable.
        ViewUtils.linkify(this._stripeAttribution);
        String recipient = this.args.getString("recipient_display");
        int amount = this.args.getPaymentAmount();
        this._recipientName.setText(recipient);
        this._paymentType.setText(PaymentFormatter.formatCard(this.args.getCreditCard()));
        this._paymentTotal.setText(PaymentFormatter.formatAmount(amount));
        this._payButton.setOnClickListener(this.payClickListener);
        // Initial state: the details and the pay button are visible and the spinner is hidden. The
        // click listener later clears the button text and shows the spinner.
        ViewUtils.show(this._recipientName, this._paymentType, this._paymentTotal, this._payButton);
        ViewUtils.hide(this._confirmProgressBar);
        return mRootView;
    }

    public final Promise<Bundle> getResultSubject() {
        return this.resultSubject;
    }
}
