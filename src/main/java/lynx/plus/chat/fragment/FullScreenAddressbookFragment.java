/*
 * Shows a full-screen prompt asking the user to sync their address book, and routes their answer.
 * `onCreate` injects dependencies, reads the stored phone number and copies the origin from the
 * arguments. `onCreateView` binds the views, logs that the prompt was shown and, when no usable
 * number exists, turns the screen into a phone-entry form. The sync button leads to the
 * privacy-options dialog or `completeSync`. The "not now" buttons and Back lead to a dialog or
 * straight out. Every exit goes through `leaveSyncFlow`, and the origin string decides both the
 * analytics fields and where navigation goes next.
 */
package lynx.plus.chat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.SettingsStore;
import lynx.plus.R;
import lynx.plus.util.DialogResultListener;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.LogValueUtil;
import lynx.plus.util.SourceUtil;
import lynx.plus.util.StringUtil;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.RobotoTextView;

public class FullScreenAddressbookFragment extends AddressbookFragmentBase {

    @Inject
    protected SettingsStore syncSettings;

    /**
     * Read once in `onCreate` from the settings store and not refreshed later; used for the
     * "shown" logging and the phone-entry decision.
     */
    private String phoneNumber;
    /**
     * Holds the origin copied from the fragment arguments in `onCreate`; every origin check in
     * this class reads it through `getOrigin`.
     */
    private final SyncOriginBuilder syncOrigin = new SyncOriginBuilder();

    @Bind(R.id.abm_top_text)
    protected RobotoTextView _abmTopText;

    @Bind(R.id.bottom_text_space)
    protected View _bottomTextSpacer;

    @Bind(R.id.abm_image)
    protected ImageView _abmImage;

    @Bind(R.id.abm_phone_number_field)
    protected EditText _abmPhoneNumberField;

    @Bind(R.id.not_now_sync_top)
    protected Button _topNotNowText;

    @Bind(R.id.scroll)
    protected ScrollView _scrollView;

    @Bind(R.id.not_now_sync_button)
    protected Button _bottomNotNowText;

    /**
     * Handed to the base class through `getOptOutListener`. On confirm it records the opt-out and
     * either leaves at once or, when the flag is true, logs an options-changed event and shows an
     * "updated" dialog, leaving only after that dialog finishes.
     */
    private final DialogResultListener optOutListener = new DialogResultListener() {
        @Override
        public final void onDialogResult(final boolean isFromAddientSettingInside) {
            // The opt-out is stored before logging, so "Contact Info Upload" reports the findable
            // flag as read after `optOut`.
            syncSettings.optOut(syncOrigin.getOrigin());
            analyticsTracker.createEvent("ABM Opt Out Confirmed").
                    put("Source", SourceUtil.format(syncOrigin.getOrigin())).
                    put("Contact Info Upload", syncSettings.isFindableByFriends()).build().send();
            if (!isFromAddientSettingInside) {
                leaveSyncFlow();
            } else {
                analyticsTracker.createEvent("ABM Opt Out Options Changed").
                        put("Source", SourceUtil.format(syncOrigin.getOrigin())).
                        put("Enabled", syncSettings.isFindableByFriends()).build().send();
                showSimpleDialog(_bottomNotNowText.getContext(), R.layout.updated_dialog).addListener(new PromiseListener<Void>() {
                    @Override
                    public final void onDone() {
                        leaveSyncFlow();
                    }
                });
            }
        }

        @Override
        public final void onDialogCancel() {
            analyticsTracker.createEvent("ABM Opt Out Cancelled").put("Source", SourceUtil.format(syncOrigin.getOrigin())).build().send();
            // The dialog was cancelled and the prompt stays up, so the "shown" event is sent again
            // with the number captured in `onCreate`.
            logOptInShown(phoneNumber);
        }
    };

    /**
     * Stores the origin under one bundle key. With no origin stored, `getOrigin` yields
     * "unknown-origin`, which matches none of "registration", "reminder" or "login", so the flow
     * simply finishes.
     */
    public static final class SyncOriginBuilder extends AddressbookFragmentBase.OriginBuilderBase {
        public final SyncOriginBuilder putOrigin(final String origin) {
            putString("address-book-sync-origin", origin);
            return this;
        }

        @Override
        public final String getOrigin() {
            return getString("address-book-sync-origin", "unknown-origin");
        }

        @Override
        public final AddressbookFragmentBase.OriginBuilderBase setOrigin(final String origin) {
            // Delegates so callers using the base-class setter write the same key that `getOrigin`
            // reads.
            return putOrigin(origin);
        }
    }

    @Override
    protected final String getManualPhoneNumber() {
        // Returns the raw field text, an empty string when nothing was typed or prefilled.
        return _abmPhoneNumberField.getText().toString();
    }

