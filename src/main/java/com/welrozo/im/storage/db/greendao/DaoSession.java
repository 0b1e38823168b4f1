/*
 * Builds the greenDAO session that owns the single OpenJssdkTable DAO. The constructor copies that
 * DAO's config, applies the chosen identity scope, creates the DAO and registers it for the entity
 * class. clear() then empties the entities cached in that scope.
 */
package com.welrozo.im.storage.db.greendao;

import com.welrozo.im.storage.db.bean.OpenJssdkTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Describe: 数据库操作会话
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig openJssdkTableDaoConfig;

    private final OpenJssdkTableDao openJssdkTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The config from the map is cloned so its identity scope belongs to this session alone; a
        // map without the OpenJssdkTableDao entry makes this line throw a NullPointerException.
        this.openJssdkTableDaoConfig = daoConfigMap.get(OpenJssdkTableDao.class).clone();
        this.openJssdkTableDaoConfig.initIdentityScope(type);

        this.openJssdkTableDao = new OpenJssdkTableDao(openJssdkTableDaoConfig, this);
        // Registering lets the base session route its generic entity calls for OpenJssdkTable to
        // this DAO.
        registerDao(OpenJssdkTable.class, openJssdkTableDao);

    }

    public void clear() {
        openJssdkTableDaoConfig.clearIdentityScope();
    }

    public OpenJssdkTableDao getOpenJssdkTableDao() {
        return openJssdkTableDao;
    }
}
