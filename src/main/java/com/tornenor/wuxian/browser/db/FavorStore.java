package com.tornenor.wuxian.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tornenor.wuxian.browser.db.bean.FavorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 网址收藏（本地），新的在前
 */
public class FavorStore {
    private final DbHelper helper;

    public FavorStore(Context context) {
        helper = DbHelper.get(context);
    }

    /**
     * @return 新行的 id，失败为 -1
     */
    public long insert(int type, String title, String imgUrl, String url, String uuid) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("title", title);
        values.put("img_url", imgUrl);
        values.put("url", url);
        values.put("uuid", uuid);
        values.put("time", System.currentTimeMillis());
        // 同一网址只留一条：已收藏时返回原来的 id
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_FAVOR, new String[]{"id"}, "url = ?",
                new String[]{url}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        return helper.getWritableDatabase().insert(DbHelper.TABLE_FAVOR, null, values);
    }

    public List<FavorBean> getAll() {
        List<FavorBean> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_FAVOR,
                new String[]{"id", "type", "title", "img_url", "url", "uuid"}, null, null, null, null, "id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new FavorBean(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteById(int id) {
        helper.getWritableDatabase().delete(DbHelper.TABLE_FAVOR, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteByIds(List<Integer> ids) {
        for (int id : ids) {
            deleteById(id);
        }
    }

    public void clearAll() {
        helper.getWritableDatabase().delete(DbHelper.TABLE_FAVOR, null, null);
    }
}
