/*
 * Routes context-menu creation for a view to MissedConversationsFragment.createContextMenu.
 */
package lynx.plus.chat.fragment;

import android.view.ContextMenu;
import android.view.View;

final class MissedConversationsContextMenuListener
    implements View.OnCreateContextMenuListener
{
  private final MissedConversationsFragment fragment;

  private MissedConversationsContextMenuListener(
      MissedConversationsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static View.OnCreateContextMenuListener create(
      MissedConversationsFragment fragment)
  {
    return new MissedConversationsContextMenuListener(fragment);
  }

  @Override
  public final void onCreateContextMenu(ContextMenu menu, View view,
                                        ContextMenu.ContextMenuInfo menuInfo)
  {
    // Only the menu and its info are forwarded. The view the menu was opened on is dropped, so the
    // fragment must tell rows apart from menuInfo alone.
    fragment.createContextMenu(menu, menuInfo);
  }
}
