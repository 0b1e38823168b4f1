/*
 * Creates the account module's objects on request, keyed by their exact class, and builds
 * composite objects from other beans. createBean constructs each known type. Dependencies such as
 * the four course actions inside AccountAction, or AccountDaoManager inside AccountDao, are
 * fetched through getBean inherited from ABeanManager. The typed getters are shortcuts over
 * getBean for callers and for the construction code here.
 */
package com.welrozo.account.manager;

import android.app.Application;

import com.welrozo.account.AccountModule;
import com.welrozo.account.action.IAccountAction;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.action.imp.course.MyPageCourseAction;
import com.welrozo.account.action.imp.course.StatusCourseAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.observer.UserInfoChangeObservable;
import com.welrozo.account.storage.AccountSharePrefManager;
import com.welrozo.account.storage.db.AccountDao;
import com.welrozo.account.storage.db.AccountDaoManager;
import com.welrozo.account.task.AccountActionWrapper;
import com.welrozo.account.task.AccountTaskMarkPool;
import com.welrozo.im.sdk.manager.ABeanManager;

public class AccountBeanManager extends ABeanManager {
	/**
	 * The Application is kept only so AccountDaoManager can be constructed with it.
	 */
	private Application mApplication;
	private AccountModule mAccountModule;
	
	public AccountBeanManager(AccountModule module,Application application){
		mApplication=application;
		mAccountModule=module;
	}
	
	/**
	 * Class matching uses == on Class objects, so a subclass or interface of a listed type never
	 * matches and falls to the last branch. The unchecked (T) casts hold because each branch
	 * builds exactly the class it tested.
	 */
	@Override
	protected <T> T createBean(Class<T> clazz,String userId) {

		if(AccountActionWrapper.class == clazz){
			// The wrapper is built around whatever getAccountAction returns, so asking for a
			// wrapper may also cause an AccountAction to be created.
			return (T) new AccountActionWrapper(this.getAccountAction());
		}else if(AccountAction.class == clazz){
			// The constructor arguments are, in order, AuthCourseAction, UserCourseAction,
			// StatusCourseAction and MyPageCourseAction, each obtained through getBean.
			return (T) new AccountAction(getAccountCourseAction(), getUserCourseAction(), getStatusCourseAction(), getMyPageCourseAction());
		}else if(AccountTaskMarkPool.class == clazz){
			return (T) new AccountTaskMarkPool();
		}else if(AccountSharePrefManager.class == clazz){
			return (T) new AccountSharePrefManager();
		} else if(AuthCourseAction.class == clazz){
			return (T) new AuthCourseAction();
		}else if(UserCourseAction.class == clazz){
			return (T) new UserCourseAction();
		}else if(StatusCourseAction.class == clazz){
			return (T) new StatusCourseAction();
		}else if(MyPageCourseAction.class == clazz){
			return (T) new MyPageCourseAction();
		}else if(AccountDaoManager.class ==clazz){
			return (T) new AccountDaoManager(mApplication);
		}else if(AccountDao.class ==clazz){
			// AccountDao depends on AccountDaoManager, which in turn needs mApplication.
			return (T) new AccountDao(this.getAccountDaoManager());
		} else if(UserInfoChangeObservable.class == clazz){
            return (T)new UserInfoChangeObservable();
        }
		else {
			// Any class not listed above is delegated to the parent's getBean.
			return super.getBean(clazz);
		}
	}
	/**
	 * Despite its name, this supplies the AuthCourseAction used as AccountAction's first
	 * constructor argument.
	 */
	private AuthCourseAction getAccountCourseAction(){
		return getBean(AuthCourseAction.class);
	}
	private UserCourseAction getUserCourseAction(){
		return getBean(UserCourseAction.class);
	}
	private StatusCourseAction getStatusCourseAction(){
		return getBean(StatusCourseAction.class);
	}
	private MyPageCourseAction getMyPageCourseAction(){
		return  getBean(MyPageCourseAction.class);
	}
	/**
	 * Callers get the IAccountAction interface, backed by the AccountAction class built in
	 * createBean.
	 */
	public IAccountAction getAccountAction() {
		return getBean(AccountAction.class);
	}
	public AccountActionWrapper getAccountActionWrapper(){
		return getBean(AccountActionWrapper.class);
	}
	public AccountTaskMarkPool getAccountTaskMarkPool(){
		return getBean(AccountTaskMarkPool.class);
	}
	public AccountSharePrefManager getAccountSharePrefManager(){
		return getBean(AccountSharePrefManager.class);
	}
	
	public AccountDaoManager getAccountDaoManager(){
		return getBean(AccountDaoManager.class);
	}
	public AccountDao getAccountDao(){
		return getBean(AccountDao.class);
	}

	public UserInfoChangeObservable getUserInfoObsevable(){return getBean(UserInfoChangeObservable.class);}
}
