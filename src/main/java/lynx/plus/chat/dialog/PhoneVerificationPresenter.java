/*
 * Drives the screen where the user types and verifies a verification code. onCodeChanged strips
 * non-digits, keeps the code and schedules a delayed error for codes that look invalid. onVerify
 * checks the code locally, then submits it with the username behind a progress dialog and reports
 * the outcome through the callback. onResend asks for a new code once the service's retry delay
 * has passed, and a one-second CountdownTask keeps the resend label in step with that delay. The
 * view must be attached before initialize, which otherwise stores its arguments but shows nothing
 * and starts no countdown.
 */
package lynx.plus.chat.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import kik.core.util.TextUtils2;
import lynx.plus.R;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.PhoneNumberModel;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikBasicDialog;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikIndeterminateProgressDialog;
import lynx.plus.chat.view.PhoneVerificationView;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.InputFocuser;

/**
 * Presenter for entering and verifying a phone verification code.
 */
public final class PhoneVerificationPresenter implements EnterCodePresenter, PhoneVerificationView.PhoneVerificationListener {
    /**
     * This class updates the UI to show the resend delay when it's currently active.
     */
    static final class CountdownTask extends TimerTask {
        /**
         * A static main-thread Handler is shared by all countdown tasks; the view is only changed
         * from runnables posted to it.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());
        private final PhoneVerificationView view;
        private final ChallengeService verificationService;

        /**
         * Instantiates a new Countdown task.
         *
         * @param view                 the view we'll manipulate.
         * @param verificationService the verification service.
         */
        public CountdownTask(final PhoneVerificationView view, final ChallengeService verificationService) {
            this.view = view;
            this.verificationService = verificationService;
        }

        /**
         * Executes the timer and checks whether the retry period is done.
         */
        @Override
        public final void run() {
            // Runs on the Timer thread. Missing dependencies cancel the task, which stops every
            // later tick.
            if (view == null || verificationService == null) {
                cancel();
                return;
            }

            handler.post(new Runnable() {
                             @Override
                             public void run() {
                                 // The remaining delay is read again on each tick, so the label
                                 // follows the service rather than a local counter. Example: 4500
                                 // ms gives 4500 / 1000 = 4, and integer division drops the
                                 // remainder.
                                 final long remainingDelay = verificationService.getRetryDelay();
                                 if (remainingDelay > 0) {
                                     view.setResendText(KikApplication.getFormattedString(R.string.send_code_again_in_seconds, Long.toString(remainingDelay / 1000)));
                                     view.setResendColor(R.color.phone_verification_request_new_code_inactive);
                                 } else {
                                     view.setResendText(KikApplication.getResourceString(R.string.send_code_again));
                                     view.setResendColor(R.color.phone_verification_request_new_code_inactive);
                                     // Once the delay reaches zero the task cancels itself from
                                     // the posted runnable, so no further ticks run until
                                     // startResendCountdown schedules a new task.
                                     cancel();
                                 }
                             }
                         }
            );
        }
    }

    /**
     * This class shows the verification error message.
     */
    static final class ErrorMessageTask extends TimerTask {
        private static Handler handler = new Handler(Looper.getMainLooper());
        private final PhoneVerificationView view;
        /**
         * Always set by the constructor to the generic verification error; no other value is
         * assigned.
         */
        private int errorResId;

        /**
         * Instantiates a new Error message task.
         *
         * @param view the view
         */
        public ErrorMessageTask(final PhoneVerificationView view) {
            this.view = view;
            this.errorResId = R.string.description_verification_error;
        }

        /**
         * Does the work of actually telling the GUI what to display.
         */
        @Override
        public final void run() {
            // Without a view there is nothing to update, so the task cancels itself instead of
            // posting.
            if (view == null) {
                cancel();
                return;
            }

            // The error is shown from the main thread, because this run happens on the Timer
            // thread.
            handler.post(new Runnable() {
                             @Override
                             public void run() {
                                 view.showError(errorResId);
                             }
                         }
            );
        }
    }

    private EnterCodePresenter.PhoneVerificationListener callback;
    private DialogHolder dialogHolder;
    private Context context;
    private PhoneNumberModel phoneNumber;
    private PhoneVerificationView view;
    private ChallengeService verificationService;
    private InputFocuser inputFocuser;
    /**
     * Set by initialize, replaced by the string a successful resend returns, and sent with the
     * code by onVerify.
     */
    private String username;
    /**
     * Holds the last digits-only code from onCodeChanged. It is null until the first edit, and
     * initialize writes it back into the view when called again.
     */
    private String verificationCode;
    /**
     * Replaced on every startResendCountdown call, so only one countdown ticks at a time.
     */
    private Timer resendTimer;
    /**
     * Replaced on every code change, so a pending error from an earlier edit never shows.
     */
    private Timer validationTimer;

