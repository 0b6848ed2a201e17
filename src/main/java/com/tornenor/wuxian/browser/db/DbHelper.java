package com.tornenor.wuxian.browser.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：收藏、历史、首页资讯缓存
 */
class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "browser.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_FAVOR = "favor";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_HOME = "home";

    private static DbHelper instance;

    static synchronized DbHelper get(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVOR + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT,"
                + " img_url TEXT, url TEXT, uuid TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT,"
                + " img_url TEXT, url TEXT, uuid TEXT, fid INTEGER DEFAULT 0, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HOME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, page TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
