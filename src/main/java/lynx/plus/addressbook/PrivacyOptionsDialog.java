/*
 * Builds a dialog fragment around a check box holding the findable-by-friends choice. The
 * constructor's fields are only read when the fragment is built or a button is pressed. The
 * confirm button stores the box's state, then sends the analytics event, then reports to the
 * listener.
 */
package lynx.plus.addressbook;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.SettingsStore;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.util.DialogResultListener;
import lynx.plus.util.SourceUtil;

/**
 * Asks whether friends who have the user's number may find the user, before the address book is
 * used. Confirmed, the choice is kept and the listener told onDialogResult(true); cancelled, nothing
 * changes and it is told onDialogCancel(). Until the user has chosen, the box starts ticked.
 */
public final class PrivacyOptionsDialog {
    private final Context context;
    private final SettingsStore settings;
    private final AnalyticsTracker analytics;
    private final String origin;
    private final DialogResultListener listener;

    public PrivacyOptionsDialog(Context context, SettingsStore settings, AnalyticsTracker analytics, String origin, DialogResultListener listener) {
        this.context = context;
        this.settings = settings;
        this.analytics = analytics;
        this.origin = origin;
        this.listener = listener;
    }

    public KikDialogFragment getDialogFragment() {
        // Each call inflates a new view and builds a new fragment, so two calls give two dialogs
        // whose check boxes are independent.
        View content = View.inflate(this.context, R.layout.dialog_abm_options, null);
        ((TextView) content.findViewById(R.id.abm_options_text)).setText(R.string.abm_privacy_options_text);
        final CheckBox findable = (CheckBox) content.findViewById(R.id.abm_options_findable);
        // Once a choice is stored, the box shows isFindableByFriends(); for example, a decided
        // state with the flag false starts unticked.
        findable.setChecked(this.settings.getState() == SettingsStore.State.UNDECIDED || this.settings.isFindableByFriends());
        KikDialogFragment dialog = new KikDialogFragment.DialogBuilder()
                .setTitle(this.context.getString(R.string.abm_privacy_options_title))
                .setContentView(content)
                .setPositiveButton(this.context.getString(R.string.abm_privacy_options_confirm), (d, which) -> {
                    // The box is read when the button is pressed, not when the dialog was built,
                    // so the stored value and the event's Enabled field both match what the user
                    // last ticked.
                    this.settings.setFindableByFriends(findable.isChecked());
                    this.analytics.createEvent("ABM Privacy Options Confirmed").put("Source", SourceUtil.format(this.origin))
                            .put("Enabled", findable.isChecked()).build().send();
                    this.listener.onDialogResult(true);
                })
                .setNegativeButton(this.context.getString(android.R.string.cancel), (d, which) -> this.listener.onDialogCancel())
                .build();
        // The cancel listener ends in onDialogCancel just as the negative button does, so both
        // ways of cancelling look the same to the listener.
        dialog.setCancelListener(d -> this.listener.onDialogCancel());
        return dialog;
    }
}