    @Override
    public final void attachView(PhoneVerificationView view) {
        // A null view is rejected; detachView is the way to drop the view.
        if (view == null) throw new IllegalArgumentException("You cannot supply a null view. You can call detachView if necessary.");

        this.view = view;
        this.view.setListener(this);
    }

    @Override
    public final void detachView() {
        // Tasks already scheduled keep the view reference they were built with.
        this.view = null;
    }

    @Override
    public final void initialize(final String username, final PhoneNumberModel phoneNumber, final InputFocuser inputFocuser, final ChallengeService verificationService, final EnterCodePresenter.PhoneVerificationListener callback, final DialogHolder dialogHolder, final Context context) {
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.inputFocuser = inputFocuser;
        this.verificationService = verificationService;
        this.callback = callback;
        this.dialogHolder = dialogHolder;
        this.context = context;

        // Without a service or an attached view, the fields are stored but no number, code or
        // countdown is shown.
        if (this.verificationService == null || view == null) return;

        // The number is shown in national format, and only if the model can be parsed; a null
        // result leaves that line unchanged.
        final Phonenumber.PhoneNumber parsedNumber = PhoneNumberModel.parseModel(this.phoneNumber);
        if (parsedNumber != null) {
            final String formatted = PhoneNumberUtil.getInstance().format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            view.showPhoneNumber(formatted);
        }

        // Restores any code typed before, such as when initialize runs again on a new view.
        view.setCode(verificationCode);

        if (this.inputFocuser != null && TextUtils2.isNullOrEmpty(verificationCode)) {
            view.focusField(this.inputFocuser);
        }

        // A zero delay makes the first countdown tick run at once, so the resend label shows the
        // current retry state.
        startResendCountdown(0);
    }

    @Override
    public final void onCodeChanged(final String code) {
        if (verificationService == null || code == null) return;

        if (validationTimer != null) {
            validationTimer.cancel();
            // purge drops the cancelled tasks from the queue; a cancelled Timer cannot schedule
            // again, so a new one follows.
            validationTimer.purge();
        }
        validationTimer = new Timer();

        // The error is cleared on every edit, so it comes back only through the delayed task.
        view.clearError();

        // Prevent user from entering characters that are not digits.
        final String digitsOnly = TextUtils2.digitsOnly(code);
        if (!code.equals(digitsOnly)) {
            // Writing the cleaned code back to the view may call onCodeChanged again, and that
            // call then finds no change.
            view.setCode(digitsOnly);
        }

        // Set the fields state
        verificationCode = digitsOnly;
        // Show an error message after 500ms if the entered code looks invalid.
        if (digitsOnly.length() > 0 && (isTooShort(digitsOnly) || isSingleDigit(code))) {
            // Example: "123" has fewer than 5 characters and shows the error after 500 ms; "7" is
            // both short and a single digit; "12345" schedules nothing. An empty code schedules
            // nothing either.
            validationTimer.schedule(new ErrorMessageTask(view), 500);
        }
    }

    @Override
    public final void onVerify() {
        // Returns silently until initialize has supplied these dependencies.
        if (verificationService == null || dialogHolder == null || context == null) return;

        // isTooShort runs first and treats null as too short, so a code that was never typed never
        // reaches isSingleDigit's matcher. Failing codes report 1 to the callback and send no
        // request.
        if (isTooShort(verificationCode) || isSingleDigit(verificationCode)) {
            view.showError(R.string.description_verification_error);
            callback.onVerificationFailed(1);
            return;
        }

        // The progress dialog is removed on both result paths before the callback runs.
        final KikDialogFragment dialog = new KikIndeterminateProgressDialog.Builder(context).setTitle(R.string.title_verifying).useDefaultLayout().build();
        dialogHolder.setDialog(dialog);

        // On success the string returned by the service, not the stored username, is handed to
        // onCodeVerified together with the phone model.
        verificationService.requestCode(username, verificationCode)
                .addListener(RequestScheduler.wrap(new PromiseListener<String>() {
                                          @Override
                                          public void onValue(final String username) {
                                              dialogHolder.setDialog(null);

                                              callback.onCodeVerified(username, phoneNumber);
                                          }

                                          @Override
                                          public void onFailure(final Throwable error) {
                                              int errorCode = 0;

                                              // Only a RetryableChallengeException supplies an
                                              // error code. Anything else is logged and reported
                                              // as 0.
                                              if (error instanceof ChallengeService.RetryableChallengeException) {
                                                  final ChallengeService.RetryableChallengeException challenge = (ChallengeService.RetryableChallengeException) error;
                                                  errorCode = challenge.errorCode;
                                              } else {
                                                  ErrorLog.logMessage("Unexpected exception when sending Phone Verification code.");
                                                  ErrorLog.log(error);
                                              }

                                              dialogHolder.setDialog(null);
                                              // Only code 401 shows the inline error, and only if
                                              // a view is still attached when the result arrives.
                                              // Every code, including 401, still reaches
                                              // onVerificationFailed.
                                              if (errorCode == 401 && view != null) {
                                                  view.showError(R.string.description_verification_error);
                                              }

                                              callback.onVerificationFailed(errorCode);
                                          }
                                      }
                ));
    }

