/*
 * Shows each suggested term in the row layout as a hashtag.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lynx.plus.R;

/**
 * The suggested search terms, each shown as its hashtag.
 */
public final class SuggestedGroupsAdapter extends ArrayAdapter<String> {

    public SuggestedGroupsAdapter(Context context, List<String> terms) {
        super(context, R.layout.suggested_group_row, terms);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and casts it to a TextView, so the row
        // layout's root must be a TextView. Its text is then replaced, so "cats" becomes "#cats".
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText("#" + getItem(position));
        return row;
    }
}
