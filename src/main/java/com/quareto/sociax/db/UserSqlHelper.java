package com.quareto.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quareto.sociax.t4.model.ModelUser;

/**
 * The feed's logged-in user and the names of users who logged in on this phone.
 */
public class UserSqlHelper extends SQLiteOpenHelper {
    private static UserSqlHelper instance;

    public static synchronized UserSqlHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserSqlHelper(context.getApplicationContext());
        }
        return instance;
    }

    private UserSqlHelper(Context context) {
        super(context, "sns_user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, uname TEXT, face TEXT, is_login INTEGER)");
        db.execSQL("CREATE TABLE site_user (uname TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clear() {
        getWritableDatabase().delete("user", null, null);
    }

    public void addUser(ModelUser user, boolean isLogin) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("uname", user.getUserName());
        values.put("face", user.getFace());
        values.put("is_login", isLogin ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasUname(String uname) {
        try (Cursor c = getReadableDatabase().query("site_user", null, "uname = ?", new String[]{uname}, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    public void addSiteUser(String uname) {
        ContentValues values = new ContentValues();
        values.put("uname", uname);
        getWritableDatabase().insertWithOnConflict("site_user", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
