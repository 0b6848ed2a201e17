package com.tornenor.wuxian.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tornenor.wuxian.browser.db.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史，新的在前；fid 为对应收藏的 id（0 为未收藏）
 */
public class HistoryDao {
    private final DbHelper helper;

    public HistoryDao(Context context) {
        helper = DbHelper.get(context);
    }

    public long insertHistory(int type, String title, String imgUrl, String url, String uuid) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("title", title);
        values.put("img_url", imgUrl);
        values.put("url", url);
        values.put("uuid", uuid);
        values.put("fid", 0L);
        values.put("time", System.currentTimeMillis());
        return helper.getWritableDatabase().insert(DbHelper.TABLE_HISTORY, null, values);
    }

    /**
     * 改一条历史：type 与 fid 总是写入，为 null 的文字项不改
     */
    public void updateHistory(int id, int type, String title, String imgUrl, String url, String uuid, long fid) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("fid", fid);
        if (title != null) {
            values.put("title", title);
        }
        if (imgUrl != null) {
            values.put("img_url", imgUrl);
        }
        if (url != null) {
            values.put("url", url);
        }
        if (uuid != null) {
            values.put("uuid", uuid);
        }
        helper.getWritableDatabase().update(DbHelper.TABLE_HISTORY, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * 网页标题到了后补上
     *
     * @return 有记录被改
     */
    public boolean updateTitleByUrl(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        return helper.getWritableDatabase().update(DbHelper.TABLE_HISTORY, values, "url = ?", new String[]{url}) > 0;
    }

    public List<HistoryBean> queryAll() {
        List<HistoryBean> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_HISTORY,
                new String[]{"id", "type", "title", "img_url", "url", "uuid", "fid"}, null, null, null, null, "id DESC");
        try {
            while (c.moveToNext()) {
                list.add(new HistoryBean(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getLong(6)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void clearAll() {
        helper.getWritableDatabase().delete(DbHelper.TABLE_HISTORY, null, null);
    }
}
