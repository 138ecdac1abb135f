/*
 * Extends the contact adapter with a placeholder mode. While placeholderType is non-zero, the list
 * shows exactly one row built by the subclass's retrieving, error or empty view, and contact
 * lookups return null. setItems returns to contact mode with a new list, and setPlaceholderType
 * switches modes and drops the contacts. Both notify the list so it redraws.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.Conversation;
import kik.core.account.FriendStore;

/**
 * Contact list that can swap its rows for one status row. Type 1 is retrieving, 2 is error and 3
 * is empty, matching createPlaceholderView.
 */
public abstract class StatefulListAdapter extends ContactArrayAdapter {
   // 0 shows the contacts; a PlaceholderType value shows a single placeholder row instead
   protected int placeholderType = 0;

   public StatefulListAdapter(Context context, ImageCache imageCache, FriendStore friendStore, AnalyticsTracker analytics) {
      // Starts with a new empty list; contacts arrive only through setItems.
      super(context, new ArrayList<>(), imageCache, friendStore, analytics);
   }

   protected abstract View createEmptyView(ViewGroup parent);

   protected abstract View createRetrievingView(ViewGroup parent);

   protected abstract View createErrorView(ViewGroup parent);

   /**
    * Returns null for 0 or any other value outside 1 to 3.
    */
   protected final View createPlaceholderView(ViewGroup parent) {
      View view;
      switch(this.placeholderType) {
      case PlaceholderType.TYPE_RETRIEVING:
         view = this.createRetrievingView(parent);
         break;
      case PlaceholderType.TYPE_ERROR:
         view = this.createErrorView(parent);
         break;
      case PlaceholderType.TYPE_EMPTY:
         view = this.createEmptyView(parent);
         break;
      default:
         view = null;
      }

      return view;
   }

   @Override
   public int getCount() {
      int count;
      if(this.placeholderType != 0) {
         count = 1;
      } else {
         count = super.getCount();
      }

      return count;
   }

   @Override
   public final Conversation getContact(int position) {
      Conversation contact;
      if(this.placeholderType != 0) {
         contact = null;
      } else {
         contact = super.getContact(position);
      }

      return contact;
   }

   @Override
   public Object getItem(int position) {
      return this.getContact(position);
   }

   /**
    * Only position 0 in placeholder mode gets type 1, 2 or 3. Contact rows keep the base type,
    * which BaseAdapter gives as 0, so a getViewTypeCount of 4 covers types 0 to 3.
    */
   @Override
   public int getItemViewType(int position) {
      int viewType;
      if(this.placeholderType != 0 && position == 0) {
         switch(this.placeholderType) {
         case 1:
            viewType = 1;
            break;
         case 2:
            viewType = 2;
            break;
         case 3:
            viewType = 3;
            break;
         default:
            viewType = super.getItemViewType(position);
            break;
         }
      } else {
         viewType = super.getItemViewType(position);
      }

      return viewType;
   }

   @Override
   public int getViewTypeCount() {
      return 4;
   }

   /**
    * Inflates without attaching to parent and sets the listener on the whole row view.
    */
   protected final View inflateView(ViewGroup parent, int layoutResId, View.OnClickListener listener) {
      View view = this.inflater.inflate(layoutResId, parent, false);
      view.setOnClickListener(listener);
      return view;
   }

   @Override
   public boolean isEmpty() {
      boolean empty;
      // Empty while a placeholder row stands in for the contacts, or when there are none.
      if(this.placeholderType != 0 || super.isEmpty()) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Replaces the contents of the shared items list in place and leaves placeholder mode.
    */
   public final void setItems(List<Conversation> contacts) {
      this.items.clear();
      this.items.addAll(contacts);
      this.placeholderType = 0;
      this.notifyDataSetChanged();
   }

   /**
    * Repeating the current type does nothing. Example: with five contacts, setPlaceholderType(2)
    * empties items, so getCount is 1, getItemViewType(0) is 2 and getContact(0) is null; a later
    * setPlaceholderType(0) shows zero rows until setItems is called.
    */
   public final void setPlaceholderType(int placeholderType) {
      if(this.placeholderType != placeholderType) {
         this.placeholderType = placeholderType;
         this.items.clear();
         this.notifyDataSetChanged();
      }

   }

   public static final class PlaceholderType {
      public static final int TYPE_RETRIEVING = 1;
      public static final int TYPE_ERROR = 2;
      public static final int TYPE_EMPTY = 3;
      private static final int[] VALUES = new int[]{TYPE_RETRIEVING, TYPE_ERROR, TYPE_EMPTY};

      /**
       * Returns a copy so callers cannot change the shared array.
       */
      public static int[] values() {
         return VALUES.clone();
      }

      protected PlaceholderType() {
      }
   }
}
