/*
 * Builds one session's set of nine greenDAO DAOs over a single Database and hands them out through
 * getters. The constructor takes each DAO's shared DaoConfig from the given map and clones it. It
 * attaches an identity scope of the requested type to the copy, builds the DAO on that copy with
 * this session as owner, and registers the DAO under its entity class so the session's generic
 * entity methods can find it. The configs are kept as fields so clear() can later empty every
 * identity scope without touching stored rows.
 */
package com.welrozo.session.storage.db.greendao;

import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTemplateTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.bean.EventTemplateTable;
import com.welrozo.session.storage.db.bean.NotifyMessageTable;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;
import com.welrozo.session.storage.db.bean.SessionListTable;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, cloned from the caller's map; each holds that table's column metadata
     * and this session's own identity scope.
     */
    private final DaoConfig bizGroupTableDaoConfig;
    private final DaoConfig bizTemplateTableDaoConfig;
    private final DaoConfig bizTypeTableDaoConfig;
    private final DaoConfig businessMsgTableDaoConfig;
    private final DaoConfig eventTemplateTableDaoConfig;
    private final DaoConfig notifyMessageTableDaoConfig;
    private final DaoConfig recommendUserInfoDaoConfig;
    private final DaoConfig sessionListTableDaoConfig;
    private final DaoConfig verifyInfoTableDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller of one session
     * works through the same DAO instance and the same cached entities.
     */
    private final BizGroupTableDao bizGroupTableDao;
    private final BizTemplateTableDao bizTemplateTableDao;
    private final BizTypeTableDao bizTypeTableDao;
    private final BusinessMsgTableDao businessMsgTableDao;
    private final EventTemplateTableDao eventTemplateTableDao;
    private final NotifyMessageTableDao notifyMessageTableDao;
    private final RecommendUserInfoDao recommendUserInfoDao;
    private final SessionListTableDao sessionListTableDao;
    private final VerifyInfoTableDao verifyInfoTableDao;

    /**
     * The map must hold an entry for each of the nine DAO classes used below; a missing entry
     * makes get return null, and the clone call then throws NullPointerException. The type decides
     * how the identity scopes cache loaded entities, for example IdentityScopeType.None caches
     * nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's scope off the shared config in the map, so two sessions
        // built from the same map do not share cached entities.
        bizGroupTableDaoConfig = daoConfigMap.get(BizGroupTableDao.class).clone();
        // The scope must be set before the DAO below is constructed, because the DAO takes its
        // identity scope from the config it receives.
        bizGroupTableDaoConfig.initIdentityScope(type);

        bizTemplateTableDaoConfig = daoConfigMap.get(BizTemplateTableDao.class).clone();
        bizTemplateTableDaoConfig.initIdentityScope(type);

        bizTypeTableDaoConfig = daoConfigMap.get(BizTypeTableDao.class).clone();
        bizTypeTableDaoConfig.initIdentityScope(type);

        businessMsgTableDaoConfig = daoConfigMap.get(BusinessMsgTableDao.class).clone();
        businessMsgTableDaoConfig.initIdentityScope(type);

        eventTemplateTableDaoConfig = daoConfigMap.get(EventTemplateTableDao.class).clone();
        eventTemplateTableDaoConfig.initIdentityScope(type);

        notifyMessageTableDaoConfig = daoConfigMap.get(NotifyMessageTableDao.class).clone();
        notifyMessageTableDaoConfig.initIdentityScope(type);

        recommendUserInfoDaoConfig = daoConfigMap.get(RecommendUserInfoDao.class).clone();
        recommendUserInfoDaoConfig.initIdentityScope(type);

        sessionListTableDaoConfig = daoConfigMap.get(SessionListTableDao.class).clone();
        sessionListTableDaoConfig.initIdentityScope(type);

        verifyInfoTableDaoConfig = daoConfigMap.get(VerifyInfoTableDao.class).clone();
        verifyInfoTableDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope; passing this lets each DAO reach
        // back to its owning session.
        bizGroupTableDao = new BizGroupTableDao(bizGroupTableDaoConfig, this);
        bizTemplateTableDao = new BizTemplateTableDao(bizTemplateTableDaoConfig, this);
        bizTypeTableDao = new BizTypeTableDao(bizTypeTableDaoConfig, this);
        businessMsgTableDao = new BusinessMsgTableDao(businessMsgTableDaoConfig, this);
        eventTemplateTableDao = new EventTemplateTableDao(eventTemplateTableDaoConfig, this);
        notifyMessageTableDao = new NotifyMessageTableDao(notifyMessageTableDaoConfig, this);
        recommendUserInfoDao = new RecommendUserInfoDao(recommendUserInfoDaoConfig, this);
        sessionListTableDao = new SessionListTableDao(sessionListTableDaoConfig, this);
        verifyInfoTableDao = new VerifyInfoTableDao(verifyInfoTableDaoConfig, this);

        // Registration maps each entity class to its DAO, so session calls that take an entity,
        // such as insert or delete, find the right table; an entity class left out here would have
        // no DAO for those calls.
        registerDao(BizGroupTable.class, bizGroupTableDao);
        registerDao(BizTemplateTable.class, bizTemplateTableDao);
        registerDao(BizTypeTable.class, bizTypeTableDao);
        registerDao(BusinessMsgTable.class, businessMsgTableDao);
        registerDao(EventTemplateTable.class, eventTemplateTableDao);
        registerDao(NotifyMessageTable.class, notifyMessageTableDao);
        registerDao(RecommendUserInfo.class, recommendUserInfoDao);
        registerDao(SessionListTable.class, sessionListTableDao);
        registerDao(VerifyInfoTable.class, verifyInfoTableDao);
    }
    
    /**
     * Empties the cached entity objects in all nine identity scopes; database rows are untouched,
     * and later loads build new instances instead of returning earlier cached ones.
     */
    public void clear() {
        bizGroupTableDaoConfig.clearIdentityScope();
        bizTemplateTableDaoConfig.clearIdentityScope();
        bizTypeTableDaoConfig.clearIdentityScope();
        businessMsgTableDaoConfig.clearIdentityScope();
        eventTemplateTableDaoConfig.clearIdentityScope();
        notifyMessageTableDaoConfig.clearIdentityScope();
        recommendUserInfoDaoConfig.clearIdentityScope();
        sessionListTableDaoConfig.clearIdentityScope();
        verifyInfoTableDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor; none creates a DAO or
     * touches the database.
     */
    public BizGroupTableDao getBizGroupTableDao() {
        return bizGroupTableDao;
    }

    public BizTemplateTableDao getBizTemplateTableDao() {
        return bizTemplateTableDao;
    }

    public BizTypeTableDao getBizTypeTableDao() {
        return bizTypeTableDao;
    }

    public BusinessMsgTableDao getBusinessMsgTableDao() {
        return businessMsgTableDao;
    }

    public EventTemplateTableDao getEventTemplateTableDao() {
        return eventTemplateTableDao;
    }

    public NotifyMessageTableDao getNotifyMessageTableDao() {
        return notifyMessageTableDao;
    }

    public RecommendUserInfoDao getRecommendUserInfoDao() {
        return recommendUserInfoDao;
    }

    public SessionListTableDao getSessionListTableDao() {
        return sessionListTableDao;
    }

    public VerifyInfoTableDao getVerifyInfoTableDao() {
        return verifyInfoTableDao;
    }

}
