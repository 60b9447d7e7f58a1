// Stand-in for the phone's SMS store and contacts, for both authorities: an in-memory table each.
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PhoneStore extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms(address TEXT, body TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE contacts(data1 TEXT, display_name TEXT)");
        return true;
    }

    static String table(Uri uri) { return "sms".equals(uri.getAuthority()) ? "sms" : "contacts"; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Ignores the URI path, so an inbox URI gives every row, while Android's SMS provider
        // filters by box.
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public String getType(Uri uri) { return null; }
}
