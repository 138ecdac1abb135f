/*
 * Runnable that reloads the fragment's bug when an entity update matches the bug currently
 * displayed; updates for other entities are ignored.
 */
package com.instabug.library.ui;

import com.instabug.library.model.EntityUpdate;
import com.instabug.library.util.InstabugSDKLogger;

final class EntityUpdateTask implements Runnable {
    final AttachmentsFragment fragment;
    final EntityUpdate item;

    EntityUpdateTask(AttachmentsFragment fragment, EntityUpdate item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        InstabugSDKLogger.d(this, "getPreservedActivity().runOnUiThread");
        // Only refresh when the update belongs to the entity currently shown
        if (this.item.getId().equals(this.fragment.bugEntity.getId())) {
            // Only the id is compared; no other field of the update is consulted here.
            this.fragment.reloadBug();
        }
    }
}
