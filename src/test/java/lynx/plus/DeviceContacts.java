package lynx.plus;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lynx.plus.stubs.ChatServerConnection;

/**
 * The device's contacts provider, as a test fills it: its data rows (a contact's name with a phone
 * number or an e-mail address) in a table the queries run on.
 */
public final class DeviceContacts extends ContentProvider {
    /**
     * An in-memory database, made in onCreate. Its rows last only as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    /** Registers the provider under the contacts authority; its table starts empty. */
    public static void install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // From here on, resolver calls on the contacts authority reach this class. That includes
        // the app's own calls, not only the insert below.
        Robolectric.buildContentProvider(DeviceContacts.class).create(info);
    }

    /**
     * Bob and Dan by number and Carol by address; of them the server knows Bob, by his number.
     */
    public static void installBobCarolAndDan(ChatServerConnection server) {
        install();
        addPhone("Bob", "(555) 010-0002");
        addEmail("Carol", "carol@example.com");
        addPhone("Dan", "555 010 0004");
        // The server holds Bob's number as "+15550100002", while the device row keeps it
        // formatted. Carol's address and Dan's number have no server user.
        server.getAddressBookServer().addUser("bob@talk.lynx.plus", "+15550100002", null);
    }

    public static void addPhone(String name, String number) {
        add(name, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number);
    }

    public static void addEmail(String name, String address) {
        add(name, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, address);
    }

    private static void add(String name, String mimeType, String value) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.DISPLAY_NAME, name);
        row.put(ContactsContract.Data.MIMETYPE, mimeType);
        row.put(ContactsContract.Data.DATA1, value);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The columns take the values of ContactsContract.Data.DISPLAY_NAME, MIMETYPE and DATA1,
        // so the app's projections and selections run on them unchanged.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, display_name TEXT, mimetype TEXT, data1 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored: every query, whatever its path, runs on the one data table.
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row's id is appended to the URI. SQLiteDatabase.insert gives -1 on failure,
        // which yields a URI ending in "/-1".
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("data", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("data", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("data", values, selection, selectionArgs);
    }
}
