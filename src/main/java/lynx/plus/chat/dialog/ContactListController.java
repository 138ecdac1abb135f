package lynx.plus.chat.dialog;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import kik.core.account.Flushable;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.view.ChatInputView;
import lynx.plus.util.InputFocuser;

/**
 * Drives the header of the address-book screen, a one-line field: before the user opts in, it
 * takes the phone number to be found by, whose submission opts in; once opted in, it tells how
 * the sync of the phone's contacts stands.
 */
public final class ContactListController {
    /**
     * Longest number accepted while opting in; the limit is lifted once opted in.
     */
    private static final int MAX_NUMBER_LENGTH = 20;

    private InputFocuser inputFocuser;
    private Callback callback;
    private Flushable flushable;
    private ChatInputView optInView;

    public interface Callback {
        /**
         * The user gave the number to be found by and asked to find friends.
         */
        void onManualPhoneNumberChanged(String phoneNumber);

        void onSyncComplete();

        /**
         * The opted-in header is shown again, without a new sync.
         */
        void onContactsRefreshed();
    }

    public void setInputFocuser(InputFocuser inputFocuser) {
        this.inputFocuser = inputFocuser;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setFlushable(Flushable flushable) {
        this.flushable = flushable;
    }

    /**
     * setFlushable and setInputFocuser must come first, since their values are read here; the
     * callback is read only when the field submits.
     */
    public void setOptInView(ChatInputView optInView) {
        this.optInView = optInView;
        optInView.setContactSource(this.flushable);
        optInView.setItems(this.inputFocuser);
        optInView.setMinLines(1);
        optInView.setMaxLines(1);
        // Trimmed, so spaces around the number never reach the callback.
        optInView.setListener(text -> this.callback.onManualPhoneNumberChanged(text.trim()));
    }

    /**
     * Asks for the number, filled in with the one known; without one, the keyboard comes up for it.
     */
    public void showOptIn(String phoneNumber, boolean unverified) {
        this.optInView.setInputType(InputType.TYPE_CLASS_PHONE);
        this.optInView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.optInView.setMaxLength(MAX_NUMBER_LENGTH);
        this.optInView.setHintResource(R.string.abm_phone_hint);
        this.optInView.setTextColor(KikApplication.getColorResource(R.color.contacts_text));
        // With no number known, the field is emptied and the focuser item is added so the keyboard
        // comes up.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            this.optInView.clearInput();
            this.optInView.addItem(this.inputFocuser);
        } else {
            this.optInView.setText(phoneNumber);
        }
    }

    /**
     * Shows the user opted in: syncing while a sync runs, else synced.
     */
    public void showOptedIn(boolean syncing) {
        // With no input type the field shows a status rather than taking text.
        this.optInView.setInputType(InputType.TYPE_NULL);
        this.optInView.setMaxLength(Integer.MAX_VALUE);
        this.optInView.setTextColor(KikApplication.getColorResource(R.color.contacts_muted));
        this.optInView.setText(KikApplication.getResourceString(syncing ? R.string.abm_syncing : R.string.abm_synced));
        // While syncing, onSyncFinished reports completion later; a finished sync is reported as a
        // refresh at once.
        if (!syncing) {
            this.callback.onContactsRefreshed();
        }
    }

    public void onSyncFinished() {
        this.optInView.setText(KikApplication.getResourceString(R.string.abm_synced));
        this.callback.onSyncComplete();
    }
}
