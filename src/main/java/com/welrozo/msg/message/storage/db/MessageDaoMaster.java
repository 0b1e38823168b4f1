/*
 * Makes the generated greenDAO master hand out MessageDaoSession objects, so callers can reach the
 * recall-message DAO. The no-argument form uses the Session identity scope, and both forms reuse
 * the inherited db and config map.
 */
package com.welrozo.msg.message.storage.db;

import com.welrozo.message.storage.db.greendao.DaoMaster;
import com.welrozo.message.storage.db.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MessageDaoMaster extends DaoMaster {
    public MessageDaoMaster(Database db) {
        super(db);
    }

    @Override
    public DaoSession newSession() {
        return new MessageDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MessageDaoSession newSession(IdentityScopeType type) {
        return new MessageDaoSession(db, type, daoConfigMap);
    }
}
