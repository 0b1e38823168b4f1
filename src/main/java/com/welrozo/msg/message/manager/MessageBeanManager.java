/*
 * Builds the message module's shared objects on request and exposes a typed getter for each.
 * createBean picks what to construct by comparing the requested Class. Every getter goes through
 * the base class's getBean, and so do the dependencies: the action wrapper needs the message
 * action, which in turn needs the course action and the local action. The Application passed in
 * reaches the course action and the database manager; the module reaches only the wrapper.
 */
package com.welrozo.msg.message.manager;

import android.app.Application;

import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;
import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.action.IMessageLocalAction;
import com.welrozo.msg.message.action.imp.MessageAction;
import com.welrozo.msg.message.action.imp.MessageCourseAction;
import com.welrozo.msg.message.action.imp.MessageLocalAction;
import com.welrozo.msg.message.cache.UCSMessageContext;
import com.welrozo.msg.message.observer.MessageObservable;
import com.welrozo.msg.message.observer.SendMessageObservable;
import com.welrozo.msg.message.storage.db.MessageDaoManager;
import com.welrozo.msg.message.task.MessageActionWrapper;
import com.welrozo.msg.message.task.MessagePool;

public class MessageBeanManager extends ABeanManager {
    private Application mApplication;
    private MessageModule mMessageModule;

    public MessageBeanManager(Application application, MessageModule module) {
        mApplication = application;
        mMessageModule = module;
    }

    /**
     * Types are matched by Class identity, so a subclass of a listed type is not built here. Each
     * cast to T holds because its branch is chosen only for exactly that class. The tag argument
     * is not consulted.
     */
    @Override
    protected <T> T createBean(Class<T> bean, String tag) {
        if (MessageActionWrapper.class == bean) {
            return (T) new MessageActionWrapper(getMessageAction(), mMessageModule);
        } else if (MessageCourseAction.class == bean) {
            return (T) new MessageCourseAction(mApplication);
        } else if (MessageLocalAction.class == bean) {
            return (T) new MessageLocalAction();
        } else if (MessagePool.class == bean) {
            return (T) new MessagePool();
        } else if (MessageObservable.class == bean) {
            return (T) new MessageObservable();
        } else if (SendMessageObservable.class == bean) {
            return (T) new SendMessageObservable();
        } else if (MessageAction.class == bean) {
            // Building a MessageAction first fetches its two collaborators through getBean, so
            // asking for the wrapper pulls in the whole chain: wrapper, then action, then the
            // course and local actions.
            return (T) new MessageAction(getMessageCourseAction(), getMessageLocalAction());
        } else if (UCSMessageContext.class == bean) {
            return (T) new UCSMessageContext();
        } else if (ConfigSharedPreferencesManager.class == bean) {
            return (T) new ConfigSharedPreferencesManager();
        } else if (MessageDaoManager.class == bean) {
            return (T) new MessageDaoManager(mApplication);
        } else {
            // Any class not listed above is handed to the base class's getBean.
            return super.getBean(bean);
        }
    }

    private MessageCourseAction getMessageCourseAction() {
        return getBean(MessageCourseAction.class);
    }

    /**
     * Returned as the IMessageLocalAction interface, although createBean builds a
     * MessageLocalAction.
     */
    public IMessageLocalAction getMessageLocalAction() {
        return getBean(MessageLocalAction.class);
    }

    public MessageAction getMessageAction() {
        return getBean(MessageAction.class);
    }

    public MessageActionWrapper getMessageActionWrapper() {
        return getBean(MessageActionWrapper.class);
    }

    public UCSMessageContext getUCSMessageContext() {
        return getBean(UCSMessageContext.class);
    }

    public ConfigSharedPreferencesManager getConfigSharedPreferencesManager() {
        return getBean(ConfigSharedPreferencesManager.class);
    }

    public MessagePool getMessagePool() {
        return getBean(MessagePool.class);
    }

    public MessageObservable getMessageObservable() {
        return getBean(MessageObservable.class);
    }

    public SendMessageObservable getSendMessageObservable() {
        return getBean(SendMessageObservable.class);
    }

    public MessageDaoManager getMessageDaoManager() {
        return getBean(MessageDaoManager.class);
    }
}
