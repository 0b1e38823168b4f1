/*
 * Open helper for the message database. Its onUpgrade does nothing, so a change of schema version
 * keeps the existing tables and data with no migration.
 */
package com.welrozo.msg.message.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.message.storage.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MessageDaoOpenHelper extends DaoMaster.OpenHelper {
    public MessageDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
