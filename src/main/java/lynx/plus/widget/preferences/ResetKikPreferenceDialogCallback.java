/*
 * Carries a ResetKikPreference and a Preference into a dialog's dismissal: create stores both, and
 * onDismissed hands them to ResetKikPreference.onResetDialogDismissed in that order.
 */
package lynx.plus.widget.preferences;

import android.preference.Preference;

import lynx.plus.chat.fragment.KikDialogFragment;

final class ResetKikPreferenceDialogCallback implements KikDialogFragment.DialogCallback {
  private final ResetKikPreference resetPreference;
  private final Preference         preference;

  private ResetKikPreferenceDialogCallback(final ResetKikPreference resetPreference,
      final Preference preference) {
    this.resetPreference = resetPreference;
    this.preference = preference;
  }

  public static KikDialogFragment.DialogCallback create(
      final ResetKikPreference resetPreference,
      final Preference preference) {
    // Returns a new callback on each call, so each dialog shown can hold its own pair of
    // references.
    return new ResetKikPreferenceDialogCallback(resetPreference, preference);
  }

  @Override
  public void onDismissed() {
    ResetKikPreference.onResetDialogDismissed(resetPreference, preference);
  }
}
