/*
 * Extends the greenDAO DaoMaster so that every session it opens is a UCSChatDaoSession, which adds
 * an OpenJssdkDao alongside the DAOs set up by the base session.
 */
package com.welrozo.im.storage.db;

import com.welrozo.im.storage.db.greendao.DaoMaster;
import com.welrozo.im.storage.db.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class UCSChatDaoMaster extends DaoMaster {

    public UCSChatDaoMaster(Database database) {
        super(database);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form uses session-scoped identity caching, so a row loaded twice within
        // one session maps to the same object.
        return new UCSChatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public UCSChatDaoSession newSession(IdentityScopeType type) {
        return new UCSChatDaoSession(db, type, daoConfigMap);
    }

}
