/*
 * A settings row whose click shows a confirmation dialog through the scoped fragment it was given.
 * Confirming removes every active and archived message bin, resets the account store, signs out,
 * resets and reconnects the connection store, then starts FragmentWrapperActivity as a fresh task;
 * cancelling only dismisses and logs an event. A dismissal callback rebinds the row.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fenterex.inject.KikComponent;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import kik.core.AccountService;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.GroupStore;
import kik.core.group.MessageBin;

import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.KikBasicDialog;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.chat.fragment.KikScopedDialogFragment;

/**
 * "Reset": after asking, removes the conversations, clears the account, starts a new session with
 * the chat server and signs the user out, back to registration.
 */
public class ResetKikPreference extends KikPreference {
    AccountService accountService;
    GroupStore groupStore;
    AccountStore accountStore;
    AnalyticsTracker analytics;
    ConnectionStore resetManager;

    /**
     * Set on each click; the static button handlers dereference it, so they may run only after
     * onPreferenceClick.
     */
    private KikDialogFragment dialog;

    public ResetKikPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    @Override
    public final void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        dialog = new KikBasicDialog.Builder(getContext())
                .setTitle(R.string.title_reset)
                .setMessage(R.string.reset_prompt)
                .setPositiveButton(R.string.title_reset, ResetKikPreferenceClickListener.create(this))
                .setNegativeButton(R.string.title_cancel, ResetKikPreferenceAltClickListener.create(this))
                .build();
        dialog.setCallback(ResetKikPreferenceDialogCallback.create(this, preference));
        // setScopedFragment must have been called by now, or getScopedFragment returns null and
        // this throws.
        getScopedFragment().showDialog(dialog, KikScopedDialogFragment.DialogScope.DialogScopeFragmentModal, "resetPreference");
        return true;
    }

    static void onResetClick(ResetKikPreference preference) {
        preference.dialog.dismiss();
        preference.analytics.createEvent("Reset Confirmed").build().send();
        GroupStore bins = preference.groupStore;
        // Both bin lists are gathered into a fresh copy before any removal, so removeBin cannot
        // alter the list the loop walks.
        List<MessageBin> all = new ArrayList<MessageBin>(bins.getActiveBins());
        all.addAll(bins.getArchivedBins());
        for (MessageBin bin : all) {
            bins.removeBin(bin.getBinId());
        }
        preference.accountStore.reset();
        preference.accountService.signOut();
        preference.resetManager.reset();
        preference.resetManager.reconnect();
        Context context = preference.getContext();
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to the
        // settings screen; NEW_TASK also lets a non-activity context start the activity.
        context.startActivity(new Intent(context, FragmentWrapperActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    static void onResetAltClick(ResetKikPreference preference) {
        preference.dialog.dismiss();
        preference.analytics.createEvent("Reset Cancelled").build().send();
    }

    static void onResetDialogDismissed(ResetKikPreference resetPreference, Preference preference) {
        // This row was built with a null setting key, so handleDialogDismissed skips its key check
        // and rebinds the given preference.
        KikPreference.handleDialogDismissed(resetPreference.getSettingKey(), preference);
    }
}
