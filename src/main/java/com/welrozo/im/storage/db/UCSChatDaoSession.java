/*
 * Extends DaoSession with an OpenJssdkDao. The DAO is built once per session in the constructor
 * and handed out by getOpenJssdkDao, so it lives exactly as long as its session.
 */
package com.welrozo.im.storage.db;

import com.welrozo.im.storage.db.dao.OpenJssdkDao;
import com.welrozo.im.storage.db.greendao.DaoSession;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class UCSChatDaoSession extends DaoSession {

    private final OpenJssdkDao mOpenJssdkDao;

    public UCSChatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // Created after super() has set up the base session and its identity scope, and receives
        // this session as its owner.
        mOpenJssdkDao = new OpenJssdkDao(this);
    }

    public OpenJssdkDao getOpenJssdkDao() {
        return mOpenJssdkDao;
    }

}
