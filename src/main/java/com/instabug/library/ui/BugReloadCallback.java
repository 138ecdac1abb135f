/*
 * Rereads the bug from the cache when a reload operation reports a result. If the bug is found,
 * its entries are sorted, passed to the fragment and rebuilt into adapter items; if it is gone,
 * the screen backs out. Errors and completion are ignored.
 */
package com.instabug.library.ui;

import com.instabug.library.internal.storage.cache.BugCacheManager;
import com.instabug.library.model.Entry;

import java.util.Collections;

final class BugReloadCallback implements Operation.Callback {
    final AttachmentsFragment fragment;

    BugReloadCallback(AttachmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object results) {
        // The items are cleared before the lookup, so no stale rows remain whichever branch
        // follows.
        this.fragment.adapter.getItems().clear();
        this.fragment.bugEntity = BugCacheManager.getBug(this.fragment.bugId);
        if (this.fragment.bugEntity != null) {
            Collections.sort(this.fragment.bugEntity.getEntries(), new Entry.OrderComparator());
            this.fragment.setEntries(this.fragment.bugEntity.getEntries());
            this.fragment.adapter.getItems().addAll(AttachmentsFragment.buildItems(this.fragment.bugEntity.getEntries()));
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        this.fragment.getActivity().onBackPressed();
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onComplete() {
    }
}
