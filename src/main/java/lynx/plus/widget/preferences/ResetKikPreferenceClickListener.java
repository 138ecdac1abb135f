/*
 * Works like the alternate listener but sends each click to ResetKikPreference.onResetClick with
 * the preference captured by create. The view argument is not used.
 */
package lynx.plus.widget.preferences;

import android.view.View;

final class ResetKikPreferenceClickListener implements View.OnClickListener {
  private final ResetKikPreference resetPreference;

  private ResetKikPreferenceClickListener(final ResetKikPreference resetPreference) {
    this.resetPreference = resetPreference;
  }

  public static View.OnClickListener create(final ResetKikPreference resetPreference) {
    return new ResetKikPreferenceClickListener(resetPreference);
  }

  @Override
  public void onClick(View view) {
    ResetKikPreference.onResetClick(resetPreference);
  }
}
