/*
 * View click listener bound to one ResetKikPreference. Each click calls the static
 * ResetKikPreference.onResetAltClick with that preference and ignores the clicked view.
 */
package lynx.plus.widget.preferences;

import android.view.View;

final class ResetKikPreferenceAltClickListener implements View.OnClickListener {
  /**
   * Set once by create and not null-checked.
   */
  private final ResetKikPreference resetPreference;

  private ResetKikPreferenceAltClickListener(final ResetKikPreference resetPreference) {
    this.resetPreference = resetPreference;
  }

  public static View.OnClickListener create(final ResetKikPreference resetPreference) {
    return new ResetKikPreferenceAltClickListener(resetPreference);
  }

  @Override
  public void onClick(View view) {
    ResetKikPreference.onResetAltClick(resetPreference);
  }
}
