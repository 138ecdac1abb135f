/*
 * Dropdown adapter for a list of strings with a case-insensitive prefix filter. The constructor's
 * list is both the shown items and the ArrayAdapter's list, while a copy keeps the full set. The
 * filter matches against that copy on Filter's worker thread, then publishResults clears and
 * refills the shown list, optionally sorted. Rows are built in code as a LinearLayout holding one
 * fixed-height single-line TextView, and computeScrollHeight sizes the dropdown from the current
 * count.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;

public final class StringDropdownAdapter extends ArrayAdapter<String>
{
    private final Object lock = new Object();
    /**
     * The same list object is passed to super, so clear and add in publishResults change what
     * getCount returns.
     */
    private List<String> items;
    /**
     * A copy taken at construction; filtering always starts from it, so items dropped by one
     * filter come back on the next.
     */
    private List<String> originalItems;
    private boolean sortResults;
    private Filter filter;
    private final int padding;
    /**
     * One row height shared by getView and computeScrollHeight, fixed once when the class loads.
     */
    private static final int ITEM_HEIGHT;
    
    static {
        ITEM_HEIGHT = KikApplication.dpToPx(40);
    }
    
    public StringDropdownAdapter(final Context context, final List<String> list, final boolean b) {
        super(context, R.layout.kik_dropdown_item_1line, (List<String>)list);
        this.padding = KikApplication.dpToPx(16);
        this.items = list;
        this.originalItems = new ArrayList<String>(list);
        this.sortResults = b;
    }

    @Override
    public final View getView(final int index, View layout, final ViewGroup viewGroup) {
        DropdownViewHolder holder;
        // Rows are built in code rather than from the layout id given to super; the label's height
        // is fixed at ITEM_HEIGHT so computeScrollHeight matches the real rows.
        if (layout == null) {
            holder = new DropdownViewHolder();
            layout = new LinearLayout(getContext());
            layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            final TextView label = new TextView(getContext());
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setPadding(KikApplication.dpToPx(9), 0, 0, 0);
            label.setSingleLine();
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            ((LinearLayout)layout).addView((View)label);
            holder.label = label;
            layout.setTag((Object)holder);
        }
        else {
            holder = (DropdownViewHolder)((LinearLayout)layout).getTag();
        }
        holder.label.setText((CharSequence)this.getItem(index));
        return layout;
    }

    public final int computeScrollHeight() {
        // At a density where dpToPx(40) gives 80 and dpToPx(16) gives 32, three items give 3 × 80
        // + 32 = 272 pixels.
        return ITEM_HEIGHT * this.items.size() + this.padding;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        // Created lazily and then reused, so resetFilter only acts after getFilter has been called
        // at least once.
        if (this.filter == null) {
            this.filter = new PrefixFilter();
        }
        return this.filter;
    }

    public final void resetFilter() {
        if (this.filter != null) {
            // An empty constraint takes the branch that restores the full original list.
            this.filter.filter("");
        }
    }

    private final class PrefixFilter extends Filter {
        private PrefixFilter() {
        }

        @Override
        protected final Filter.FilterResults performFiltering(final CharSequence charSequence) {
            final Filter.FilterResults filterResults = new Filter.FilterResults();

            // The empty case returns originalItems itself, not a copy, so sorting in
            // publishResults reorders that stored list.
            if (charSequence == null || charSequence.length() == 0) {
                synchronized (StringDropdownAdapter.this.lock) {
                    filterResults.values = StringDropdownAdapter.this.originalItems;
                    filterResults.count = StringDropdownAdapter.this.originalItems.size();
                }
            }
            else {
                synchronized (StringDropdownAdapter.this.lock) {
                    // Both sides are lower-cased with the default locale and compared with
                    // startsWith, so "ca" matches "Cat" and "CAR" but not "scab".
                    final String lowerCase = charSequence.toString().toLowerCase();
                    final ArrayList<String> values = new ArrayList<String>();
                    final ArrayList<String> list = new ArrayList<String>();
                    list.addAll(StringDropdownAdapter.this.originalItems);
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        final String s = list.get(i);
                        if (s.toLowerCase().startsWith(lowerCase)) {
                            values.add(s);
                        }
                    }
                    filterResults.values = values;
                    filterResults.count = values.size();
                }
            }
            return filterResults;
        }

        @Override
        protected final void publishResults(final CharSequence charSequence, final Filter.FilterResults filterResults) {
            synchronized (StringDropdownAdapter.this.lock) {
                // The cast holds because both branches of performFiltering store an ArrayList.
                final ArrayList<String> list = (ArrayList<String>)filterResults.values;
                if (StringDropdownAdapter.this.sortResults) {
                    Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
                }
                // The clear, every add and the final notifyDataSetChanged run under the lock, so a
                // concurrent performFiltering waits until the refill ends.
                StringDropdownAdapter.this.clear();
                for (final String item : list) {
                    StringDropdownAdapter.this.add(item);
                }
                StringDropdownAdapter.this.notifyDataSetChanged();
            }
        }
    }

    private static final class DropdownViewHolder {
        TextView label;

        private DropdownViewHolder() {
        }
    }
}
