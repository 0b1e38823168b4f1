/*
 * Builds the session module's objects on demand. createBean overrides the ABeanManager factory
 * hook and maps each requested class to a fresh constructor call. The public and private getters
 * all request beans through the inherited getBean. Dependencies are requested the same way while a
 * bean is built: the action wrapper asks for the session action, which asks for its four course
 * and local actions. The DAOs get their DAO manager and observable through the session module
 * instead.
 */
package com.welrozo.session.manager;

import android.app.Application;

import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.session.SessionModule;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.action.imp.course.BizCourseAction;
import com.welrozo.session.action.imp.course.SessionListCourseAction;
import com.welrozo.session.action.imp.local.BizLocalAction;
import com.welrozo.session.action.imp.local.SessionListLocalAction;
import com.welrozo.session.cache.UCSSessionContext;
import com.welrozo.session.observer.SessionObservable;
import com.welrozo.session.storage.db.dao.BizGroupDao;
import com.welrozo.session.storage.db.dao.BizTypeDao;
import com.welrozo.session.storage.db.dao.BusinessMsgDao;
import com.welrozo.session.storage.db.dao.EventTemplateDao;
import com.welrozo.session.storage.db.dao.RecommendFriendDao;
import com.welrozo.session.storage.db.dao.SessionListDao;
import com.welrozo.session.storage.db.dao.VerifyInfoDao;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.task.SessionActionWrapper;
import com.welrozo.session.task.SessionTaskMarkPool;

/**
 * @Description: 会话UI组件model
 */
public class SessionBeanManager extends ABeanManager {

    /**
     * This Application is passed to the beans that take one: the session-list local action, the
     * biz local action and the DAO manager.
     */
    private Application mApplication;
    /**
     * DAO branches get the DAO manager and the session observable from this module object rather
     * than from this manager's own getters.
     */
    private SessionModule mSessionModule;

    /**
     * Only stores both references; no bean is created until one is requested.
     */
    public SessionBeanManager(SessionModule sessionModule, Application application) {
        mApplication = application;
        mSessionModule = sessionModule;
    }

    /**
     * Desc: bean管控池管控类创建对象
     * @param clazz
     * @param arg
     * @param <T>
     * @return
     */
    @Override
    protected <T> T createBean(Class<T> clazz, String arg) {
        // Classes are matched by identity with ==, so a subclass of a listed type is not matched
        // and goes to the final branch.
        if (SessionActionWrapper.class == clazz) {
            // Building the wrapper first requests the session action, so asking for the wrapper
            // also pulls in the session action and its four actions.
            return (T) new SessionActionWrapper(getSessionAction(), mSessionModule);
        } else if (SessionTaskMarkPool.class == clazz) {
            return (T) new SessionTaskMarkPool();
        } else if (SessionAction.class == clazz) {
            // The argument order is session-list course, session-list local, biz course, then biz
            // local; swapping two arguments of the same kind would compile only if their types
            // match.
            return (T) new SessionAction(getSessionListCourseAction(), getSessionListLocalAction(), getBizCourseAction(), getBizLocalAction());
        } else if (SessionListCourseAction.class == clazz) {
            return (T) new SessionListCourseAction();
        } else if (SessionListLocalAction.class == clazz) {
            // Building the session-list local action also requests the session context bean.
            return (T) new SessionListLocalAction(mApplication, getSessionContext());
        } else if (BizCourseAction.class == clazz) {
            return (T) new BizCourseAction();
        } else if (BizLocalAction.class == clazz) {
            return (T) new BizLocalAction(mApplication);
        } else if (SessionObservable.class == clazz) {
            return (T) new SessionObservable();
        } else if (IMDaoManager.class == clazz) {
            return (T) new IMDaoManager(mApplication);
        } else if (BizTypeDao.class == clazz) {
            // Every DAO branch goes through mSessionModule.getIMDaoManager(), so each DAO receives
            // the manager the module hands out.
            return (T) new BizTypeDao(mSessionModule.getIMDaoManager());
        } else if (BizGroupDao.class == clazz) {
            return (T) new BizGroupDao(mSessionModule.getIMDaoManager());
        } else if (VerifyInfoDao.class == clazz) {
            return (T) new VerifyInfoDao(mSessionModule.getIMDaoManager());
        } else if (BusinessMsgDao.class == clazz) {
            return (T) new BusinessMsgDao(mSessionModule.getIMDaoManager());
        } else if (SessionListDao.class == clazz) {
            // The session-list DAO is the only DAO here that also receives the session observable.
            return (T) new SessionListDao(mSessionModule.getIMDaoManager(), mSessionModule.getSessionObservable());
        } else if (RecommendFriendDao.class == clazz) {
            return (T) new RecommendFriendDao(mSessionModule.getIMDaoManager());
        } else if (EventTemplateDao.class == clazz) {
            return (T) new EventTemplateDao(mSessionModule.getIMDaoManager());
        } else if (UCSSessionContext.class == clazz) {
            return (T) new UCSSessionContext();
        } else {
            // Any class not listed here is handed to the inherited getBean.
            return super.getBean(clazz);
        }
    }


