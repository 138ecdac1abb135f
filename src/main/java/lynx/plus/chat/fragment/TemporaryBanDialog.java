/*
 * Dialog that counts down a temporary ban. The model may arrive before or after the views exist,
 * and is applied in whichever of setBanModel or onCreateView happens later. Work from other
 * threads is posted to a main-thread handler, and refresh re-posts itself every second until the
 * ban ends or the fragment is detached. onStop removes any pending tick and onStart restarts it.
 * Two promises let callers wait for the first onStart and for dismissal.
 */
package lynx.plus.chat.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenterex.reactive.Promise;
import com.lynx.plus.AnalyticsTracker;

import java.util.Locale;

import kik.core.AccountService;
import kik.core.net.challenge.TemporaryBanModel;
import kik.core.util.ClockSync;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;

/**
 * Tells the user they are temporarily banned: the ban's title and reason, and the time left,
 * counted down every second. The button stays disabled until the ban has ended; then it closes the
 * dialog. It cannot be cancelled.
 */
public class TemporaryBanDialog extends CustomDialogFragment {
    /**
     * Delay between countdown refreshes, in milliseconds.
     */
    private static final long TICK_MILLIS = 1000;

    protected AccountService accountService;
    protected AnalyticsTracker analytics;

    /**
     * initialized resolves at the first onStart only, and dismissed resolves in onDismiss.
     */
    private final Promise<Void> initialized = new Promise<Void>();
    private final Promise<Void> dismissed = new Promise<Void>();
    /**
     * Bound to the main looper, so posts from setBanModel and markBanEnded touch the views on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = TemporaryBanDialogRefreshTask.create(this);
    private TemporaryBanModel model;
    private boolean banEnded;
    private TextView titleView;
    private TextView bodyView;
    private TextView timerView;
    private Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        // The dialog has no cancel path; it closes only through the button once the ban has ended.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.dialog_temporary_ban, container, false);
        titleView = (TextView) content.findViewById(R.id.temporary_ban_title);
        bodyView = (TextView) content.findViewById(R.id.temporary_ban_body);
        timerView = (TextView) content.findViewById(R.id.temporary_ban_timer);
        button = (Button) content.findViewById(R.id.temporary_ban_button);
        button.setOnClickListener(TemporaryBanDialogClickListener.create(this));
        content.addOnLayoutChangeListener(TemporaryBanDialogLayoutListener.create(this));
        // Applies a model that was set before the views existed.
        if (model != null) {
            updateBan(model);
        }
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the countdown that onStop stopped.
        refresh();
        // The guard keeps the analytics event to a single send, even when the dialog starts again.
        if (!initialized.isDone()) {
            analytics.createEvent("Temporary Ban Shown").send();
            initialized.resolve(null);
        }
    }

    @Override
    public void onStop() {
        // No ticks run while the dialog is not visible.
        handler.removeCallbacks(refreshTask);
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed.resolve(null);
    }

    /**
     * The ban to show; it may be called from any thread.
     */
    public void setBanModel(TemporaryBanModel model) {
        // The field is set at once so a later onCreateView can use it, and the text update is
        // posted to the main thread.
        this.model = model;
        handler.post(TemporaryBanDialogUpdateTask.create(this, model));
    }

    /**
     * The ban has ended: the button closes the dialog.
     */
    public void markBanEnded() {
        banEnded = true;
        handler.post(refreshTask);
    }

    public Promise<Void> getInitializedPromise() {
        return initialized;
    }

    public Promise<Void> getDismissedPromise() {
        return dismissed;
    }

    void updateBan(TemporaryBanModel ban) {
        model = ban;
        // Without views, only the model is kept, and onCreateView applies it later.
        if (titleView != null) {
            titleView.setText(ban.getTitle());
            bodyView.setText(ban.getBody());
            refresh();
        }
    }

    /**
     * Shows the time left and the button's state, and counts down again in a second while the ban
     * lasts.
     */
    void refresh() {
        // Removing the pending tick first keeps at most one refresh queued.
        handler.removeCallbacks(refreshTask);
        if (timerView == null || model == null) {
            return;
        }
        // The clamp is applied before dividing, so a ban already past shows 0. For example,
        // 3,725,400 ms left gives 3725 s, shown as 1:02:05.
        long left = Math.max(0, model.getBanEnd() - ClockSync.getServerTime()) / 1000;
        timerView.setText(String.format(Locale.US, "%s %d:%02d:%02d", model.getTimerText(), left / 3600, left / 60 % 60, left % 60));
        button.setText(banEnded ? model.getExpireButtonText() : model.getBanButtonText());
        // The button stays disabled until markBanEnded runs.
        button.setEnabled(banEnded);
        // The next tick is posted only while the ban lasts and the fragment is attached.
        if (!banEnded && isAdded()) {
            handler.postDelayed(refreshTask, TICK_MILLIS);
        }
    }

    void onButtonClicked() {
        // Clicks are ignored until the ban has ended.
        if (banEnded) {
            analytics.createEvent("Temporary Ban Dismissed").send();
            // This still dismisses the dialog after the activity has saved its state.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The texts changed their size: the window keeps the screen's width and its content's height.
     */
    void onContentLayoutChanged() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Full width, and height following the content after each layout change.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
