/*
 * Account module for the SDK's module framework: doBuildModule creates one AccountBeanManager, and
 * every getter, including the task pool and action wrapper overrides, delegates to it, so none of
 * them may run before the build step has set the field. The module opts in to push messages and
 * forwards only those with module 4 and type 0 to the user-info observable. reset destroys that
 * same observable, again reached through the manager.
 */
package com.welrozo.account;

import com.welrozo.account.manager.AccountBeanManager;
import com.welrozo.account.observer.UserInfoChangeObservable;
import com.welrozo.account.storage.AccountSharePrefManager;
import com.welrozo.account.storage.db.AccountDao;
import com.welrozo.account.storage.db.AccountDaoManager;
import com.welrozo.account.task.AccountActionWrapper;
import com.welrozo.account.task.AccountTaskMarkPool;
import com.welrozo.im.sdk.AModule;

public class AccountModule extends AModule {
    private AccountBeanManager mAccountBeanManager;

    @Override
    public void reset() {
        // Reaches the observable through the manager, so reset also needs a built module.
        getUserInfoChangeObservable().destroy();
    }

    @Override
    protected void doBuildModule() throws Exception {
        mAccountBeanManager = new AccountBeanManager(this, mApplication);
    }

    @Override
    protected AccountTaskMarkPool getTaskMarkPool() {
        return mAccountBeanManager.getAccountTaskMarkPool();
    }

    @Override
    protected AccountActionWrapper getActionWrapper() {
        return mAccountBeanManager.getAccountActionWrapper();
    }

    public AccountSharePrefManager getAccountSharePrefManager() {
        return mAccountBeanManager.getAccountSharePrefManager();
    }

    public AccountDaoManager getAccountDaoManager() {
        return mAccountBeanManager.getAccountDaoManager();
    }

    public AccountDao getAccountDao() {
        return mAccountBeanManager.getAccountDao();
    }

    public UserInfoChangeObservable getUserInfoChangeObservable() {
        return mAccountBeanManager.getUserInfoObsevable();
    }

    @Override
    public void pushModuleMessageHandler(int module, int type, String data) {
        // Only the pair module 4, type 0 passes; every other push is dropped here, and the type
        // forwarded is therefore always 0, alongside the raw data string.
        if (module == 4 && type == 0) {
            getUserInfoChangeObservable().notifyObserver(type, data);
        }
    }

    @Override
    protected boolean isReceivePushMessage() {
        return true;
    }
}
