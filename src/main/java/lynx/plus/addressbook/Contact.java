package lynx.plus.addressbook;

import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * The device's address-book details a load found, one row each: a contact's phone number or
 * e-mail address with the contact's name. Wraps the loader's cursor, which close() releases.
 */
public final class Contact {
    private final Cursor cursor;

    public Contact(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getCount() {
        // A closed cursor counts as empty instead of throwing.
        return this.cursor.isClosed() ? 0 : this.cursor.getCount();
    }

    public int size() {
        return getCount();
    }

    /**
     * The detail at the position; null past the end.
     */
    public ContactDetail getDetail(int position) {
        // Negative positions are refused before moving. moveToPosition returns false at or past
        // the end.
        if (position < 0 || !this.cursor.moveToPosition(position)) {
            return null;
        }
        // Columns are found by name, so any projection holding these three columns works.
        String mimeType = this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE));
        // Any type but e-mail counts as a phone number. The loader selects only these two kinds.
        ContactDetail.Kind kind = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType) ? ContactDetail.Kind.EMAIL : ContactDetail.Kind.PHONE;
        return new ContactDetail(kind, this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME)),
                this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1)));
    }

    /**
     * After this, getCount and size report 0.
     */
    public void close() {
        this.cursor.close();
    }

    /**
     * One way to reach a contact: the contact's name and a phone number or an e-mail address.
     */
    public static final class ContactDetail {
        public enum Kind {
            EMAIL, PHONE
        }

        public final Kind kind;
        public final String name;
        public final String value;

        public ContactDetail(Kind kind, String name, String value) {
            this.kind = kind;
            this.name = name;
            this.value = value;
        }
    }
}
