/*
 * Checkbox for contact matching whose checked state is reset to contactsManager.isEnabled each
 * time its view is created. Turning it on opts in at once, unless the hierarchy holds a
 * let-friends-find-me entry and the user is not yet findable, in which case a consent dialog is
 * shown first. Turning it off always asks for confirmation. The dialog buttons do the opt-in or
 * opt-out, update the box, add or remove findMePreference on preferenceScreen, and send analytics
 * events. The owner must call setPreferenceScreen and setFindMePreference before any path that
 * moves findMePreference runs.
 */
package lynx.plus.widget.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import com.fenterex.inject.KikComponent;
import com.fenterex.settings.keys.SettingKeys;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.SettingsStore;

import lynx.plus.R;

public class UsePhoneContactsPreference extends KikCheckBoxPreference {
    @Inject
    protected SettingsStore contactsManager;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * The screen that findMePreference is removed from on opt-in and added back to on opt-out. It
     * is null until setPreferenceScreen is called.
     */
    PreferenceScreen preferenceScreen;
    Preference findMePreference;

    /**
     * When true, enableContacts removes findMePreference and the opt-out confirmation puts it
     * back. When false, enableContacts leaves the screen alone and opt-out uses the plain contacts
     * prompt. The default is false.
     */
    private boolean removeOnOptIn;

