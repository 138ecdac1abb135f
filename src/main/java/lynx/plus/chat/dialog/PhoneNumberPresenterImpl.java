/*
 * Drives the phone-number entry screen. Each keystroke is normalized to diallable characters,
 * stored in the shared PhoneNumberModel, formatted as the user types and shown as the view title.
 * After a 500 ms pause a validation result is shown. onDone checks the number again, requests a
 * verification code behind a progress dialog and reports the result through the callbacks. Input
 * does nothing until attachView and initialize have both run. The two Timers are replaced on every
 * edit, and their tasks re-post themselves to the main thread before touching the view.
 */
package lynx.plus.chat.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import kik.core.util.TextUtils2;
import lynx.plus.R;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.CountryCode;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikIndeterminateProgressDialog;
import lynx.plus.chat.view.SearchResultsView;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.InputFocuser;

public final class PhoneNumberPresenterImpl implements PhoneNumberPresenter, SearchResultsView.Listener {

    private PhoneNumberCallbacks callbacks;
    private PhoneNumberModel phoneNumber;
    /**
     * Each keystroke cancels and replaces both timers, so only the delayed title and validation
     * message of the latest edit ever run.
     */
    private Timer formatTimer;
    private Timer validationTimer;
    private ChallengeService verificationService;
    private InputFocuser inputFocuser;
    private SearchResultsView view;
    /**
     * Built lazily from the model's country by formatNumber, or replaced by setCountry; it keeps
     * the digits fed to it, so formatNumber clears it before every run.
     */
    private AsYouTypeFormatter phoneFormatter;
    private Context context;
    private DialogHolder dialogHolder;

    @Override
    public final void attachView(SearchResultsView view) {
        // A null view is rejected; detachView is the way to drop the view.
        if (view == null) throw new IllegalArgumentException("You cannot supply a null view. You can call detachView if necessary.");

        this.view = view;
        this.view.setListener(this);
    }

    @Override
    public final void detachView() {
        // Once detached, onQueryChanged and updateView return early until a new view is attached.
        this.view = null;
    }

    @Override
    public final void initialize(final PhoneNumberModel phoneNumber, final InputFocuser inputFocuser, final ChallengeService verificationService, final PhoneNumberCallbacks callbacks, final Context context, final DialogHolder dialogHolder) {
        this.phoneNumber = phoneNumber;
        this.inputFocuser = inputFocuser;
        this.verificationService = verificationService;
        this.callbacks = callbacks;
        this.context = context;
        this.dialogHolder = dialogHolder;
        // updateView shows nothing unless a view is already attached, so calling initialize before
        // attachView leaves the view empty until setCountry runs.
        updateView();
    }

    @Override
    public final void onCancel() {
        if (callbacks != null) callbacks.onContinueRequested();
    }

    @Override
    public final void onQueryChanged(final String query) {
        // Keystrokes are ignored until initialize has supplied the service and a view is attached.
        if (verificationService == null || view == null) return;

        if (formatTimer != null) {
            // A cancelled java.util.Timer cannot schedule again, which is why a fresh Timer is
            // created right after.
            formatTimer.cancel();
        }
        formatTimer = new Timer();

        if (validationTimer != null) {
            validationTimer.cancel();
        }
        validationTimer = new Timer();

        // The view stays in its empty state until the validation task below shows either the error
        // or the content.
        view.showEmpty();

        // Normalize the query before comparing it with the stored number.
        final String dialableQuery = PhoneNumberUtil.normalizeDiallableCharsOnly(query);
        // A null stored number counts as empty, so the comparison and the length check below still
        // work.
        final String currentNumber = phoneNumber.getNumber() != null ? phoneNumber.getNumber() : "";

        if (!dialableQuery.equals(currentNumber)) {
            // Delay view update by 500ms if the user is deleting digits.
            phoneNumber.setNumber(dialableQuery);
            // Reached only when the diallable characters changed. An edit that adds or removes
            // only formatting, such as turning "555 1234" into "5551234", leaves the model and the
            // service untouched.
            verificationService.cancel();
            final String formattedNumber = formatNumber(dialableQuery);

            // Example: stored "5551234", new query "555123" is shorter, so the title changes after
            // 500 ms; typing "55512345" instead updates the title at once.
            if (dialableQuery.length() < currentNumber.length()) {
                formatTimer.schedule(new ShowTextTask(formattedNumber, view), 500);
            } else {
                view.setTitle(formattedNumber);
            }
        }

        // Checks the raw query, so clearing the field schedules no validation and the view stays
        // empty.
        if (query.length() > 0) {
            boolean showError = false;
            int errorResId = 0;
            // Example: "12345678" has 8 digits, under the 9-digit minimum, so the error is shown
            // even if the model reports the number as valid.
            if (!phoneNumber.isValid() || isTooShort(dialableQuery)) {
                showError = true;
                errorResId = R.string.number_is_invalid;
            }
            validationTimer.schedule(new ValidationMessageTask(showError, errorResId, view), 500);
        }
    }

