/*
 * Per-session holder of the CallRecordDetailTableDao. It clones the master's config so the session
 * has its own identity scope, builds the DAO on it, and registers the DAO so generic session calls
 * can find it by entity class.
 */
package com.welrozo.voip.db.greendao;

import com.welrozo.voip.db.CallRecordDetailTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig callRecordDetailTableDaoConfig;

    private final CallRecordDetailTableDao callRecordDetailTableDao;

    
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for CallRecordDetailTableDao, which DaoMaster's constructor
        // registers. Cloning keeps each session's identity cache separate.
        callRecordDetailTableDaoConfig = daoConfigMap.get(CallRecordDetailTableDao.class).clone();
        callRecordDetailTableDaoConfig.initIdentityScope(type);

        callRecordDetailTableDao = new CallRecordDetailTableDao(callRecordDetailTableDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic insert, load and delete
        // methods route CallRecordDetailTable objects to this DAO.
        registerDao(CallRecordDetailTable.class, callRecordDetailTableDao);
    }
    
    public void clear() {
        // Empties the cached entities, so the next load reads fresh rows from the database.
        callRecordDetailTableDaoConfig.clearIdentityScope();
    }

    public CallRecordDetailTableDao getCallRecordDetailTableDao() {
        return callRecordDetailTableDao;
    }
    
}
