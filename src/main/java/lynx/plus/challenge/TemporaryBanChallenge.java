/*
 * Keeps the latest temporary ban from onBanUpdate in local settings and shows it as a single
 * TemporaryBanDialog fragment while a FragmentWrapperActivity is in the foreground. It shows the
 * ban either at once or later, when a session opens or the app returns to the foreground. Once the
 * dialog reports it is initialized, the stored fields are cleared, lastBanShownTime is stamped
 * with server time and getBanSignal's promise resolves; dismissing the dialog makes the connection
 * reconnect. Separate ban-ended and ban-expired events must both arrive before the stored end time
 * is zeroed and the open dialog is told.
 */
package lynx.plus.challenge;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenterex.reactive.Listener;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.SubscriptionManager;

import kik.core.account.ConnectionStore;
import kik.core.account.FriendStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.account.ModelListener;
import kik.core.account.SessionStore;
import kik.core.net.challenge.TemporaryBanModel;
import kik.core.util.ClockSync;

import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.plus.chat.fragment.TemporaryBanDialog;
import lynx.plus.ui.ChatUiState;
import lynx.plus.util.ErrorLog;

/**
 * Stores received temporary bans and shows the temporary ban dialog.
 */
public final class TemporaryBanChallenge implements ModelListener {
    /**
     * Static, so every instance shares the pairing of the two events; each flag records that its
     * event came while the other is still awaited.
     */
    private static boolean banEndedSignal = false;
    private static boolean banExpiredSignal = false;
    /**
     * 300000 ms, five minutes: how long after a dialog initialized an update for a ban that has
     * already ended is dropped.
     */
    private static long banWindowMillis = 5 * 60 * 1000;
    private LocalStorage settings;
    private ConnectionStore connection;
    private SubscriptionManager subscriptions = new SubscriptionManager();
    private ChatUiState uiState;
    TemporaryBanDialog banDialog = null;
    /**
     * Server time at which the current dialog initialized. It is null until then and is reset to
     * null whenever a new dialog is added, which turns off the filter in onBanUpdate.
     */
    Long lastBanShownTime = null;
    private Promise<Void> initializedSignal = new Promise<>();

    final PromiseListener<Void> onBanInitialized = new PromiseListener<Void>() {
        @Override
        public void onValue(Void aVoid) {
            // Every stored field, the exists key included, is cleared only after the dialog has
            // taken its model from them.
            initializedSignal.resolve(null);
            lastBanShownTime = ClockSync.getServerTime();
            settings.setValue("temporary.ban.manager.title", null, null);
            settings.setValue("temporary.ban.manager.body", null, null);
            settings.setValue("temporary.ban.manager.timer.text", null, null);
            settings.setValue("temporary.ban.manager.ban.end", null, null);
            settings.setValue("temporary.ban.manager.btn.text.ban", null, null);
            settings.setValue("temporary.ban.manager.btn.text.expire", null, null);
            settings.setValue("temporary.ban.manager.exists", null, null);
        }
    };

    final PromiseListener<Void> onBanDismissed = new PromiseListener<Void>() {
        @Override
        public void onValue(Void aVoid) {
            connection.reconnect();
        }
    };

    final PromiseListener<Void> onAppForeground = new PromiseListener<Void>() {
        @Override
        public void onValue(Void aVoid) {
            // Re-adds itself to the foreground event each time it runs, before looking for a
            // stored ban.
            uiState.foregroundEvent().addListener(this);
            if (settings.isFlagged("temporary.ban.manager.exists") && canShowBanDialog()) {
                showBanDialog();
            }
        }
    };

    // The stored ban end is cleared only once both the ended and the expired event have arrived.
    Listener<Void> onBanEndedEvent = new Listener<Void>() {
        @Override
        public void accept(Object o, Void aVoid) {
            // Example: if the expired event already came, this call zeroes the end time, marks the
            // open dialog and resets both flags; otherwise it only sets its own flag and waits.
            banEndedSignal = true;
            if (banExpiredSignal) {
                settings.setLong("temporary.ban.manager.ban.end", 0L);
                if (banDialog != null) {
                    banDialog.markBanEnded();
                }
                banExpiredSignal = false;
                banEndedSignal = false;
            }
        }
    };

    Listener<Void> onBanExpiredEvent = new Listener<Void>() {
        @Override
        public void accept(Object o, Void aVoid) {
            // Mirrors onBanEndedEvent, so the two events may come in either order.
            banExpiredSignal = true;
            if (banEndedSignal) {
                settings.setLong("temporary.ban.manager.ban.end", 0L);
                if (banDialog != null) {
                    banDialog.markBanEnded();
                }
                banExpiredSignal = false;
                banEndedSignal = false;
            }
        }
    };

    Listener<Void> onUserChanged = new Listener<Void>() {
        @Override
        public void accept(Object o, Void aVoid) {
            // Runs when a session opens; a ban stored by an earlier update is shown then if
            // canShowBanDialog allows.
            if (settings.isFlagged("temporary.ban.manager.exists") && canShowBanDialog()) {
                showBanDialog();
            }
        }
    };

