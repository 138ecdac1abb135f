/*
 * Shows a dialog that collects a credit card's number, expiry and CVV, either typed in or scanned
 * through card.io, and exchanges them for a Stripe token. Text watchers on the three fields
 * reformat the input, set one validity flag per field, move focus forward and call
 * updateNextButton. That method attaches onNextClickListener and enables Next only when all three
 * flags are true. The Next listener parses the expiry and rechecks the card through the Stripe
 * Card model. On success it stores the token's details in resultArgs, which onCreate seeded from
 * the fragment arguments, then sets the result and finishes.
 */
package lynx.plus.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.util.SelectionActionModeCallback;
import com.fenterex.util.TextWatcherAdapter;
import com.lynx.plus.AnalyticsTracker;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import javax.inject.Inject;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.payment.CardNumberValidator;
import lynx.plus.payment.ExpiryDateValidator;
import lynx.plus.payment.PaymentFormatter;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewUtils;

public class AddPaymentMethodFragment extends KikScopedDialogFragment {

    @Bind(R.id.title_view)
    protected TextView _titleTextView;

    @Bind(R.id.credit_card_number)
    protected MaterialEditText _ccNumText;

    @Bind(R.id.credit_card_expiry)
    protected MaterialEditText _ccExpiryText;

    @Bind(R.id.credit_card_cvv)
    protected MaterialEditText _ccCvvText;

    @Bind(R.id.next)
    protected Button _nextButton;

    @Bind(R.id.stripe_attribution)
    protected TextView _attribution;

    @Bind(R.id.remember_credit_card_checkbox)
    protected CheckBox _rememberCardCheckBox;

    @Inject
    protected AnalyticsTracker eventLogger;

    /**
     * Set by the three text watchers and read together by updateNextButton. All start false, so
     * Next begins disabled.
     */
    private boolean cardNumberValid = false;
    private boolean expiryValid = false;
    private boolean cvvValid = false;
    /**
     * Starts empty and is given the fragment arguments in onCreate. Any transaction_id in those
     * arguments is therefore read by both analytics events and carried into the result bundle next
     * to the token fields.
     */
    private AddPaymentMethodFragment.PaymentResult resultArgs = new AddPaymentMethodFragment.PaymentResult();

    /**
     * Attached to the button by updateNextButton once all three fields pass their watchers. It
     * still rechecks the card through Stripe's Card model before making any network call.
     */
    protected View.OnClickListener onNextClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            final int expiryMonth;
            final int expiryYear;

            String expiryString = _ccExpiryText.getText().toString();