    @OnClick(R.id.sync_contacts_button)
    public void syncContactsButtonOnPress() {
        // The privacy dialog appears only while the user has not yet decided; once the state is
        // decided, sync starts directly.
        if (isPrivacyOptionsEnabled() && syncSettings.getState() == SettingsStore.State.UNDECIDED) {
            showPrivacyOptionsDialog(_bottomNotNowText.getContext());
        } else {
            completeSync();
        }
    }

    @Override
    protected final DialogResultListener getOptOutListener() {
        return optOutListener;
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.fragment_address_book_sync_top_image;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        // Injection must run before the next line reads `syncSettings`.
        FragmentInjector.getComponent(activity).inject(this);
        phoneNumber = syncSettings.getPhoneNumber();
        // The bundle must be attached here, before `onCreateView` reads the origin.
        syncOrigin.setBundle(getArguments());
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        setDisplayMode(1);
        final View result = super.onCreateView(layoutInflater, container, savedInstanceState);
        // Binding has to precede every use of the view fields below.
        ButterKnife.bind(this, result);

        logOptInShown(phoneNumber);

        // During registration an unverified number still counts as usable, so the entry form
        // appears only when the number is empty.
        final boolean fromRegistrationOrigin = "registration".equals(syncOrigin.getOrigin());

        // Without a usable number the user is asked to enter one
        if (StringUtil.isEmpty(phoneNumber) || (!fromRegistrationOrigin && syncSettings.isPhoneNumberUnverified())) {
            // The top "not now" button replaces the bottom one and its spacer, so only one such
            // button is visible in entry mode.
            ViewUtils.show(new View[]{_abmPhoneNumberField, _topNotNowText});
            ViewUtils.hide(_bottomNotNowText, _bottomTextSpacer);
            // Screens under 540 dp tall drop the image to make room for the form. For example, a
            // height of 480 hides it, while 640 swaps in the no-number picture.
            if (getScreenHeightDp() < 540) {
                ViewUtils.hide(_abmImage);
            } else {
                _abmImage.setImageResource(R.drawable.abm_has_no_number);
            }

            registerPhoneNumberField(_abmPhoneNumberField);
            setInputMode(_abmPhoneNumberField, 1);

            ViewUtils.scrollToBottom(_scrollView, 600L);

            // Prefills any stored number, verified or not, with the cursor placed after its last
            // character.
            final String syncPhoneNumber = syncSettings.getPhoneNumber();
            _abmPhoneNumberField.setText(syncPhoneNumber);
            _abmPhoneNumberField.setSelection(_abmPhoneNumberField.getText().length());

            _abmPhoneNumberField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(final View v, final MotionEvent event) {
                    _abmPhoneNumberField.setCursorVisible(true);
                    ViewUtils.scrollToBottom(_scrollView, 600L);
                    // Returning false lets the `EditText` still handle the touch itself after the
                    // cursor is shown and the view scrolls.
                    return false;
                }
            });
        }

        return result;
    }

    @Override
    protected final void completeSync() {
        // The base sync work runs first; this override adds logging and the exit afterwards.
        super.completeSync();

        final AnalyticsTracker.AnalyticsEvent event = analyticsTracker.createEvent("ABM Opt In Confirmed");
        // True whenever the field is non-empty, which includes a number that was prefilled from
        // settings rather than typed.
        final boolean numberManuallySet = !StringUtil.isEmpty(_abmPhoneNumberField.getText().toString());

        event.put("Source", SourceUtil.format(syncOrigin.getOrigin()));
        event.put("Number Manually Set", numberManuallySet);

        // Reminder variant and day are attached only for the "reminder" origin, the same rule used
        // in every event here.
        if ("reminder".equals(syncOrigin.getOrigin())) {
            event.put("Reminder Variant", LogValueUtil.formatVariant(getReminderKey()));
            event.put("Day", LogValueUtil.formatDay(reminderSettings));
        }

        event.build().send();

        // With privacy options enabled, the simple progress dialog is shown and the flow leaves
        // when it finishes. Otherwise a toast is built from the activity, the flow leaves, and the
        // toast is shown afterwards.
        if (isPrivacyOptionsEnabled()) {
            showSimpleDialog(_bottomNotNowText.getContext(), R.layout.simple_progress_dialog).addListener(new PromiseListener<Void>() {
                @Override
                public final void onDone() {
                    leaveSyncFlow();
                }
            });
        } else {
            final Toast toast = Toast.makeText(getActivity(), R.string.great_well_let_you_know, Toast.LENGTH_SHORT);
            leaveSyncFlow();
            toast.show();
        }
    }

    @OnClick({R.id.not_now_sync_top , R.id.not_now_sync_button})
    public void onNotNowButtonClick() {
        showNotNowDialog();
    }

    private String getReminderKey() {
        // Variant name the account store holds for the reminder experiment, formatted into events.
        return accountStore.getVariant("abm_reminders");
    }

    /**
     * With privacy options enabled, the base class builds the opt-out dialog. Otherwise the unsync
     * layout is inflated: its positive button only dismisses, and its negative button opts out and
     * leaves. Either dialog is then installed through `setDialog`.
     */
    private void showNotNowDialog() {
        final KikDialogFragment progressDialog;
        if (isPrivacyOptionsEnabled()){
            progressDialog = createOptOutDialog(_abmPhoneNumberField.getContext()).create();
        } else {
            final View dialogView = View.inflate(getActivity(), R.layout.fragment_addressbook_unsync, null);
            final KikDialogFragment.DialogBuilder dialogBuilder = new KikDialogFragment.DialogBuilder();
            dialogBuilder.setCancelable(true).setContentView(dialogView).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            progressDialog = dialogBuilder.build();
            final KikDialogFragment fdialog = progressDialog;
            dialogView.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    fdialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    fdialog.dismiss();
                    if (isPrivacyOptionsEnabled()) {
                        syncSettings.setFindableByFriends(syncSettings.getState() != SettingsStore.State.UNDECIDED);
                    }

                    // Opting out happens before the event is built, so "Contact Info Upload"
                    // reflects the state afterwards.
                    syncSettings.optOut(syncOrigin.getOrigin());
                    AnalyticsTracker.AnalyticsEvent event = analyticsTracker.createEvent("ABM Opt Out Confirmed").
                            put("Source", SourceUtil.format(syncOrigin.getOrigin()));
                    if ("reminder".equals(syncOrigin.getOrigin())) {
                        event.put("Reminder Variant", LogValueUtil.formatVariant(getReminderKey()));
                        event.put("Day", LogValueUtil.formatDay(reminderSettings));
                    }

                    event.put("Contact Info Upload", syncSettings.isFindableByFriends()).build().send();
                    leaveSyncFlow();
                }
            });
        }
        // The not-now event is sent when the dialog opens, whatever the user then chooses.
        final AnalyticsTracker.AnalyticsEvent event = createNotNowEvent();
        if ("reminder".equals(syncOrigin.getOrigin())) {
            event.put("Reminder Variant", LogValueUtil.formatVariant(getReminderKey()));
            event.put("Day", LogValueUtil.formatDay(reminderSettings));
        }
        event.build().send();
        setDialog(progressDialog);
    }

    /**
     * Ends the prompt. A "reminder" origin marks the reminder as seen. "registration" or "login"
     * opens the conversations screen, both with origin "registration". Any other origin, such as
     * "settings" or "unknown-origin", just closes.
     */
    private void leaveSyncFlow() {
        final String origin = syncOrigin.getOrigin();
        if ("reminder".equals(origin)) {
            reminderSettings.put("kik.abm_reminder_seen", true);
        }

        if ("registration".equals(origin) || "login".equals(origin)) {
            startFragment(new KikConversationsFragment.ConversationsBuilder().setOrigin("registration"));
        }

        // Any open dialog is cleared before `finish`, so none stays attached to the closing
        // fragment.
        setDialog((KikDialogFragment) null);
        finish();
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the number captured in
     * `onCreate`.
     */
    private void logOptInShown(final String phoneNumber) {
        AnalyticsTracker.AnalyticsEvent event =
                analyticsTracker.createEvent("ABM Opt In Shown");

        event.put("Source", SourceUtil.format(syncOrigin.getOrigin()));
        if ("reminder".equals(syncOrigin.getOrigin())) {
            event.put("Reminder Variant", LogValueUtil.formatVariant(getReminderKey()));
            event.put("Day", LogValueUtil.formatDay(reminderSettings));
        }
        event.put("Already Has Phone Number", !StringUtil.isEmpty(phoneNumber));
        // True only when the OS detected a number and the stored number is not marked unverified.
        event.put("OS Detected Phone Number", hasDetectedPhoneNumber() && !syncSettings.isPhoneNumberUnverified());
        event.build().send();
    }

    @Override
    public final boolean onBackPressed() {
        final String origin = syncOrigin.getOrigin();

        // These three origins offer the not-now dialog instead of leaving; any other origin leaves
        // at once. Returning true always consumes Back.
        if ("registration".equals(origin) || "reminder".equals(origin) || "login".equals(origin)) {
            showNotNowDialog();
        } else {
            leaveSyncFlow();
        }

        return true;
    }
}
