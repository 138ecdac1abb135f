package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lynx.plus.R;

/**
 * One list made of sections, in the order they are added, each an adapter of its own under its
 * title: a header row shows the title while the section has rows. The rows of a section added as
 * not enabled cannot be clicked.
 */
public class SectionedAdapter extends BaseAdapter {
    /**
     * View type 0 is kept for headers. Section types start at 1, which is why getViewTypeCount
     * counts from 1.
     */
    private static final int HEADER_TYPE = 0;
    /** The row index locate gives a section's header. */
    private static final int HEADER = -1;

    private final LayoutInflater inflater;
    private final List<Section> sections = new ArrayList<Section>();
    /** Set by locate: the section of the position asked for, and the row in it. */
    private Section located;
    /**
     * locate overwrites located and row on every call. Each method reads them right after its own
     * locate call.
     */
    private int row;

    private static final class Section {
        final String title;
        Adapter adapter;
        final boolean hasHeader;
        final boolean enabled;
        /** The view type of the section's first row type. */
        final int firstType;

        Section(String title, Adapter adapter, boolean hasHeader, boolean enabled, int firstType) {
            this.title = title;
            this.adapter = adapter;
            this.hasHeader = hasHeader;
            this.enabled = enabled;
            this.firstType = firstType;
        }

        boolean showsHeader() {
            // An empty section shows no header, so it takes no positions at all.
            return hasHeader && !adapter.isEmpty();
        }

        int size() {
            // Rows plus the header: 3 rows under a shown header take 4 positions.
            return adapter.getCount() + (showsHeader() ? 1 : 0);
        }
    }

    public SectionedAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void addSection(String title, Adapter adapter) {
        addSection(title, adapter, true);
    }

    public void addSection(String title, Adapter adapter, boolean enabled) {
        add(title, adapter, true, enabled);
    }

    /**
     * A section shown without a header.
     */
    protected void addSectionWithoutHeader(String title, Adapter adapter) {
        add(title, adapter, false, true);
    }

    private void add(String title, Adapter adapter, boolean hasHeader, boolean enabled) {
        // firstType is the type count so far. The first section gets 1. If its adapter has 2 types
        // (1 and 2), the next section starts at 3.
        sections.add(new Section(title, adapter, hasHeader, enabled, getViewTypeCount()));
    }

    /**
     * Puts the adapter in place of the first section with the title; its rows must be of the view
     * types of the adapter it replaces.
     */
    public void updateSection(String title, Adapter adapter) {
        Section section = find(title);
        if (section != null) {
            // firstType of this and later sections was fixed when they were added, so the new
            // adapter must keep the old one's view types.
            section.adapter = adapter;
            notifyDataSetChanged();
        }
    }

    /**
     * The adapter of the first section with the title; null when there is none.
     */
    public Adapter getSection(String title) {
        Section section = find(title);
        return section == null ? null : section.adapter;
    }

    private Section find(String title) {
        for (Section section : sections) {
            // Null titles match each other. When titles repeat, the first section wins.
            if (section.title == null ? title == null : section.title.equals(title)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Finds the section and row of a list position; false past the end.
     */
    private boolean locate(int position) {
        for (Section section : sections) {
            int size = section.size();
            if (position < size) {
                located = section;
                // Position 0 of a section with a shown header gives -1, the HEADER row. Sizes 4
                // then 2, position 5: 5 - 4 = 1, which is row 0 of the second section if its
                // header shows.
                row = section.showsHeader() ? position - 1 : position;
                return true;
            }
            position -= size;
        }
        return false;
    }

    /**
     * The adapter of the section whose row is at the position; null for a header.
     */
    public Adapter getAdapterForPosition(int position) {
        // Null both past the end and for a header row.
        return locate(position) && row != HEADER ? located.adapter : null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.size();
        }
        return count;
    }

    /**
     * The section's row item, or its title for a header.
     */
    @Override
    public Object getItem(int position) {
        if (!locate(position)) {
            return null;
        }
        return row == HEADER ? located.title : located.adapter.getItem(row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type for headers, plus every type of every section.
        int count = 1;
        for (Section section : sections) {
            count += section.adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (!locate(position)) {
            // Past the end, the list is told not to recycle the view.
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return row == HEADER ? HEADER_TYPE : located.firstType + located.adapter.getItemViewType(row);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers cannot be clicked, so the list must ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (!locate(position) || row == HEADER || !located.enabled) {
            return false;
        }
        // A plain Adapter has no isEnabled, so all its rows count as enabled. Only a ListAdapter
        // can disable its own rows.
        return !(located.adapter instanceof ListAdapter) || ((ListAdapter) located.adapter).isEnabled(row);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The result is not checked: the position must be below getCount.
        locate(position);
        if (row == HEADER) {
            // The list hands back only views of the same type, so a recycled view here is always a
            // header TextView.
            TextView header = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.public_group_section_header, parent, false));
            header.setText(located.title);
            return header;
        }
        return located.adapter.getView(row, convertView, parent);
    }
}
