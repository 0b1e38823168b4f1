/*
 * Opens a greenDAO message database for one user and holds its session. init must run before
 * getDaoSession returns anything other than null.
 */
package com.welrozo.msg.message.storage.db;

import android.app.Application;
import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MessageDaoManager {

    private MessageDaoSession mDaoSession;
    private Context mContext;

    public MessageDaoManager(Application application) {
        mContext = application;
    }

    public void init(long userId) {
        try {
            // The file name embeds the user id, so user 42 opens ucs_message_42_db. A later init
            // for another user replaces the session.
            MessageDaoOpenHelper helper = new MessageDaoOpenHelper(mContext, "ucs_message_" + userId + "_db", null);
            Database db = helper.getWritableDb();
            MessageDaoMaster daoMaster = new MessageDaoMaster(db);
            mDaoSession = daoMaster.newSession(IdentityScopeType.None);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MessageDaoSession getDaoSession() {
        return mDaoSession;
    }
}
