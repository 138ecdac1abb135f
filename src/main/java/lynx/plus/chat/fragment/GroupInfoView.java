/*
 * Four callbacks for a group info view: load, change, notify-changed and close.
 */
package lynx.plus.chat.fragment;

public interface GroupInfoView {
   void onChange();

   void onClose();

   void onLoad();

   void onNotifyChanged();
}