            // Expects the "MM/YY" shape built by formatExpiry: the two characters before the slash
            // become the month, and everything from index 3 on becomes the year. Shorter or
            // non-numeric text throws here and is reported as an expiry error before any progress
            // dialog appears.
            try {
                expiryMonth = Integer.parseInt(expiryString.substring(0, 2));
                expiryYear = Integer.parseInt(expiryString.substring(3));
            } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                showExpiryError(AddPaymentMethodFragment.this);
                return;
            }

            // The progress dialog is shown before validation, so the invalid branch below has to
            // clear it with setDialog(null).
            setDialog(new ProgressDialogFragment(KikApplication.getResourceString(R.string.updating_), false));

            final Card card = new Card(_ccNumText.getText().toString(), expiryMonth, expiryYear, _ccCvvText.getText().toString());

            // validateCard fails when any part fails. The branches then report only the first
            // failing part, checking CVC before expiry and expiry before number, and show a
            // generic dialog when none of the single checks fails.
            if (!card.validateCard()) {
                if (!card.validateCVC()) {
                    showCvvError(AddPaymentMethodFragment.this);
                } else if (!card.validateExpiryDate()) {
                    showExpiryError(AddPaymentMethodFragment.this);
                } else if (!card.validateNumber()) {
                    showCardNumberError(AddPaymentMethodFragment.this);
                } else {
                    showErrorDialog(KikApplication.getResourceString(R.string.generic_invalid_card_title), KikApplication.getResourceString(R.string.generic_invalid_card_error));
                }

                setDialog((KikDialogFragment)null);
            } else {
                // Token creation runs asynchronously, and the progress dialog stays up until the
                // listener runs.
                Promise<Token> createTokenPromise = createToken(card);
                createTokenPromise.addListener(new PromiseListener<Token>() {
                    @Override
                    public void onValue(final Token token) {
                        // This event is sent for every resolved token, including a null one,
                        // before the result is built.
                        eventLogger.createEvent("Stripe Token Generated")
                                .put("Transaction ID", resultArgs.getString("transaction_id"))
                                .send();

                        // A null token still produces a result and finishes the fragment, but that
                        // result then lacks the last-four, token id, type and remember-card
                        // entries.
                        if (token != null) {
                            resultArgs.putString("result_last4", token.getCard().getLast4());
                            resultArgs.putString("result_token_id", token.getId());
                            resultArgs.putString("result_type", card.getType());
                            resultArgs.putBoolean("remember_card", _rememberCardCheckBox.isChecked());
                        }

                        setResult(resultArgs.toBundle());
                        setDialog((KikDialogFragment)null);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        showErrorDialog(KikApplication.getResourceString(R.string.title_oops), KikApplication.getResourceString(R.string.something_went_wrong_try_again));
                    }
                });
            }
        }
    };

    /**
     * Gives typed access to the fragment bundle. setTransactionId writes the same key that both
     * analytics events read back.
     */
    public static final class PaymentResult extends FragmentBase.FragmentBundle {
        public final void setTransactionId(String transactionId) {
            putString("transaction_id", transactionId);
        }
    }

    // Returns -1 when the card type cannot be determined
    private static int cardNumberLength(String ccNumber) {
        // Only the number is given, so the Card model detects the type from the digits alone.
        // Diners Club expects 14 digits, American Express 15 and every other recognised type 16.
        final Card card = new Card(ccNumber, null, null, null);
        if (card.getType() != null) {
            switch (card.getType()) {
                case "Diners Club":
                    return 14;
                case "American Express":
                    return 15;
                default:
                    return 16;
            }
        } else {
            return -1;
        }
    }

    /**
     * Mirrors cardNumberLength: 4 digits for American Express, 3 for any other recognised type,
     * and -1 when the number yields no type.
     */
    private static int cvvLength(String ccNumber) {
        final Card card = new Card(ccNumber, null, null, null);
        if (card.getType() != null) {
            switch (card.getType()) {
                case "American Express":
                    return 4;
                default:
                    return 3;
            }
        } else {
            return -1;
        }
    }

    /**
     * Drops every non-digit and puts a space before each group of four after the first. For
     * example, "1234567812345678" becomes "1234 5678 1234 5678" (19 characters), which is why the
     * number watcher adds 3 to the digit count.
     */
    private static String formatCardNumber(CharSequence ccNumber) {
        StringBuilder numbersOnly = new StringBuilder();
        int numCount = 0;

        for (int i = 0; i < ccNumber.length(); i++) {
            if (Character.isDigit(ccNumber.charAt(i))) {
                if(numCount % 4 == 0 && numCount > 0) {
                    numbersOnly.append(' ');
                }

                numbersOnly.append(ccNumber.charAt(i));
                ++numCount;
            }
        }

        return numbersOnly.toString();
    }

    /**
     * Text of two characters or fewer is left as is while the month is typed. Longer text keeps
     * only its digits and puts a slash after every second digit: "1234" becomes "12/34", and
     * "123456" becomes "12/34/56", which the watcher's length-5 check rejects.
     */
    private static String formatExpiry(CharSequence ccExpiry) {
        String formattedText;

        if (ccExpiry == null) {
            formattedText = "";
        } else if (ccExpiry.length() <= 2) {
            formattedText = ccExpiry.toString();
        } else {
            final StringBuilder filteredText = new StringBuilder();
            int count = 0;

            for (int i = 0; i < ccExpiry.length(); i++) {
                if (Character.isDigit(ccExpiry.charAt(i))) {
                    if (count % 2 == 0 && count > 0) {
                        filteredText.append('/');
                    }

                    filteredText.append(ccExpiry.charAt(i));

                    ++count;
                }
            }

            formattedText = filteredText.toString();
        }

        return formattedText;
    }

    /**
     * Runs after every change to any field. The enabled branch attaches the Next listener. The
     * disabled branch changes only the enabled state and colour, and the disabled state alone
     * blocks clicks.
     */
    private static void updateNextButton(AddPaymentMethodFragment fragment) {
        if (fragment.expiryValid && fragment.cardNumberValid && fragment.cvvValid) {
            fragment._nextButton.setEnabled(true);
            fragment._nextButton.setTextColor(KikApplication.getColorResource(android.R.color.holo_blue_light));
            fragment._nextButton.setOnClickListener(fragment.onNextClickListener);
        } else {
            fragment.disableNextButton();
        }
    }

    /**
     * Each show*Error helper moves focus to its field before setting the error text. The watchers
     * and the Next listener both use these helpers.
     */
    private static void showCvvError(AddPaymentMethodFragment fragment) {
        fragment._ccCvvText.requestFocus();
        fragment._ccCvvText.setError(KikApplication.getResourceString(R.string.invalid_cvv_error));
    }

    private static void showExpiryError(AddPaymentMethodFragment fragment) {
        fragment._ccExpiryText.requestFocus();
        fragment._ccExpiryText.setError(KikApplication.getResourceString(R.string.invalid_expiry_date_error));
    }

    private static void showCardNumberError(AddPaymentMethodFragment fragment) {
        fragment._ccNumText.requestFocus();
        fragment._ccNumText.setError(KikApplication.getResourceString(R.string.invalid_card_num_error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the view is used, because the Next listener and
        // onBackPressed both rely on eventLogger.
        FragmentInjector.getComponent(getActivity()).inject(this);
        resultArgs.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_payment_method_fragment, container, false);

        // Binding fills the @Bind fields and wires the scan button, so it must come before every
        // field access below.
        ButterKnife.bind(this, view);

        _titleTextView.setText(getResources().getString(R.string.add_payment_screen_title));

        // Next starts disabled until all three validity flags are set.
        disableNextButton();

        _ccCvvText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());

        _ccNumText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before setText so the reformatting does not fire
                // afterTextChanged again. It then moves the cursor to the end and reattaches
                // itself.
                _ccNumText.removeTextChangedListener(this);
                String ccNumString = formatCardNumber(s);
                _ccNumText.setText(ccNumString);
                _ccNumText.setSelection(_ccNumText.getText().length());
                _ccNumText.addTextChangedListener(this);

                // The formatted number contains three separating spaces
                cardNumberValid = (_ccNumText.length() == cardNumberLength(_ccNumText.getText().toString()) + 3 && _ccNumText.validate());

                // A 15-digit American Express number formats to 18 characters (15 digits plus 3
                // spaces), which matches the length check above. Once the number is complete, any
                // CVV already typed is rechecked, because its required length depends on the card
                // type. Focus then moves on to the expiry field.
                if (cardNumberValid) {
                    if (_ccCvvText.length() >= 3) {
                        cvvValid = _ccCvvText.validate();
                    }
                    _ccExpiryText.requestFocus();
                }

                updateNextButton(AddPaymentMethodFragment.this);
            }
        });

        _ccNumText.addValidator(new CardNumberValidator(KikApplication.getResourceString(R.string.invalid_card_num_error)));

        _ccCvvText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The CVV is valid only when its length equals what the current number's type
                // expects and the field validator passes. With no recognised type the expected
                // length is -1, so no CVV can pass.
                cvvValid = (s.length() == cvvLength(_ccNumText.getText().toString()) && _ccCvvText.validate());

                // Overlong input shows the error at once, while a short CVV only leaves the flag
                // false.
                if (s.length() > cvvLength(_ccNumText.getText().toString())) {
                    showCvvError(AddPaymentMethodFragment.this);
                }

                updateNextButton(AddPaymentMethodFragment.this);
            }
        });

        // Builds a Card with only the number and CVC so that validateCVC can judge the CVC against
        // the detected card type.
        _ccCvvText.addValidator(new METValidator(KikApplication.getResourceString(R.string.invalid_cvv_error)) {
            @Override
            public boolean isValid(CharSequence text, boolean isEmpty) {
                String ccNumberString = _ccNumText.getText().toString();
                String cvvString = text.toString();
                Card card = new Card(ccNumberString, null, null, cvvString);

                return card.validateCVC();
            }
        });

        _ccCvvText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard submits through Next only when the button is
                // clickable. Returning false lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (_nextButton.isClickable()) {
                        _nextButton.performClick();
                        return true;
                    }
                }

                return false;
            }
        });

        _ccExpiryText.addValidator(new ExpiryDateValidator(KikApplication.getResourceString(R.string.invalid_expiry_date_error)));

        _ccExpiryText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                _ccExpiryText.removeTextChangedListener(this);
                String expiryString = formatExpiry(s);
                _ccExpiryText.setText(expiryString);
                _ccExpiryText.setSelection(_ccExpiryText.getText().length());
                _ccExpiryText.addTextChangedListener(this);

                // 5 is the length of a complete "MM/YY" string. Reaching it and passing
                // ExpiryDateValidator moves focus on to the CVV field.
                expiryValid = (_ccExpiryText.length() == 5 && _ccExpiryText.validate());

                if (expiryValid) {
                    _ccCvvText.requestFocus();
                }
                updateNextButton(AddPaymentMethodFragment.this);
            }
        });

        ViewUtils.linkify(_attribution);

        // Set default focus to credit card number and show keyboard
        _ccNumText.requestFocus();
        showKeyboard(_ccNumText, 1);

        return view;
    }

    private void disableNextButton() {
        _nextButton.setEnabled(false);
        _nextButton.setTextColor(KikApplication.getColorResource(android.R.color.darker_gray));
    }

    @OnClick(R.id.scan_button)
    public void onScanPress() {
        // Asks the scanner for expiry and CVV and turns off its manual-entry and confirmation
        // screens, so the scan result comes straight back to onActivityResult.
        final Intent scanIntent = new Intent(_nextButton.getContext(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, KikApplication.getColorResource(R.color.kik_green));
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        // This request code must match the check in onActivityResult.
        startActivityForResult(scanIntent, 10205);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan, missing data or another request code leaves the fields untouched.
        if (requestCode == 10205 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            final EditText scrollTarget;
            final CreditCard cardScanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            // Setting the text fires the number watcher, which reformats the scanned number and
            // updates its validity flag. The expiry text set below works the same way.
            _ccNumText.setText(cardScanResult.getFormattedCardNumber());
            boolean expirySet = false;

            // A zero month or year means the scanner returned no expiry, so that field is left for
            // manual entry.
            if (cardScanResult.expiryMonth != 0 && cardScanResult.expiryYear != 0) {
                _ccExpiryText.setText(PaymentFormatter.formatExpiryDate(cardScanResult.expiryMonth, cardScanResult.expiryYear));
                expirySet = true;
            }

            // Focus goes to the next field that still needs input: the CVV if the expiry was
            // filled, otherwise the expiry. Nothing is focused if that field already has text.
            scrollTarget = expirySet ? _ccCvvText : _ccExpiryText;

            if (scrollTarget.getText().toString().isEmpty()) {
                scrollTarget.requestFocus();
                // The keyboard is shown 200 ms after focus is requested, not in the same step.
                scrollTarget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(scrollTarget, 1);
                    }
                }, 200);
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Logs the cancel with the transaction id before the base class handles the back press.
        eventLogger.createEvent("Adding New Card View Cancelled")
                .put("Transaction ID", resultArgs.getString("transaction_id"))
                .send();

        return super.onBackPressed();
    }

    /**
     * Wraps Stripe's callback API in a Promise: success resolves it and an error rejects it. An
     * AuthenticationException thrown while creating the client or starting the call is logged and
     * rejects the promise before it is returned, so the caller always gets a promise to listen on.
     */
    private Promise<Token> createToken(Card card) {
        final Promise<Token> tokenPromise = new Promise<>();
        try {
            new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY").createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(final Token token) {
                    tokenPromise.resolve(token);
                }

                @Override
                public void onError(Exception error) {
                    tokenPromise.reject(error);
                }
            });
        } catch (AuthenticationException e) {
            ErrorLog.log(e);
            tokenPromise.reject(e);
        }

        return tokenPromise;
    }
}
