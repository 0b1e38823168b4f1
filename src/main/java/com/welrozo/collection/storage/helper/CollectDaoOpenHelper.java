/*
 * Opens the collection database through greenDAO's development helper, but with its own upgrade
 * behaviour.
 */
package com.welrozo.collection.storage.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.collect.storage.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class CollectDaoOpenHelper extends DaoMaster.DevOpenHelper{

    public CollectDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Empty body with no super call, so a schema version bump leaves the existing tables and rows
     * in place.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
//        跳过自动升级
    }
}
