/*
 * Groups one DAO per entity over a shared database and gives each DAO its own copy of the master's
 * config, so entity caches belong to one session. The constructor clones each config, sets its
 * identity scope, then builds the DAO with this session and registers it under its entity class.
 * clear() empties all three caches.
 */
package com.welrozo.collect.storage.db.greendao;

import com.welrozo.collection.storage.entity.CollectInfo;
import com.welrozo.collection.storage.entity.CollectInfoJoinTag;
import com.welrozo.collection.storage.entity.CollectTag;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectInfoDaoConfig;
    private final DaoConfig collectInfoJoinTagDaoConfig;
    private final DaoConfig collectTagDaoConfig;

    private final CollectInfoDao collectInfoDao;
    private final CollectInfoJoinTagDao collectInfoJoinTagDao;
    private final CollectTagDao collectTagDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made by the same
        // DaoMaster; get returns null for an unregistered DAO class, and the clone call then
        // fails.
        collectInfoDaoConfig = daoConfigMap.get(CollectInfoDao.class).clone();
        // The scope type chosen in newSession decides how this DAO caches the entities it loads.
        collectInfoDaoConfig.initIdentityScope(type);

        collectInfoJoinTagDaoConfig = daoConfigMap.get(CollectInfoJoinTagDao.class).clone();
        collectInfoJoinTagDaoConfig.initIdentityScope(type);

        collectTagDaoConfig = daoConfigMap.get(CollectTagDao.class).clone();
        collectTagDaoConfig.initIdentityScope(type);

        // Passing this lets the DAOs attach the session to the entities they handle, as
        // CollectTagDao.attachEntity does.
        collectInfoDao = new CollectInfoDao(collectInfoDaoConfig, this);
        collectInfoJoinTagDao = new CollectInfoJoinTagDao(collectInfoJoinTagDaoConfig, this);
        collectTagDao = new CollectTagDao(collectTagDaoConfig, this);

        // Registering under the entity class lets the session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(CollectInfo.class, collectInfoDao);
        registerDao(CollectInfoJoinTag.class, collectInfoJoinTagDao);
        registerDao(CollectTag.class, collectTagDao);
    }
    
    public void clear() {
        // Only cached entity instances are dropped; table rows are untouched, and later loads
        // build fresh objects from the database.
        collectInfoDaoConfig.clearIdentityScope();
        collectInfoJoinTagDaoConfig.clearIdentityScope();
        collectTagDaoConfig.clearIdentityScope();
    }

    public CollectInfoDao getCollectInfoDao() {
        return collectInfoDao;
    }

    public CollectInfoJoinTagDao getCollectInfoJoinTagDao() {
        return collectInfoJoinTagDao;
    }

    public CollectTagDao getCollectTagDao() {
        return collectTagDao;
    }

}
