/*
 * Opens a chat database for a given name and keeps one session for it. init must run before
 * getDaoSession, which returns null until init succeeds.
 */
package com.welrozo.im.storage.db.manager;

import android.app.Application;
import android.content.Context;

import com.welrozo.im.storage.db.UCSChatDaoMaster;
import com.welrozo.im.storage.db.UCSChatDaoSession;
import com.welrozo.im.storage.db.helper.UCSChatDaoOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Describe: 管理Dao
 */
public class UCSChatDaoManager {

    private Context mContext;
    private UCSChatDaoSession mDaoSession;

    public UCSChatDaoManager(Application context) {
        mContext = context;
    }

    public void init(String databaseName) {
        try {
            // 数据库未加密
            UCSChatDaoOpenHelper helper = new UCSChatDaoOpenHelper(mContext, "ucs_chat_" + databaseName + "_db", null);
            Database db = helper.getWritableDb();
            UCSChatDaoMaster mDaoMaster = new UCSChatDaoMaster(db);
            // IdentityScopeType.None means the session keeps no entity cache, so each query builds
            // new objects.
            mDaoSession = mDaoMaster.newSession(IdentityScopeType.None);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UCSChatDaoSession getDaoSession() {
        return mDaoSession;
    }
}