    @Override
    public final void onResend() {

        // Does nothing until initialize has supplied the service and a view is attached.
        if (verificationService == null || view == null) return;

        // A tap while the retry delay is still positive is ignored; only an elapsed delay starts a
        // new request.
        if (verificationService.getRetryDelay() <= 0) {
            // The "new code sent" label appears at once, before the request has finished.
            callback.onResendRequested();
            view.setResendText(KikApplication.getResourceString(R.string.new_code_sent));
            view.setResendColor(R.color.phone_verification_request_new_code_sent);

            verificationService.requestCodeForNumber(phoneNumber)
                    .addListener(RequestScheduler.wrap(new PromiseListener<String>() {
                                              @Override
                                              public void onValue(final String username) {
                                                  // Later onVerify calls send this returned value as
                                                  // the username.
                                                  PhoneVerificationPresenter.this.username = (username);
                                                  // The first tick waits 2000 ms, so "new code sent"
                                                  // stays visible that long before the countdown text
                                                  // replaces it. After that it ticks every second.
                                                  startResendCountdown(2000);

                                                  callback.onCodeResent(username);
                                              }

                                              @Override
                                              public void onFailure(final Throwable error) {
                                                  // This path reads the code from
                                                  // FatalChallengeException, unlike the verify path,
                                                  // which uses RetryableChallengeException.
                                                  int errorCode = 0;

                                                  if (error instanceof ChallengeService.FatalChallengeException) {
                                                      final ChallengeService.FatalChallengeException challenge = (ChallengeService.FatalChallengeException) error;
                                                      errorCode = challenge.errorCode;
                                                  } else {
                                                      ErrorLog.logMessage("Unexpected exception when requesting new Phone Verification verification code.");
                                                      ErrorLog.log(error);
                                                  }

                                                  // Reset
                                                  verificationService.cancel();
                                                  // The resend label goes back to its tappable text,
                                                  // so the user can try again.
                                                  if (view != null) {
                                                      view.setResendText(KikApplication.getResourceString(R.string.send_code_again));
                                                      view.setResendColor(R.color.phone_verification_request_new_code_inactive);
                                                  }

                                                  final KikBasicDialog.Builder builder = new KikBasicDialog.Builder(context);

                                                  // Code 500 shows an "unavailable" dialog whose Skip
                                                  // button closes it and reports
                                                  // onVerificationFailed(500). Every other code,
                                                  // including 0, shows a generic network error dialog
                                                  // whose OK button only closes it.
                                                  switch (errorCode) {
                                                      case 500:
                                                          builder.setTitle(R.string.title_phone_verification_unavailable);
                                                          builder.setMessage(R.string.description_phone_verification_down);
                                                          builder.setPositiveButton(R.string.title_skip, new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(final View v) {
                                                                  dialogHolder.setDialog(null);
                                                                  callback.onVerificationFailed(500);
                                                              }
                                                          });
                                                          break;

                                                      default:
                                                          builder.setTitle(R.string.title_oops);
                                                          builder.setMessage(R.string.network_error_dialog_message);
                                                          builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(final View v) {
                                                                  dialogHolder.setDialog(null);
                                                              }
                                                          });
                                                          break;

                                                  }
                                                  builder.setCancelable(true);
                                                  // The error dialog takes the place of whatever
                                                  // dialog the holder currently shows.
                                                  dialogHolder.setDialog(builder.build());
                                              }
                                          }
                    ));

        }
    }

    private static boolean isSingleDigit(final String input) {
        // matches() must cover the whole input, so the pattern accepts exactly one digit: "7"
        // gives true and "78" gives false.
        return Pattern.compile("^[0-9]").matcher(input).matches();
    }

    private static boolean isTooShort(final String input) {
        // Counts characters rather than digits. Callers pass codes that onCodeChanged already
        // reduced to digits, or a null code.
        return TextUtils2.isNullOrEmpty(input) || input.length() < 5;
    }

    private void startResendCountdown(final long delay) {

        if (resendTimer != null) {
            // The previous countdown is stopped first so that two tasks never update the label
            // together.
            resendTimer.cancel();
        }

        resendTimer = new Timer();

        // Update the countdown every second, if needed.
        resendTimer.scheduleAtFixedRate(new CountdownTask(view, verificationService), delay, 1000L);
    }

}
