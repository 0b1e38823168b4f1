/*
 * Creates the collection module's objects on request for the inherited bean lookup. createBean
 * matches the requested class by identity and constructs it, fetching its dependencies through
 * getBean: asking for the action wrapper builds a CollectAction, which in turn builds a
 * CollectReqAction. The operation DAO gets its DAO manager through the module passed in. Classes
 * with no branch go to the parent's getBean, and the public getters are typed shortcuts over
 * getBean.
 */
package com.welrozo.collection.manager;

import android.app.Application;

import com.welrozo.collection.CollectModule;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.cache.UCSCollectContext;
import com.welrozo.collection.storage.dao.CollectOperationDao;
import com.welrozo.collection.storage.manager.CollectDaoManager;
import com.welrozo.collection.task.CollectActionWrapper;
import com.welrozo.collection.task.CollectTaskMarkPool;
import com.welrozo.im.sdk.manager.ABeanManager;

public class CollectBeanManager extends ABeanManager {
    /**
     * Module reference, used only to reach the DAO manager when building the operation DAO.
     */
    private CollectModule mCollectModule;
    /**
     * Application handed to the DAO manager's constructor.
     */
    private Application   mApplication;

    public CollectBeanManager(CollectModule collectModule, Application application) {
        mCollectModule = collectModule;
        mApplication = application;
    }

    @Override
    protected <T> T createBean(Class<T> clazz, String key) {
        // Each comparison checks class identity, so a subclass of these types matches no branch
        // and falls through to the parent.
        if (CollectActionWrapper.class == clazz) {
            return (T) new CollectActionWrapper(getCollectAction());
        }  else if (CollectAction.class == clazz) {
            return (T) new CollectAction(getCollectReqAction());
        } else if (CollectTaskMarkPool.class == clazz) {
            return (T) new CollectTaskMarkPool();
        } else if (CollectDaoManager.class == clazz) {
            return (T) new CollectDaoManager(mApplication);
        } else if (CollectOperationDao.class == clazz) {
            return (T) new CollectOperationDao(mCollectModule.getCollectDaoManager());
        } else if (CollectReqAction.class == clazz) {
            return (T) new CollectReqAction();
        } else if(UCSCollectContext.class == clazz) {
            return (T) new UCSCollectContext();
        }

        // No branch reads the key, and a class with no branch is resolved by the parent's getBean.
        return super.getBean(clazz);
    }

    public UCSCollectContext getCollectContext() {
        return getBean(UCSCollectContext.class);
    }

    private CollectReqAction getCollectReqAction() {
        return getBean(CollectReqAction.class);
    }

    public CollectAction getCollectAction() {
        return getBean(CollectAction.class);
    }

    public CollectActionWrapper getContactActionWrapper() {
        return getBean(CollectActionWrapper.class);
    }

    public CollectTaskMarkPool getContactTaskMarkPool() {
        return getBean(CollectTaskMarkPool.class);
    }

    public CollectDaoManager getCollectDaoManager() {
        return getBean(CollectDaoManager.class);
    }

    public CollectOperationDao getCollectDao() {
        return getBean(CollectOperationDao.class);
    }
}
