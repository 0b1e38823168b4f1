package com.welrozo.account.storage.db.greendao;

import com.welrozo.account.storage.db.LoginInfoTable;
import com.welrozo.account.storage.db.UserInfoTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of the account database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loginInfoTableDaoConfig;
    private final DaoConfig userInfoTableDaoConfig;

    private final LoginInfoTableDao loginInfoTableDao;
    private final UserInfoTableDao userInfoTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        loginInfoTableDaoConfig = daoConfigMap.get(LoginInfoTableDao.class).clone();
        loginInfoTableDaoConfig.initIdentityScope(type);

        userInfoTableDaoConfig = daoConfigMap.get(UserInfoTableDao.class).clone();
        userInfoTableDaoConfig.initIdentityScope(type);

        loginInfoTableDao = new LoginInfoTableDao(loginInfoTableDaoConfig, this);
        userInfoTableDao = new UserInfoTableDao(userInfoTableDaoConfig, this);

        registerDao(LoginInfoTable.class, loginInfoTableDao);
        registerDao(UserInfoTable.class, userInfoTableDao);
    }

    public void clear() {
        loginInfoTableDaoConfig.clearIdentityScope();
        userInfoTableDaoConfig.clearIdentityScope();
    }

    public LoginInfoTableDao getLoginInfoTableDao() {
        return loginInfoTableDao;
    }

    public UserInfoTableDao getUserInfoTableDao() {
        return userInfoTableDao;
    }

}