    public UsePhoneContactsPreference(final Context context, final AttributeSet attrs) {
        // Delegates with the platform checkbox style, so the row is laid out like a standard
        // CheckBoxPreference.
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public UsePhoneContactsPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle, SettingKeys.SettingKey.IGNORE_NEW_PEOPLE);
    }

    /**
     * Must be called before any opt-in or opt-out path touches the screen; no null check is made.
     */
    public final void setPreferenceScreen(final PreferenceScreen preferenceScreen) {
        this.preferenceScreen = preferenceScreen;
    }

    /**
     * The entry that is moved on and off preferenceScreen. The same precondition applies as for
     * the screen setter.
     */
    public final void setFindMePreference(final Preference findMePreference) {
        this.findMePreference = findMePreference;
    }

    public final void setRemoveOnOptIn(boolean removeOnOptIn) {
        this.removeOnOptIn = removeOnOptIn;
    }

    @Override
    public final void inject(final KikComponent component) {
        component.inject(this);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        final View v = super.onCreateView(parent);
        // Each time the row view is rebuilt, the box is resynced with contactsManager, overriding
        // whatever it showed before.
        setChecked(contactsManager.isEnabled());
        return v;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // A non-Boolean value skips every branch and is accepted by returning true.
        if (newValue instanceof Boolean) {
            if ((Boolean) newValue) {
                // The entry is looked up by the let_friends_find_me string as its key. The consent
                // dialog is needed only when that entry exists and the user is not yet findable by
                // friends; otherwise the box is enabled directly.
                if (findPreferenceInHierarchy(getContext().getString(R.string.let_friends_find_me)) != null) {
                    if (!contactsManager.isFindableByFriends()) {
                        new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.let_friends_find_you))
                                                             .setMessage(
                                                                 getContext().getString(R.string.friends_may_find_you))
                                                             .setPositiveButton(getContext().getString(R.string.ok),
                                                                 new DialogInterface.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(DialogInterface dialog,
                                                                         int which) {
                                                                         // Unlike enableContacts, this path removes
                                                                         // findMePreference whether or not removeOnOptIn is
                                                                         // set. It also makes the user findable before opting
                                                                         // in.
                                                                         preferenceScreen.removePreference(
                                                                             findMePreference);
                                                                         ((CheckBoxPreference) preference)
                                                                             .setChecked(true);
                                                                         contactsManager.setFindableByFriends(true);
                                                                         // The literal "settings" is passed as the source to
                                                                         // optIn and optOut on every path in this class.
                                                                         contactsManager.optIn("settings");
                                                                         logOptInConfirmed();
                                                                     }
                                                                 })
                                                             .setNegativeButton(
                                                                 getContext().getString(R.string.title_cancel),
                                                                 new DialogInterface.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(
                                                                         DialogInterface dialog, int which) {
                                                                         // Cancel leaves the box unchecked and only records
                                                                         // that the prompt was cancelled.
                                                                         AnalyticsTracker.AnalyticsEvent event = analytics
                                                                                                                       .createEvent(
                                                                                                                           "ABM Bad Actor Opt In Cancelled");
                                                                         // Every event sent from this class carries the
                                                                         // Source "Privacy Settings".
                                                                         event.put("Source", "Privacy Settings");
                                                                         event.build().send();
                                                                     }
                                                                 })
                                                             .show();
                        // The shown event is sent as soon as the dialog is displayed, before any
                        // button is pressed.
                        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("ABM Bad Actor Opt In Shown");
                        event.put("Source", "Privacy Settings");
                        event.build().send();
                        return false;
                    } else {
                        // The user is already findable, so there is no prompt and the opt-in
                        // happens immediately.
                        enableContacts(preference);
                    }
                } else {
                    enableContacts(preference);
                }
            } else {
                // removeOnOptIn only decides which message the confirmation shows and whether
                // findMePreference is restored.
                if (removeOnOptIn) {
                    new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.title_are_you_sure))
                                                         .setMessage(getContext().getString(
                                                             R.string.manually_find_friends_prompt_on))
                                                         .setPositiveButton(getContext().getString(R.string.title_im_sure),
                                                             new DialogInterface.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(DialogInterface dialog,
                                                                     int which) {
                                                                     // Puts back the find-me entry removed on opt-in,
                                                                     // then unchecks the box and opts out.
                                                                     preferenceScreen.addPreference(findMePreference);
                                                                     ((CheckBoxPreference) preference)
                                                                         .setChecked(false);
                                                                     // Unlike opt-in, opting out does not change whether
                                                                     // the user is findable by friends.
                                                                     contactsManager.optOut("settings");

                                                                     AnalyticsTracker.AnalyticsEvent event = analytics
                                                                                                                   .createEvent(
                                                                                                                       "ABM Opt Out Confirmed");
                                                                     event.put("Source", "Privacy Settings");
                                                                     event.build().send();
                                                                 }
                                                             })
                                                         .setNegativeButton(getContext().getString(R.string.title_cancel),
                                                             new DialogInterface.OnClickListener() {
                                                                 // Cancel does nothing: the box was never unchecked,
                                                                 // because the change is rejected once the dialog is
                                                                 // shown.
                                                                 @Override
                                                                 public void onClick(DialogInterface dialog,
                                                                     int which) {
                                                                 }
                                                             })
                                                         .show();
                    // As on the opt-in prompt, the shown event is logged right after show, not
                    // when the user answers.
                    logOptOutShown();
                } else {
                    new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.title_are_you_sure))
                                                         .setMessage(
                                                             getContext().getString(R.string.opt_out_use_contacts))
                                                         .setPositiveButton(getContext().getString(R.string.title_im_sure),
                                                             new DialogInterface.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(DialogInterface dialog,
                                                                     int which) {
                                                                     ((CheckBoxPreference) preference)
                                                                         .setChecked(false);
                                                                     // This branch makes no screen changes: only the box,
                                                                     // the opt-out and the event.
                                                                     contactsManager.optOut("settings");

                                                                     AnalyticsTracker.AnalyticsEvent event = analytics
                                                                                                                   .createEvent(
                                                                                                                       "ABM Opt Out Confirmed");
                                                                     event.put("Source", "Privacy Settings");
                                                                     event.build().send();
                                                                 }
                                                             })
                                                         .setNegativeButton(getContext().getString(R.string.title_cancel),
                                                             new DialogInterface.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(DialogInterface dialog,
                                                                     int which) {
                                                                 }
                                                             })
                                                         .show();
                    logOptOutShown();
                }
                return false;
            }
        }

        // Without a dialog the framework applies the new checked value at once. With one, the box
        // is left as it is: the dialog's positive button sets it.
        return true;
    }

    /**
     * Shared by both no-prompt opt-in branches. It checks the box itself before onPreferenceChange
     * returns true.
     */
    private void enableContacts(Preference preference) {
        if (removeOnOptIn) {
            // When removeOnOptIn is true, preferenceScreen and findMePreference must already be
            // set.
            preferenceScreen.removePreference(findMePreference);
        }
        ((CheckBoxPreference) preference).setChecked(true);
        contactsManager.optIn("settings");
        logOptInConfirmed();
    }

    /**
     * Called from both the consent dialog's positive button and enableContacts, so both opt-in
     * routes send the same event with the same Source.
     */
    final void logOptInConfirmed() {
        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("ABM Opt In Confirmed");
        event.put("Source", "Privacy Settings");
        event.build().send();
    }

    /**
     * Sent by both opt-out branches when their confirmation dialog appears.
     */
    private void logOptOutShown() {
        AnalyticsTracker.AnalyticsEvent event = analytics.createEvent("ABM Opt Out Shown");
        event.put("Source", "Privacy Settings");
        event.build().send();
    }
}
