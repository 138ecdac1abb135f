/*
 * Lists address-book contact details in a RecyclerView for inviting friends. The adapter holds one
 * Contact: its size gives the row count and getDetail(position) gives each row's detail.
 * swapContacts replaces that Contact and refreshes the list. Each ViewHolder shows the name and
 * either the email or the phone number's digits. A tap on a row reports the detail that row last
 * bound to the shared ContactSelectionListener.
 */
package com.fenterex.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.addressbook.Contact;
import lynx.plus.addressbook.Contact.ContactDetail;

public final class InviteFriendsRecyclerAdapter extends RecyclerView.Adapter {
    private Contact contacts = null;
    private ContactSelectionListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stands in only for display when a null detail is bound, so the name and value are shown
         * empty.
         */
        static final ContactDetail EMPTY_CONTACT = new ContactDetail(ContactDetail.Kind.EMAIL, "", "");
        @Bind(R.id.contact_name)
        TextView contactName;
        private ContactDetail contact;
        private ContactSelectionListener listener;
        @Bind(R.id.phone_number_or_email)
        TextView phoneNumberOrEmail;

        public ViewHolder(View view, ContactSelectionListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        final void bindContact(ContactDetail contact) {
            // The raw argument, possibly null, is kept for the click callback; only the display
            // falls back to EMPTY_CONTACT.
            this.contact = contact;
            if (contact == null) {
                contact = EMPTY_CONTACT;
            }
            this.contactName.setText(contact.name);
            // Any kind other than EMAIL or PHONE leaves phoneNumberOrEmail holding its previous
            // text.
            switch (contact.kind) {
                case EMAIL:
                    this.phoneNumberOrEmail.setText(contact.value);
                    return;
                case PHONE:
                    this.phoneNumberOrEmail.setText(TextUtils2.digitsOnly(contact.value));
                    return;
                default:
                    return;
            }
        }

        @OnClick(R.id.address_book_contact_container)
        void onFriendClicked() {
            // The detail passed on is null if the row was bound with none.
            this.listener.onContactSelected(this.contact);
        }
    }

    public interface ContactSelectionListener {
        void onContactSelected(ContactDetail contactDetail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContactViewHolder((ViewHolder) holder, position);
    }

    public InviteFriendsRecyclerAdapter(ContactSelectionListener listener) {
        this.listener = listener;
    }

    public final ViewHolder createContactViewHolder(ViewGroup parent) {
        View entry = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_addressbookcontacts, parent, false);
        return new ViewHolder(entry, this.listener);
    }

    public final void bindContactViewHolder(ViewHolder holder, int position) {
        // With no contacts set, the holder is left as it was; getItemCount is 0 in that case, so
        // the adapter asks for no rows.
        if (this.contacts != null) {
            holder.bindContact(this.contacts.getDetail(position));
        }
    }

    @Override
    public final int getItemCount() {
        return this.contacts == null ? 0 : this.contacts.size();
    }

    /**
     * Returns the previous Contact, or null when the same object is passed again, in which case no
     * refresh happens. For example, swapping in A and then B returns A. Passing null empties the
     * list.
     */
    public final Contact swapContacts(Contact newContacts) {
        if (newContacts == this.contacts) {
            return null;
        }
        Contact oldContacts = this.contacts;
        this.contacts = newContacts;
        notifyDataSetChanged();
        return oldContacts;
    }
}
