/*
 * A check box row whose changes are always accepted and each reported as an analytics event.
 * Unchecking it also shows a dialog explaining the change, built with an OK button listener and a
 * dismissal callback from separate classes. When that dialog is dismissed the row is rebound
 * through KikPreference.handleDialogDismissed.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.ContentStore;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * "Notify me about new people": whether a message from someone the user has not chatted with
 * notifies. Turning it off tells what the user will miss.
 */
public class NotifyNewPeoplePreference extends KikCheckBoxPreference {
    ContentStore userManager;
    AnalyticsTracker analytics;
    AccountStore accountStore;

    public NotifyNewPeoplePreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkBoxPreferenceStyle, null);
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Anything but Boolean.TRUE counts as off, so a null value also shows the dialog.
        boolean notify = Boolean.TRUE.equals(newValue);
        analytics.createEvent("Notify New People Changed").put("Notify", notify).build().send();
        if (!notify) {
            KikDialogFragment.DialogBuilder builder = new KikDialogFragment.DialogBuilder();
            builder.setTitle(getContext().getString(R.string.title_notify_new_people));
            builder.setMessage(getContext().getString(R.string.notify_new_people_off_message));
            builder.setPositiveButton(getContext().getString(R.string.ok), NotifyNewPeopleClickListener.getInstance());
            builder.setCallback(NotifyNewPeopleDialogCallback.create(this, preference));
            // The cast requires the row's context to be a FragmentActivity; any other context
            // throws ClassCastException here.
            builder.build().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "notifyNewPeople");
        }
        // True is returned before the dialog is answered, so the box unchecks at once whatever the
        // user then does in the dialog.
        return true;
    }

    static void onNotifyDialogClick(DialogInterface dialog) {
        dialog.dismiss();
    }

    static void onNotifyDialogDismissed(NotifyNewPeoplePreference notifyPreference, Preference preference) {
        // A null setting key skips the key check in handleDialogDismissed, so any KikPreference or
        // KikModalPreference passed in is rebound.
        KikPreference.handleDialogDismissed(null, preference);
    }
}
