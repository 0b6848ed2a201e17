// Stand-in for the e-book reader plug-in's main screen (com.zhangyue.iReader.main.MainActivity), a component of the
// reader that can't be had. The host opens it with ireaderplugin://<host>/<page>?... (ReaderUriBuilder); this screen
// shows which page and book it was asked for, from the book list when the book is on it.
package com.zhangyue.iReader.main;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.zhangyue.iReader.bookshelf.BookListProvider;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String page = uri == null || uri.getPath() == null ? "" : uri.getPath().replace("/", "");
        StringBuilder text = new StringBuilder(page.isEmpty() ? "书城" : page);
        String bookId = uri == null ? null : uri.getQueryParameter("bookid");
        if (bookId != null) {
            Cursor c = getContentResolver().query(BookListProvider.BOOKLIST_URI, new String[]{"name"}, "bookid=?",
                    new String[]{bookId}, null);
            if (c != null) {
                text.append(' ').append(c.moveToFirst() ? c.getString(0) : bookId);
                c.close();
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
