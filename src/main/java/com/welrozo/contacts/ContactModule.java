/*
 * Contact module for the SDK. doBuildModule creates a ContactBeanManager, which then supplies the
 * task mark pool, the action wrapper and the friend, group and enterprise observables. Push
 * messages are routed by type to one observable, and reset destroys all three.
 */
package com.welrozo.contacts;

import com.welrozo.contacts.manager.ContactBeanManager;
import com.welrozo.contacts.observer.EnterObservable;
import com.welrozo.contacts.observer.FriendObservable;
import com.welrozo.contacts.observer.GroupObservable;
import com.welrozo.contacts.task.ContactsActionWrapper;
import com.welrozo.contacts.task.ContactsTaskMarkPool;
import com.welrozo.im.sdk.AModule;

public class ContactModule extends AModule {

    private ContactBeanManager mContactBeanManager;


    public ContactModule() {
    }

    /**
     * Needs doBuildModule to have run, since every observable comes from the manager it creates.
     */
    @Override
    public void reset() {
        getFriendObservable().destroy();
        getGroupObservable().destroy();
        getEnterObservable().destroy();
    }

    /**
     * Types other than 1, 2 and 3 are ignored.
     */
    @Override
    public void pushModuleMessageHandler(int type, int result, String resultMessage) {

        // 2: 好友, 3: 群组, 1: 企业
        if (type == 2) {
            getFriendObservable().notifyObserver(result, resultMessage);
        } else if (type == 3) {
            getGroupObservable().notifyObserver(result, resultMessage);
        } else if (type == 1) {
            getEnterObservable().notifyObserver(result, resultMessage);
        }
    }

    /**
     * Must run before any other method here, as all of them go through mContactBeanManager.
     */
    @Override
    protected void doBuildModule() throws Exception {
        mContactBeanManager = new ContactBeanManager();
    }

    /**
     * The pool and the wrapper come from the same manager, so the module's marks and actions share
     * one owner.
     */
    @Override
    protected ContactsTaskMarkPool getTaskMarkPool() {
        return mContactBeanManager.getContactTaskMarkPool();
    }

    @Override
    protected ContactsActionWrapper getActionWrapper() {
        return mContactBeanManager.getContactActionWrapper();
    }

    public FriendObservable getFriendObservable(){
        return mContactBeanManager.getFriendObservable();
    }

    public GroupObservable getGroupObservable(){
        return mContactBeanManager.getGroupObservable();
    }

    public EnterObservable getEnterObservable(){
        return mContactBeanManager.getEnterObservable();
    }

    @Override
    protected boolean isReceivePushMessage() {
        return true;
    }
}
