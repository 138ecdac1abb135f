package com.fenterex.view.adapters;

import android.content.Context;
import android.widget.Adapter;

/**
 * The public group list as one list of sections in the order they are added: the searched group
 * without a header, then each other section under its title while it has rows.
 */
public final class SearchResultsAdapter extends SectionedAdapter {

    public SearchResultsAdapter(Context context) {
        super(context);
    }

    /**
     * The searched group's section, shown without a header.
     */
    public void addSearchSection(String title, Adapter adapter) {
        // Added without a header, so its row shows with no title above it even when it has one.
        addSectionWithoutHeader(title, adapter);
    }

    /**
     * The suggested terms' section, under its title like the other sections.
     */
    public void addSuggestionSection(String title, Adapter adapter) {
        // Its header shows only while the adapter has rows.
        addSection(title, adapter);
    }
}
