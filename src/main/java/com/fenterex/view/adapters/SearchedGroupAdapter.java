package com.fenterex.view.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import kik.core.util.TextUtils2;

import lynx.plus.widget.PublicGroupSearchView;

/**
 * The searched group's section: while there is a query, one row, the search view showing how the
 * search of it went; no row without one.
 */
public final class SearchedGroupAdapter extends BaseAdapter {
    private final PublicGroupSearchView searchView;
    private String query;

    public SearchedGroupAdapter(PublicGroupSearchView searchView) {
        this.searchView = searchView;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public int getCount() {
        // One row only while a query is set; null and empty both count as no query.
        return TextUtils2.isNullOrEmpty(query) ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position gives the single search view.
        return searchView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always the same view, whatever convertView is, so the list only ever shows this one
        // search view.
        return searchView;
    }
}
