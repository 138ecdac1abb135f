/*
 * Binds and unbinds the two views of the contact list's empty row through ButterKnife: bind looks
 * each one up by ID in source and stores it on the holder, and unbind clears both fields so the
 * holder keeps no view references.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class AbmContactListRecyclerAdapter$EmptyViewHolder$$ViewBinder<T extends AbmContactListRecyclerAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target._noContactsContainer = (View)finder.findRequiredView(source, R.id.abm_empty_list_no_phone_contacts_container, "field '_noContactsContainer'");
        target._noSearchResultsText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.abm_empty_list_cell_text, "field '_noSearchResultsText'"), R.id.abm_empty_list_cell_text, "field '_noSearchResultsText'");
    }

    @Override
    public void unbind(T target) {
        target._noContactsContainer = null;
        target._noSearchResultsText = null;
    }
}
