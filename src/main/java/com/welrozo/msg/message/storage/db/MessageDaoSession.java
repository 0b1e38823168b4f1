/*
 * Session that adds a RecallMessageDao to the generated DaoSession.
 */
package com.welrozo.msg.message.storage.db;

import com.welrozo.message.storage.db.greendao.DaoSession;
import com.welrozo.msg.message.storage.db.dao.RecallMessageDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageDaoSession extends DaoSession {

    /**
     * Built once per session. Field initializers run after the superclass constructor, so this is
     * passed in only after DaoSession has been set up.
     */
    private final RecallMessageDao mRecallMessageDao = new RecallMessageDao(this);

    public MessageDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
    }

    public RecallMessageDao getRecallMessageDao() {
        return mRecallMessageDao;
    }
}
