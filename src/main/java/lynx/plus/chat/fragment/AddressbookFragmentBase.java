package lynx.plus.chat.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.SettingsStore;

import lynx.plus.R;
import lynx.plus.addressbook.PrivacyOptionsDialog;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.DialogResultListener;
import lynx.plus.util.SourceUtil;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;

/**
 * The base of the address-book screens, which ask the user to let the app match the phone's
 * contacts with the server's users. Opting in keeps a phone number the user typed in and saves the
 * settings opted in, which syncs the address book; opting out is offered with the privacy options
 * (whether friends may find the user by number) where the account has them.
 */
public abstract class AddressbookFragmentBase extends KikIqFragmentBase {
    /** Shown without the status bar. */
    public static final int DISPLAY_MODE_FULL_SCREEN = 1;
    /** A phone-number field. */
    public static final int INPUT_MODE_PHONE = 1;
    /**
     * The privacy options show only for accounts in this experiment's "show" variant.
     */
    static final String PRIVACY_OPTIONS_EXPERIMENT = "abm_privacy_options";
    /** How long a notice shown with showSimpleDialog stays. */
    static final long SIMPLE_DIALOG_MILLIS = 1500L;

    protected SettingsStore settingsStore;
    protected AccountStore accountStore;
    protected AnalyticsTracker analyticsTracker;
    protected final OriginBuilderBase originBundle = new OriginBuilderBase();
    protected ReminderSettings reminderSettings;
    private final SubscriptionManager eventHub = new SubscriptionManager();
    /**
     * Tied to the main looper, so the delayed dismiss of a notice runs on the UI thread. Pending
     * posts are dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 by default, which is not full screen. It has to be set before onCreateView to take effect.
     */
    private int displayMode;

    /**
     * The arguments of an address-book screen: where it was opened from.
     */
    public static class OriginBuilderBase extends FragmentBase.ArgsBuilder {
        private static final String ORIGIN = "address-book-sync-origin";

        public OriginBuilderBase setOrigin(String origin) {
            putString(ORIGIN, origin);
            return this;
        }

        public String getOrigin() {
            // Without an origin in the arguments, opt-in and analytics get "unknown-origin".
            return getString(ORIGIN, "unknown-origin");
        }

        protected final String getString(String key, String fallback) {
            String value = getString(key);
            return value != null ? value : fallback;
        }
    }

    /**
     * What the address-book reminder keeps between its showings.
     */
    public static final class ReminderSettings {
        private static final String FIRST_SHOWN = "kik.abm_reminder_first_shown";
        /**
         * 86,400,000 ms.
         */
        private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
        private final SharedPreferences preferences;

