/*
 * Opens the call record database by name for IMDaoManager; a schema version bump runs the empty
 * onUpgrade below, so existing tables keep their data.
 */
package com.welrozo.voip.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.voip.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class IMDaoOpenHelper extends DaoMaster.DevOpenHelper  {

    public IMDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // No-op: skips DevOpenHelper's drop-and-recreate of all tables
    @Override
    public void onUpgrade(final Database db , final int oldVersion , final int newVersion){
    }
}
