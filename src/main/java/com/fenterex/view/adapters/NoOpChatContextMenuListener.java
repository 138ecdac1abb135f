/*
 * Supplies one shared, stateless listener through get, whose onCreateContextMenu adds no items, so
 * a chat view given it builds an empty context menu.
 */
package com.fenterex.view.adapters;

import android.view.ContextMenu;
import android.view.View;

final class NoOpChatContextMenuListener implements View.OnCreateContextMenuListener {
   private static final NoOpChatContextMenuListener INSTANCE = new NoOpChatContextMenuListener();

   private NoOpChatContextMenuListener() {
   }

   public static View.OnCreateContextMenuListener get() {
      return INSTANCE;
   }

   @Override
   public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
   }
}