    /**
     * 底层action对外不可见
     * 会话UI组件对外action
     * @return
     */
    public SessionActionWrapper getSessionActionWrapper() {
        return getBean(SessionActionWrapper.class);
    }

    /**
     * 会话UI组件任务管理对象
     * @return
     */
    public SessionTaskMarkPool getIMTaskPool(){
        return getBean(SessionTaskMarkPool.class);
    }

    /**
     * model的Action
     * @return
     */
    public SessionAction getSessionAction() {
        // Public, while the course and local actions below are private, so outside code reaches
        // those through SessionAction.
        return getBean(SessionAction.class);
    }

    /**
     * 获取会话内存行为
     * @return
     */
    private SessionListCourseAction getSessionListCourseAction() {
        // Handlers reach this action through SessionAction.getSessionListCourseAction rather than
        // through this getter.
        return getBean(SessionListCourseAction.class);
    }

    /**
     * 获取会话本地行为
     * @return
     */
    private SessionListLocalAction getSessionListLocalAction() {
        return getBean(SessionListLocalAction.class);
    }

    /**
     * 获取业务内存行为
     * @return
     */
    private BizCourseAction getBizCourseAction() {
        return getBean(BizCourseAction.class);
    }

    /**
     * 获取业务本地行为
     * @return
     */
    public BizLocalAction getBizLocalAction() {
        return getBean(BizLocalAction.class);
    }

    /**
     * im dao
     * @return
     */
    public IMDaoManager getIMDaoManager() {
        return getBean(IMDaoManager.class);
    }

    /**
     * 业务类型表操作类
     * @return
     */
    public BizTypeDao getBizTypeDao() {
        return getBean(BizTypeDao.class);
    }

    /**
     * 群组表操作类
     * @return
     */
    public BizGroupDao getBizGroupDao() {
        return getBean(BizGroupDao.class);
    }

    /**
     * 好友验证表操作类
     * @return
     */
    public VerifyInfoDao getVerifyInfoDao() {
        return getBean(VerifyInfoDao.class);
    }

    /**
     * 汇总消息表操作类
     * @return
     */
    public BusinessMsgDao getBusinessMsgDao() {
        return getBean(BusinessMsgDao.class);
    }

    /**
     * 事件模板表操作类
     * @return
     */
    public EventTemplateDao getEventTemplateDao() {
        return getBean(EventTemplateDao.class);
    }

    /**
     * 商名片表操作类
     * @return
     */
    public RecommendFriendDao getRecommendDao() {
        return getBean(RecommendFriendDao.class);
    }
    /**
     * 会话表操作类
     * @return
     */
    public SessionListDao getSessionListDao() {
        return getBean(SessionListDao.class);
    }

    /**
     * The same getter the module's DAO wiring relies on when building SessionListDao.
     */
    public SessionObservable getSessionObservable() {
        return getBean(SessionObservable.class);
    }

    /**
     * 会话上下文
     * @return
     */
    public UCSSessionContext getSessionContext() {
        return getBean(UCSSessionContext.class);
    }
}
