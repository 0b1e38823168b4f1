/*
 * Builds a greenDAO session that owns one DAO for the recall-message table, connecting a
 * per-session copy of its configuration to the shared database and handing that DAO to callers.
 */
package com.welrozo.message.storage.db.greendao;

import com.welrozo.msg.message.storage.db.bean.RecallMessageTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recallMessageTableDaoConfig;

    private final RecallMessageTableDao recallMessageTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope; the map must already hold an entry
        // for RecallMessageTableDao, or get returns null and this line throws.
        recallMessageTableDaoConfig = daoConfigMap.get(RecallMessageTableDao.class).clone();
        recallMessageTableDaoConfig.initIdentityScope(type);

        recallMessageTableDao = new RecallMessageTableDao(recallMessageTableDaoConfig, this);

        registerDao(RecallMessageTable.class, recallMessageTableDao);
    }

    /**
     * Only drops entities cached in the identity scope; rows in the database are left as they are.
     */
    public void clear() {
        recallMessageTableDaoConfig.clearIdentityScope();
    }

    public RecallMessageTableDao getRecallMessageTableDao() {
        return recallMessageTableDao;
    }

}
