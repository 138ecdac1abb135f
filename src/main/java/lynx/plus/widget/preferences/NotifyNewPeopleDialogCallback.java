/*
 * Routes a dialog's dismissal to a static handler: create captures a NotifyNewPeoplePreference and
 * a Preference, and onDismissed passes both to NotifyNewPeoplePreference.onNotifyDialogDismissed.
 */
package lynx.plus.widget.preferences;

import android.preference.Preference;

import lynx.plus.chat.fragment.KikDialogFragment;

final class NotifyNewPeopleDialogCallback implements KikDialogFragment.DialogCallback {
  private final NotifyNewPeoplePreference notifyPreference;
  /**
   * Kept apart from notifyPreference and forwarded unchanged; neither reference is null-checked.
   */
  private final Preference                 preference;

  private NotifyNewPeopleDialogCallback(final NotifyNewPeoplePreference notifyPreference, final
  Preference preference) {
    this.notifyPreference = notifyPreference;
    this.preference = preference;
  }

  public static KikDialogFragment.DialogCallback create(
      final NotifyNewPeoplePreference notifyPreference,
      final Preference preference) {
    return new NotifyNewPeopleDialogCallback(notifyPreference, preference);
  }

  @Override
  public void onDismissed() {
    NotifyNewPeoplePreference.onNotifyDialogDismissed(notifyPreference, preference);
  }
}