    @Override
    public final void onDone() {
        final String number;

        // Returns silently until initialize has supplied these dependencies.
        if (verificationService == null || dialogHolder == null || context == null) return;

        number = phoneNumber.getNumber();

        // All three checks must pass. An empty, short or model-invalid number goes to the else
        // branch and no request is made.
        if (!TextUtils2.isNullOrEmpty(number) && !isTooShort(number) && phoneNumber.isValid()) {
            final KikDialogFragment dialog = new KikIndeterminateProgressDialog.Builder(context).setTitle(R.string.title_sending_code).useDefaultLayout().build();
            // The progress dialog is removed with setDialog(null) on both result paths, each time
            // before the callbacks run.
            dialogHolder.setDialog(dialog);

            verificationService.requestCodeForNumber(phoneNumber).addListener(RequestScheduler.wrap(new PromiseListener<String>() {
                @Override
                public void onValue(String token) {
                    dialogHolder.setDialog(null);
                    callbacks.onCodeRequested(token, phoneNumber);
                }

                @Override
                public void onFailure(final Throwable throwable) {
                    // Only a FatalChallengeException supplies an error code. Any other failure is
                    // logged and reported with code 0.
                    int errorCode = 0;
                    if (throwable instanceof ChallengeService.FatalChallengeException) {
                        final ChallengeService.FatalChallengeException e = (ChallengeService.FatalChallengeException) throwable;
                        errorCode = e.errorCode;
                    } else {
                        ErrorLog.logMessage("Unexpected exception when requesting Phone Verification verification code.");
                        ErrorLog.log(throwable);
                    }
                    dialogHolder.setDialog(null);
                    callbacks.onCodeRequestFailed(errorCode, phoneNumber);
                }
            }));
        } else {
            // Invalid input puts the error resource in the title and tells the callbacks through
            // onInvalidNumber.
            view.setTitleResource(R.string.number_is_invalid);
            callbacks.onInvalidNumber();
        }
    }

    @Override
    public final void onDismiss() {
        if (callbacks != null) callbacks.onBackRequested();
    }

    @Override
    public final void setCountry(final CountryCode countryCode) {
        phoneNumber.setCountry(countryCode);
        // The formatter is rebuilt for the new country's ISO code so that the next formatNumber
        // call groups digits by that country's rules.
        phoneFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode.isoCode);
        updateView();
    }

    private void updateView() {
        if (verificationService == null || view == null) return;

        // The number line and the dial prefix and country-name line are both refreshed, so a
        // country change shows at once.
        final String number = formatNumber(phoneNumber.getNumber());
        view.setTitle(number);
        final CountryCode countryCode = phoneNumber.getCountry();
        view.setTitleAndSubtitle(countryCode.dialPrefix, countryCode.countryName);
        // Focus moves to the number field only while no number is entered.
        if (inputFocuser != null && TextUtils2.isNullOrEmpty(number)) view.setItems(inputFocuser);
    }

    private static boolean isTooShort(final String input) {
        // Only digits count, so a "+" or "#" kept by normalization does not help a number reach 9.
        return TextUtils2.digitsOnly(input).length() < 9;
    }

    private String formatNumber(final String number) {
        final String formattedString;

        // Null or empty input gives "" without touching the formatter.
        if (TextUtils2.isNullOrEmpty(number)) {
            formattedString = "";
        } else {
            if (phoneFormatter == null) {
                phoneFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(phoneNumber.getCountry().isoCode);
            } else {
                phoneFormatter.clear();
            }

            String reformatted = "";
            // Every character is fed again from a cleared formatter, and inputDigit returns the
            // whole number formatted so far, so the last return value is the complete formatted
            // string.
            for (final char ch : number.toCharArray()) {
                reformatted = phoneFormatter.inputDigit(ch);
            }
            formattedString = reformatted;
        }

        return formattedString;
    }

    /**
     * Shows the formatted number on the main thread.
     */
    static final class ShowTextTask extends TimerTask {
        /**
         * One static main-thread Handler is shared by all instances of this task.
         */
        static Handler handler = new Handler(Looper.getMainLooper());
        private final String text;
        private final SearchResultsView view;

        /**
         * Instantiates a new Text view task.
         *
         * @param text the text
         * @param view the view
         */
        public ShowTextTask(final String text, final SearchResultsView view) {
            this.text = text;
            this.view = view;
        }

        /**
         * This does the actual work of displaying the text in the UI.
         */
        @Override
        public final void run() {
            // Timer tasks run on the Timer's own thread. The first run re-posts the same task to
            // the main handler, and that second run, now on the main thread, sets the title.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(this);
            } else {
                view.setTitle(text);
            }
        }
    }

    /**
     * Shows or hides the validation message for the entered number on the main thread.
     */
    static final class ValidationMessageTask extends TimerTask {
        static Handler handler = new Handler(Looper.getMainLooper());
        private final boolean showError;
        private final int errorResId;
        private final SearchResultsView view;

        /**
         * Instantiates a new Validation message task.
         *
         * @param show  whether to show the message
         * @param resId resource ID of the message to show
         * @param view  the view
         */
        public ValidationMessageTask(final boolean show, final int resId, final SearchResultsView view) {
            showError = show;
            errorResId = resId;
            this.view = view;
        }

        /**
         * Updates the view.
         */
        @Override
        public final void run() {
            // Uses the same re-post pattern as ShowTextTask. On the main thread it shows either
            // the error resource or the normal content.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(this);
            } else if (showError) {
                view.setTitleResource(errorResId);
            } else {
                view.showContent();
            }
        }
    }

}
