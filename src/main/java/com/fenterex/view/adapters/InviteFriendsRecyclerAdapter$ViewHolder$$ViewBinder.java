/*
 * Binds the invite row's contactName and phoneNumberOrEmail text views, and sends clicks on the
 * address_book_contact_container view to the holder's onFriendClicked through a
 * DebouncingOnClickListener. unbind clears only the two text fields; the click listener stays on
 * the container view.
 */
package com.fenterex.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class InviteFriendsRecyclerAdapter$ViewHolder$$ViewBinder<T extends InviteFriendsRecyclerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.contactName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contact_name,
                "field 'contactName'"), R.id.contact_name,
                "field 'contactName'");
        target.phoneNumberOrEmail = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.phone_number_or_email, "field 'phoneNumberOrEmail'"), R.id.phone_number_or_email,
                "field 'phoneNumberOrEmail'");
        ((View) finder.findRequiredView(source, R.id.address_book_contact_container,
                "method 'onFriendClicked'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View view) {
                // ButterKnife's debouncing listener ignores a click that arrives right after
                // another, so a quick double tap reaches onFriendClicked once.
                target.onFriendClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.contactName = null;
        target.phoneNumberOrEmail = null;
    }
}
