package lynx.plus.addressbook;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.ContactInfo;

/**
 * Loads the device's address book from its contacts provider: each contact's phone numbers and
 * e-mail addresses, by name, optionally only those whose name or detail holds a filter. Each load
 * reaches the callback on the main thread; a provider that answers nothing counts as empty.
 */
public final class AndroidAddressBookLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The one loader id, so every load restarts the same loader instead of adding another.
     */
    private static final int LOADER_ID = 0xAB;
    private static final String ARG_FILTER = "filter";
    private static final String[] PROJECTION = {ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1};
    private static final String DETAILS = ContactsContract.Data.MIMETYPE + " IN (?, ?)";

    private final LoaderManager loaderManager;
    private final Activity activity;
    private final LoadCallback callback;

    public interface LoadCallback {
        void onContactLoaded(Contact contact);

        void onContactsEmpty();
    }

    public AndroidAddressBookLoader(LoaderManager loaderManager, Activity activity, LoadCallback callback) {
        this.loaderManager = loaderManager;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Loads the details again, those holding the filter when one is given.
     */
    public void load(String filter) {
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filter);
        // Restarting drops a load still running, so only the newest filter reaches the callback.
        this.loaderManager.restartLoader(LOADER_ID, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String filter = args == null ? null : args.getString(ARG_FILTER);
        String selection = DETAILS;
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        selectionArgs.add(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        // A null or empty filter adds no LIKE clause, and every phone and e-mail row loads.
        if (filter != null && !filter.isEmpty()) {
            selection += " AND (" + ContactsContract.Data.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.Data.DATA1 + " LIKE ?)";
            // The filter is bound as an argument, not put into the SQL. A % or _ in it still acts
            // as a LIKE wildcard.
            selectionArgs.add("%" + filter + "%");
            selectionArgs.add("%" + filter + "%");
        }
        // Ordered by name without regard to case, so rows with the same name sit together.
        return new CursorLoader(this.activity, ContactsContract.Data.CONTENT_URI, PROJECTION, selection,
                selectionArgs.toArray(new String[selectionArgs.size()]), ContactsContract.Data.DISPLAY_NAME + " COLLATE NOCASE");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor means the provider answered nothing, which is reported as empty.
        if (cursor == null) {
            this.callback.onContactsEmpty();
        } else {
            // All rows reach the callback at once, wrapped in one Contact.
            this.callback.onContactLoaded(new Contact(cursor));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The previous cursor is going away, so the callback must stop using the Contact it was
        // given.
        this.callback.onContactsEmpty();
    }

    /**
     * Every phone number of the address book with its contact's name, for matching with the
     * server's users; empty when the provider answers nothing.
     */
    public static List<ContactInfo> readEntries(ContentResolver resolver) {
        List<ContactInfo> entries = new ArrayList<>();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION, ContactsContract.Data.MIMETYPE + " = ?",
                new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Indexes 1 and 3 are DISPLAY_NAME and DATA1 in PROJECTION, so reordering
                    // PROJECTION changes what is read here.
                    entries.add(new ContactInfo(cursor.getString(1), cursor.getString(3)));
                }
            } finally {
                cursor.close();
            }
        }
        return entries;
    }
}
