package com.welrozo.session.storage.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.session.storage.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the per-user session database; the parent creates the schema, upgrades are skipped.
 */
public class IMDaoOpenHelper extends DaoMaster.OpenHelper {
    public IMDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
