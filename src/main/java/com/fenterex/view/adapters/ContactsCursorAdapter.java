/*
 * Fills list rows from a cursor whose columns are _id, jid and name, such as the one cursorOf
 * builds from a list of conversations. newView inflates a row once and stores its view holder in
 * the row's tag. bindView then reuses that holder for each position, looking the contact up in the
 * friend store by jid to show its username and avatar. The section header depends on the previous
 * row's name, so headers line up with initials only when the cursor keeps names grouped by
 * initial.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.List;
import java.util.Locale;

import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import lynx.plus.R;
import lynx.plus.util.StringUtil;

/**
 * Contact rows over a cursor of contacts (see cursorOf): avatar, name and username. With sections,
 * the first row of each initial shows that initial above it. Each row keeps a ContactViewHolder
 * in its tag, keyed by the contact's jid.
 */
public class ContactsCursorAdapter extends CursorAdapter {
    /**
     * CursorAdapter needs a column of exactly this name for row ids.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_JID = "jid";
    public static final String COLUMN_NAME = "name";

    protected final ImageCache imageCache;
    protected final FriendStore friendStore;
    protected final AnalyticsTracker analytics;
    private final boolean sections;
    private final LayoutInflater inflater;

    public ContactsCursorAdapter(Context context, Cursor cursor, boolean autoRequery, boolean sections, ImageCache imageCache, FriendStore friendStore,
            AnalyticsTracker analytics) {
        super(context, cursor, autoRequery);
        this.sections = sections;
        this.imageCache = imageCache;
        this.friendStore = friendStore;
        this.analytics = analytics;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The contacts as rows of this adapter, in the order given.
     */
    public static Cursor cursorOf(List<Conversation> contacts) {
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_ID, COLUMN_JID, COLUMN_NAME});
        // Ids count up from 0 in list order, so three contacts get 0, 1 and 2.
        long id = 0;
        for (Conversation contact : contacts) {
            cursor.addRow(new Object[] {id++, contact.getJid().getBareJid(), StringUtil.getDisplayName(contact)});
        }
        return cursor;
    }

    protected int getLayoutResId() {
        return R.layout.list_entry_contacts;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // bindView uses the header, avatar, name and username views, so a layout returned by an
        // override must contain those ids.
        View view = this.inflater.inflate(getLayoutResId(), parent, false);
        ContactViewHolder holder = new ContactViewHolder();
        holder.sectionHeader = (TextView) view.findViewById(R.id.contact_section_header);
        holder.avatar = (ContactImageView) view.findViewById(R.id.contact_image);
        holder.nameView = (TextView) view.findViewById(R.id.contact_name);
        holder.usernameView = (TextView) view.findViewById(R.id.contact_username);
        holder.checkBox = (ImageView) view.findViewById(R.id.contact_checkbox);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        holder.key = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JID));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
        holder.nameView.setText(name);
        Conversation contact = this.friendStore.getContact(holder.key, false);
        // Falls back to the jid when the store has no contact or the contact has no identifier.
        holder.usernameView.setText(contact != null && contact.getIdentifier() != null ? contact.getIdentifier() : holder.key);
        holder.avatar.setContent(contact, this.imageCache, false, this.friendStore, this.analytics);
        String initial = initialOf(name);
        // cursor.isFirst() short-circuits before previousName, which must not step back from the
        // first row. For names "anna", "Ben", "bob" the initials are A, B, B, so headers show on
        // the first two rows only.
        boolean newSection = this.sections && (cursor.isFirst() || !initial.equals(initialOf(previousName(cursor))));
        holder.sectionHeader.setVisibility(newSection ? View.VISIBLE : View.GONE);
        holder.sectionHeader.setText(initial);
    }

    private static String previousName(Cursor cursor) {
        // The cursor steps back and then forward again, so bindView's caller finds it on the row
        // being bound.
        cursor.moveToPrevious();
        String name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
        cursor.moveToNext();
        return name;
    }

    private static String initialOf(String name) {
        // An empty name gives "", so all such rows share one section; other initials are
        // uppercased in the device locale, which puts "anna" and "Anna" under A.
        return StringUtil.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    public static class ContactViewHolder {
        /** The jid of the contact the row shows. */
        public String key;
        public ImageView checkBox;
        public ContactImageView avatar;
        public TextView nameView;
        public TextView usernameView;
        public TextView sectionHeader;
    }
}
