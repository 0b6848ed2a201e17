// Stand-in for the e-book reader plug-in's book-list content provider (authority
// com.zhangyue.pluginreader.channel116959.contentprovider, path booklist), a component of the reader that can't be
// had: one SQLite table with the columns of app.booklist.IreaderContract.BookListColumns that the host and the
// reader's download service use; query, insert, update and delete take the caller's selection and arguments.
package com.zhangyue.iReader.bookshelf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class BookListProvider extends ContentProvider {
    public static final String AUTHORITY = "com.zhangyue.pluginreader.channel116959.contentprovider";
    public static final Uri BOOKLIST_URI = Uri.parse("content://" + AUTHORITY + "/booklist");
    private static final String TABLE = "booklist";

    private SQLiteOpenHelper db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), "ireader_booklist.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bookid INTEGER, path TEXT,"
                        + " name TEXT, type INTEGER DEFAULT 0, coverpath TEXT, author TEXT, readposition TEXT,"
                        + " readpercent REAL DEFAULT 0, downstatus INTEGER DEFAULT 0, downurl TEXT,"
                        + " downtotalsize INTEGER DEFAULT 0, bookstatus INTEGER DEFAULT 0, newchapcount INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static void check(Uri uri) {
        if (!AUTHORITY.equals(uri.getAuthority()) || !TABLE.equals(uri.getLastPathSegment())) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        return db.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        check(uri);
        return "vnd.android.cursor.dir/vnd.ireader.booklist";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        long id = db.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        return db.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        return db.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
