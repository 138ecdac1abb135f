/*
 * Wraps SectionedAdapter so that each section is registered through its own setter, which also
 * remembers the key it used. getPrimaryCount reads the item count of the section last added
 * through setSecondaryAdapter, and refresh swaps the adapter of the section last added through
 * setFirstAdapter, so those setters must run first.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.widget.Adapter;

public final class KeyedAdapterContainer extends SectionedAdapter {
   private String countKey;
   private String firstKey;
   private String lastKey;
   private String secondKey;
   private String thirdKey;

   public KeyedAdapterContainer(Context context) {
      super(context);
   }

   // Counts the items of the section registered through setSecondaryAdapter
   public final int getPrimaryCount() {
      int count;
      // If getSection finds nothing for countKey, the count is 0 instead of a failure.
      if(super.getSection(this.countKey) == null) {
         count = 0;
      } else {
         count = super.getSection(this.countKey).getCount();
      }

      return count;
   }

   public final void refresh(Adapter adapter) {
      super.updateSection(this.firstKey, adapter);
   }

   /**
    * Always registered as enabled; setPrimaryAdapter and setSecondaryAdapter let the caller
    * choose.
    */
   public final void setFirstAdapter(String key, Adapter adapter) {
      this.firstKey = key;
      super.addSection(key, adapter, true);
   }

   public final void setPrimaryAdapter(String key, Adapter adapter, boolean enabled) {
      this.lastKey = key;
      super.addSection(key, adapter, enabled);
   }

   public final void setSecondAdapter(String key, Adapter adapter) {
      this.secondKey = key;
      super.addSection(key, adapter, true);
   }

   public final void setSecondaryAdapter(String key, Adapter adapter, boolean enabled) {
      this.countKey = key;
      super.addSection(key, adapter, enabled);
   }

   public final void setThirdAdapter(String key, Adapter adapter) {
      this.thirdKey = key;
      super.addSection(key, adapter, true);
   }
}
