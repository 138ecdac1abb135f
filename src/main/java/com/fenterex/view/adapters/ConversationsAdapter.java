/*
 * Shows list adapters as sections titled "Conversations" through SectionedAdapter, adding one
 * section on each setListAdapter call, and reports emptiness only from the flag set by setEmpty,
 * never from the sections' contents.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.widget.Adapter;

public final class ConversationsAdapter extends SectionedAdapter
{
    private String title;
    private boolean empty;
    
    public ConversationsAdapter(final Context context) {
        super(context);
        this.title = "Conversations";
    }
    
    public void setListAdapter(final Adapter adapter) {
        super.addSection(this.title, adapter);
    }
    
    public void setEmpty(final boolean empty) {
        this.empty = empty;
    }
    
    @Override
    public boolean isEmpty() {
        return this.empty;
    }
}
