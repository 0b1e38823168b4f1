/*
 * Module entry for collections. doBuildModule creates a CollectBeanManager, and the getters below
 * delegate to it for the task mark pool, action wrapper, context, DAO manager and operation DAO.
 * Those getters read a field that stays null until doBuildModule has run.
 */
package com.welrozo.collection;

import com.welrozo.collection.cache.UCSCollectContext;
import com.welrozo.collection.manager.CollectBeanManager;
import com.welrozo.collection.storage.dao.CollectOperationDao;
import com.welrozo.collection.storage.manager.CollectDaoManager;
import com.welrozo.collection.task.CollectActionWrapper;
import com.welrozo.collection.task.CollectTaskMarkPool;
import com.welrozo.im.sdk.AModule;

public class CollectModule extends AModule {

	private CollectBeanManager mContactBeanManager;
	
	@Override
	protected void doBuildModule() throws Exception {
		// The manager receives this module and the application, and its getters supply everything
		// the service reaches through this module.
		mContactBeanManager = new CollectBeanManager(this, mApplication);
	}

	@Override
	protected void pushModuleMessageHandler(int wapProtoHead, int pushProtoHead, String jsonData) {
	}

	@Override
	public void reset() {
	}

	@Override
	protected CollectTaskMarkPool getTaskMarkPool() {
		return mContactBeanManager.getContactTaskMarkPool();
	}

	@Override
	protected CollectActionWrapper getActionWrapper() {
		return mContactBeanManager.getContactActionWrapper();
	}

	public UCSCollectContext getCollectContext() {
		return mContactBeanManager.getCollectContext();
	}

	public CollectDaoManager getCollectDaoManager() {
		return mContactBeanManager.getCollectDaoManager();
	}

    public CollectOperationDao getCollectDao() {
        return mContactBeanManager.getCollectDao();
    }
}