    /**
     * Subscriptions and the foreground listener are set up here, so stored bans can be shown when the
     * user's session opens or the app comes to the foreground.
     */
    public TemporaryBanChallenge(ConnectionStore connection,
                                 ChatUiState uiState,
                                 LocalStorage settings,
                                 SessionStore sessionStore,
                                 GroupStore groupStore,
                                 FriendStore friendStore) {
        this.connection = connection;
        this.uiState = uiState;
        this.settings = settings;

        // Session opens come from sessionStore, expiry from groupStore and ban end from
        // friendStore, all held by one SubscriptionManager.
        subscriptions.subscribe(sessionStore.open(), onUserChanged);
        subscriptions.subscribe(groupStore.banExpiredEvent(), onBanExpiredEvent);
        subscriptions.subscribe(friendStore.banEndedEvent(), onBanEndedEvent);

        uiState.foregroundEvent().addListener(onAppForeground);
    }

    private void showBanDialog() {
        // A dialog from an earlier show gets the newly stored fields at once, before anything runs
        // on the UI thread.
        if (banDialog != null) {
            banDialog.setBanModel(createBanModel());
        }

        // Every caller checks canShowBanDialog first, which tests that the current activity is a
        // FragmentWrapperActivity.
        final FragmentWrapperActivity activity = (FragmentWrapperActivity) uiState.getCurrentActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final FragmentManager manager = activity.getSupportFragmentManager();

                    if (manager != null) {
                        // Runs queued transactions first, so a dialog added by an earlier commit
                        // is found by the tag check below and not added twice.
                        manager.executePendingTransactions();

                        //Don't show a new ban if one is already being shown
                        if (manager.findFragmentByTag("challenge.temp.ban.dialog") == null) {
                            // Clearing the timestamp turns off the five-minute filter until this
                            // new dialog reports it is initialized.
                            lastBanShownTime = null;
                            banDialog = new TemporaryBanDialog();
                            banDialog.setBanModel(createBanModel());
                            banDialog.getInitializedPromise().addListener(onBanInitialized);
                            banDialog.getDismissedPromise().addListener(onBanDismissed);

                            FragmentTransaction tr = activity.getSupportFragmentManager().beginTransaction();
                            tr.add(banDialog, "challenge.temp.ban.dialog");
                            // Allowing state loss lets the dialog be added even after the activity
                            // has saved its state.
                            tr.commitAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Built only from what onBanUpdate stored in settings; the model carries no other state.
     */
    final TemporaryBanModel createBanModel() {
        TemporaryBanModel model = new TemporaryBanModel();
        model.setTitle(settings.getString("temporary.ban.manager.title", null));
        model.setBody(settings.getString("temporary.ban.manager.body", null));
        model.setTimerText(settings.getString("temporary.ban.manager.timer.text", null));
        model.setBanEnd(settings.getLong("temporary.ban.manager.ban.end"));
        model.setBanButtonText(settings.getString("temporary.ban.manager.btn.text.ban", null));
        model.setExpireButtonText(settings.getString("temporary.ban.manager.btn.text.expire", null));
        return model;
    }

    @Override
    public void onBanUpdate(TemporaryBanModel model) {
        long now = 0L;

        boolean tooSoon = false;
        long banEnd = model.getBanEnd();


        if (lastBanShownTime != null) {
            now = ClockSync.getServerTime();

            // Example: a dialog initialized at server time 1,000,000, and an update arrives at
            // 1,120,000 with ban end 1,100,000. 1,120,000 is under 1,300,000 and the end is past,
            // so the update is dropped. A ban end not yet past is always stored.
            if (now < lastBanShownTime + banWindowMillis && banEnd < now) {
                tooSoon = true;
            }
        }

        if (!tooSoon) {

            // Every field is overwritten, so only the latest update is kept.
            settings.setFlag("temporary.ban.manager.exists", true);
            settings.setValue("temporary.ban.manager.title", model.getTitle(), null);
            settings.setValue("temporary.ban.manager.body", model.getBody(), null);
            settings.setValue("temporary.ban.manager.timer.text", model.getTimerText(), null);
            settings.setLong("temporary.ban.manager.ban.end", model.getBanEnd());
            settings.setValue("temporary.ban.manager.btn.text.ban", model.getBanButtonText(), null);
            settings.setValue("temporary.ban.manager.btn.text.expire", model.getExpireButtonText(), null);

            // A zero end time is logged, but the ban is still stored and may be shown.
            if (model.getBanEnd() == 0L) {
                ErrorLog.log(new Exception("Temporary Ban Challenge has no ban end time"));
            }

            // Unlike the foreground and session paths, this one also holds off while a
            // SimpleFragmentWrapperActivity is current; the ban stays stored for those later
            // paths.
            if (uiState.isInForeground() && !(uiState.getCurrentActivity() instanceof SimpleFragmentWrapperActivity)
                    && canShowBanDialog()) {
                showBanDialog();
            }
        }
    }

    private boolean canShowBanDialog() {
        return uiState.isInForeground() && uiState.getCurrentActivity() instanceof FragmentWrapperActivity
                && uiState.isInForeground();
    }

    /**
     * One promise for the object's lifetime, resolved when a ban dialog reports it is initialized.
     */
    public Promise<Void> getBanSignal() {
        return initializedSignal;
    }
}
