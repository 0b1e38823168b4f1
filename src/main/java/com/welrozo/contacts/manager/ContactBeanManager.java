/*
 * Creates the contacts module's objects on request: createBean maps each listed class to a new
 * instance and hands any other class to the base manager. Dependencies are resolved through the
 * same getBean path. Asking for the wrapper pulls in ContactAction, which in turn pulls in the
 * friend, group and enterprise request actions. The public getters are typed shortcuts that all
 * route through getBean.
 */
package com.welrozo.contacts.manager;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.observer.EnterObservable;
import com.welrozo.contacts.observer.FriendObservable;
import com.welrozo.contacts.observer.GroupObservable;
import com.welrozo.contacts.task.ContactsActionWrapper;
import com.welrozo.contacts.task.ContactsTaskMarkPool;
import com.welrozo.im.sdk.manager.ABeanManager;

//联系人接口类
public class ContactBeanManager extends ABeanManager {
    /**
     * Classes are compared by identity, so a subclass of a listed type does not match any branch
     * here and goes to the base manager instead.
     */
    @Override
    protected <T> T createBean(Class<T> clazz, String userId) {
        //最外层工作类
        if(ContactsActionWrapper.class == clazz) {
            // The wrapper's ContactAction is not built inline but requested from getBean, so it is
            // produced through the ContactAction branch below.
            return (T) new ContactsActionWrapper(getContactAction());
        }
        //直接操作类
        else if(ContactAction.class == clazz) {
            // The three request actions are resolved through getBean in the order friend, group,
            // enterprise before ContactAction is constructed from them.
            return (T) new ContactAction(getFriendReqAction(), getGroupReqAction(), getEnterReqAction());
        }
        //任务类
        else if(ContactsTaskMarkPool.class == clazz){
            return (T) new ContactsTaskMarkPool();
        }else if(FriendReqAction.class == clazz){
            return (T) (new FriendReqAction());
        }else if(GroupReqAction.class == clazz) {
            return (T) new GroupReqAction();
        }else if(FriendObservable.class == clazz) {
            return (T) (new FriendObservable());
        }else if(GroupObservable.class == clazz) {  //群组的推送监听
            return (T) new GroupObservable();
        }else if(EnterObservable.class == clazz) {
            return (T) new EnterObservable();
        }else if(EnterpriseReqAction.class == clazz){
            return (T) new EnterpriseReqAction();
        }
        // Any class not listed above is handed to the base manager's getBean.
        return super.getBean(clazz);
    }

    //------------------ Get Base Action ----------------------------------

    private FriendReqAction getFriendReqAction() {
        return getBean(FriendReqAction.class);
    }

    private GroupReqAction getGroupReqAction() {
        return getBean(GroupReqAction.class);
    }

    private EnterpriseReqAction getEnterReqAction(){
        return getBean(EnterpriseReqAction.class);
    }

    //------------------ Get Module Action --------------------------------

    public ContactAction getContactAction(){
        return getBean(ContactAction.class);
    }

    //------------------ Get Wrapper or Task ------------------------------

    public ContactsActionWrapper getContactActionWrapper(){
        return getBean(ContactsActionWrapper.class);
    }

    public ContactsTaskMarkPool getContactTaskMarkPool(){
        return getBean(ContactsTaskMarkPool.class);
    }

    public FriendObservable getFriendObservable() {
        return getBean(FriendObservable.class);
    }

    public GroupObservable getGroupObservable() { return getBean(GroupObservable.class); }

    public EnterObservable getEnterObservable() {
        return getBean(EnterObservable.class);
    }
}