        ReminderSettings(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void put(String key, boolean value) {
            this.preferences.edit().putBoolean(key, value).apply();
        }

        public boolean getBoolean(String key) {
            // A key never put reads as false.
            return this.preferences.getBoolean(key, false);
        }

        /**
         * The day of the reminder, the first time it is asked counting as day 1.
         */
        public int getDay() {
            long now = System.currentTimeMillis();
            // 0 stands for "never shown". The first call stores the current time.
            long first = this.preferences.getLong(FIRST_SHOWN, 0);
            if (first == 0) {
                this.preferences.edit().putLong(FIRST_SHOWN, now).apply();
                first = now;
            }
            // Whole days since the first showing, plus one. 36 hours after it gives 1 + 1 = 2. A
            // clock set back more than a day before the first showing gives 0 or less.
            return (int) ((now - first) / DAY_MILLIS) + 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originBundle.setBundle(getArguments());
        // One preferences file shared by all address-book screens, so the reminder state outlives
        // any single screen.
        reminderSettings = new ReminderSettings(getActivity().getSharedPreferences(KikApplication.URL_PREFIX + "abm", Context.MODE_PRIVATE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read when the view is made, so setDisplayMode must come before this.
        if (displayMode == DISPLAY_MODE_FULL_SCREEN) {
            ViewUtils.setFullscreen(getActivity());
        }
        View view = inflater.inflate(getLayoutResource(), container, false);
        TextView title = (TextView) view.findViewById(R.id.abm_title);
        // Layouts without an abm_title view, or a title resource of 0, leave the title as laid
        // out.
        if (title != null && getTitleResource() != 0) {
            title.setText(getTitleResource());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops a pending notice dismiss from running after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        eventHub.unsubscribeAll();
        // The activity can already be detached here. The full-screen flag is cleared only while it
        // is still there.
        if (displayMode == DISPLAY_MODE_FULL_SCREEN && getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    /**
     * The title the screen's own title bar shows; 0 for none.
     */
    protected int getTitleResource() {
        return 0;
    }

    /**
     * Told how the opt-out dialog closed; its flag says whether the privacy option was changed in it.
     */
    protected abstract DialogResultListener getOptOutListener();

    /**
     * The number the user typed in to be found by; null or empty for none.
     */
    protected String getManualPhoneNumber() {
        return null;
    }

    /**
     * The screen's follows of the stores, dropped with the screen.
     */
    protected final SubscriptionManager getEventHub() {
        return eventHub;
    }

    protected final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * The host's window has its content already, so a feature is applied as far as it still can
     * be: without a title, the host shows none.
     */
    protected final void requestWindowFeature(int feature) {
        // Every other feature has no effect.
        if (feature == Window.FEATURE_NO_TITLE) {
            getActivity().setTitle(null);
        }
    }

    protected final void setInputMode(EditText field, int inputMode) {
        // Any other mode leaves the field's input type unchanged.
        if (inputMode == INPUT_MODE_PHONE) {
            field.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    /**
     * Formats the number in the field as it is typed.
     */
    protected final void registerPhoneNumberField(EditText field) {
        field.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    protected final void clearInputFocus() {
        // With no activity or no focused view, only the keyboard is dismissed.
        View focused = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        dismissKeyboard();
    }

    /**
     * Once what the user typed is taken, the fields let go of the input: the focus and the
     * keyboard.
     */
    public void flush() {
        clearInputFocus();
    }

    protected final int getBottomPaddingDp() {
        // A fixed 80 dp.
        return 80;
    }

    protected final boolean isPrivacyOptionsEnabled() {
        return accountStore.isInVariant(PRIVACY_OPTIONS_EXPERIMENT, "show");
    }

    protected final boolean hasPhoneNumber() {
        return !StringUtil.isEmpty(settingsStore.getPhoneNumber());
    }

    /**
     * True when the phone tells its own number.
     */
    protected final boolean hasDetectedPhoneNumber() {
        try {
            // Reading the line number can throw SecurityException without the phone permission.
            // That and a null or empty number both count as no number.
            TelephonyManager telephony = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            return telephony != null && !StringUtil.isEmpty(telephony.getLine1Number());
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Opts in to matching the address book, keeping the number the user typed in, if any.
     */
    protected void performOptIn() {
        String manualNumber = getManualPhoneNumber();
        // A null or empty typed number leaves any stored manual number as it was.
        if (!StringUtil.isEmpty(manualNumber)) {
            settingsStore.setManualPhoneNumber(manualNumber);
        }
        settingsStore.optIn(originBundle.getOrigin());
    }

    /**
     * The user chose to sync the contacts.
     */
    protected void completeSync() {
        performOptIn();
    }

    /**
     * Shows the privacy options; confirmed, the sync goes on.
     */
    protected final void showPrivacyOptionsDialog(Context context) {
        setDialog(new PrivacyOptionsDialog(context, settingsStore, analyticsTracker, originBundle.getOrigin(), new DialogResultListener() {
            @Override
            public void onDialogResult(boolean positiveResult) {
                // Either answer goes on with the sync. Cancelling does not.
                completeSync();
            }

            @Override
            public void onDialogCancel() {
            }
        }).getDialogFragment());
    }

    /**
     * Shows the layout as a short notice; the promise resolves once it has gone.
     */
    protected final Promise<Void> showSimpleDialog(Context context, int layout) {
        final Promise<Void> gone = new Promise<Void>();
        final KikDialogFragment notice = new KikDialogFragment.DialogBuilder().setContentView(View.inflate(context, layout, null))
                .setCallback(() -> gone.resolve(null)).build();
        setDialog(notice);
        // It may fire after state is saved, so the dismiss allows state loss. After 1500 ms the
        // promise resolves through the dialog's callback.
        handler.postDelayed(() -> notice.dismissAllowingStateLoss(), SIMPLE_DIALOG_MILLIS);
        return gone;
    }

    /**
     * Asks whether to stop using the phone's contacts; with the privacy options it also offers to
     * change whether friends may find the user. The opt-out listener is told how it closed.
     */
    protected final KikDialogFragment.DialogBuilder createOptOutDialog(Context context) {
        View content = View.inflate(context, R.layout.dialog_abm_options, null);
        ((TextView) content.findViewById(R.id.abm_options_text)).setText(R.string.abm_opt_out_text);
        final CheckBox findable = (CheckBox) content.findViewById(R.id.abm_options_findable);
        // Taken when the dialog is built. Confirming compares the box against this value, not
        // against the store.
        final boolean wasFindable = settingsStore.isFindableByFriends();
        findable.setChecked(wasFindable);
        // Hidden outside the experiment, the box keeps its initial value, so confirming reports no
        // change and writes nothing.
        findable.setVisibility(isPrivacyOptionsEnabled() ? View.VISIBLE : View.GONE);
        KikDialogFragment.DialogBuilder builder = new KikDialogFragment.DialogBuilder()
                .setTitle(context.getString(R.string.abm_opt_out_title))
                .setContentView(content)
                .setPositiveButton(context.getString(R.string.abm_opt_out_confirm), (dialog, which) -> {
                    boolean changed = findable.isChecked() != wasFindable;
                    if (changed) {
                        settingsStore.setFindableByFriends(findable.isChecked());
                    }
                    // The listener is told true only when the findable setting was changed and
                    // stored.
                    getOptOutListener().onDialogResult(changed);
                })
                .setNegativeButton(context.getString(android.R.string.cancel), (dialog, which) -> getOptOutListener().onDialogCancel());
        builder.build().setCancelListener(dialog -> getOptOutListener().onDialogCancel());
        return builder;
    }

    protected final AnalyticsTracker.AnalyticsEvent createOptOutShownEvent() {
        // The origin is passed through SourceUtil.format before it is sent.
        return analyticsTracker.createEvent("ABM Opt Out Shown").put("Source", SourceUtil.format(originBundle.getOrigin()));
    }

    protected final AnalyticsTracker.AnalyticsEvent createNotNowEvent() {
        return analyticsTracker.createEvent("ABM Opt In Not Now").put("Source", SourceUtil.format(originBundle.getOrigin()));
    }
}
