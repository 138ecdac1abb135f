/*
 * Holds a single stateless instance handed out by get; its onCreateContextMenu leaves the menu
 * untouched and adds no entries for the view it is set on.
 */
package com.fenterex.view.adapters;

import android.view.ContextMenu;
import android.view.View;

final class NoOpContextMenuListener implements View.OnCreateContextMenuListener {
   private static final NoOpContextMenuListener INSTANCE = new NoOpContextMenuListener();

   private NoOpContextMenuListener() {
   }

   public static View.OnCreateContextMenuListener get() {
      return INSTANCE;
   }

   @Override
   public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
   }
}
