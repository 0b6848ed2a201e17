package com.tornenor.wuxian.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 首页资讯列表的缓存：按（分类名，页）存一段 JSON
 */
public class HomeStore {
    private final DbHelper helper;

    public HomeStore(Context context) {
        helper = DbHelper.get(context);
    }

    /**
     * @return 缓存的 JSON，没有为 null
     */
    public String query(String name, String page) {
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_HOME, new String[]{"json"},
                "name = ? AND page = ?", new String[]{name, page}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void insert(String name, String json, String page) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("page", page);
        values.put("json", json);
        helper.getWritableDatabase().insert(DbHelper.TABLE_HOME, null, values);
    }

    public void update(String name, String json, String page) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        helper.getWritableDatabase().update(DbHelper.TABLE_HOME, values, "name = ? AND page = ?", new String[]{name, page});
    }
}
