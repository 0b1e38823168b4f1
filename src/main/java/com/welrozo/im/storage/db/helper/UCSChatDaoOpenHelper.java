/*
 * Opens the chat database through the generated DaoMaster helper, which supplies schema creation,
 * with the upgrade step overridden here.
 */
package com.welrozo.im.storage.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.im.storage.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Describe: 数据库帮助类
 */
public class UCSChatDaoOpenHelper extends DaoMaster.OpenHelper {

    public UCSChatDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The empty body means a version change runs no migration step from this class.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
