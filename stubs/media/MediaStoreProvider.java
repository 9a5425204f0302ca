/*
 * Stand-in for the device's media store, for running the app off a device: a content provider for
 * authority "media" that indexes the files under external storage on each query, with _id and
 * _data as its first two columns, and answers the query from an in-memory SQLite table. The host
 * registers it; the app's manifest does not.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        db.delete("files", null, null);
        index(Environment.getExternalStorageDirectory());
        // The uri is ignored, so every URI under this authority answers from the one files table,
        // unlike the device media store.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                db.insert("files", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, deletes and updates change nothing here, unlike the device media store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
