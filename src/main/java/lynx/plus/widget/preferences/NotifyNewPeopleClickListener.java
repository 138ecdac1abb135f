/*
 * Stateless dialog click listener shared through one instance. Whichever button is pressed, it
 * passes only the dialog to NotifyNewPeoplePreference.onNotifyDialogClick and drops the which
 * index.
 */
package lynx.plus.widget.preferences;

import android.content.DialogInterface;

final class NotifyNewPeopleClickListener implements DialogInterface.OnClickListener {
  private static final NotifyNewPeopleClickListener INSTANCE = new NotifyNewPeopleClickListener();

  private NotifyNewPeopleClickListener() {}

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NotifyNewPeoplePreference.onNotifyDialogClick(dialog);
  }
}
