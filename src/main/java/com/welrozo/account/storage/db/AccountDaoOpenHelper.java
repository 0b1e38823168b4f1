/*
 * Opens the account database with the generated greenDAO helper; on a schema version change, the
 * empty onUpgrade leaves existing tables and rows as they are and runs no migration.
 */
package com.welrozo.account.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.account.storage.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * <Description> 登录业务数据库打开帮助类. <br>
 */
public class AccountDaoOpenHelper extends DaoMaster.OpenHelper {
    public AccountDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
