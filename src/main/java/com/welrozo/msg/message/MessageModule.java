/*
 * Message module of the IM SDK. It builds a MessageBeanManager that holds the pool, action
 * wrapper, observables, message context, preferences and database manager, and hands each of these
 * out through thin getters. Incoming push payloads are parsed from JSON into message items or
 * send-status responses and broadcast to the observables. Both push flags return true, so the
 * module opts in to new messages and to send-progress updates.
 */
package com.welrozo.msg.message;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.AModule;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.msg.message.cache.UCSMessageContext;
import com.welrozo.msg.message.manager.MessageBeanManager;
import com.welrozo.msg.message.observer.MessageObservable;
import com.welrozo.msg.message.observer.SendMessageObservable;
import com.welrozo.msg.message.storage.db.MessageDaoManager;
import com.welrozo.msg.message.task.MessageActionWrapper;
import com.welrozo.msg.message.task.MessagePool;

import java.util.List;

public class MessageModule extends AModule {

    private MessageBeanManager mIMBeanManager;

    @Override
    protected void doBuildModule() throws Exception {
        // Every getter below dereferences this manager, so none of them may be called before the
        // module has been built.
        mIMBeanManager = new MessageBeanManager(mApplication, this);
    }

    public Application getApplication() {
        return mApplication;
    }

    //--------------获取manager方法集 start

    @Override
    protected MessagePool getTaskMarkPool() {
        return mIMBeanManager.getMessagePool();
    }

    @Override
    protected MessageActionWrapper getActionWrapper() {
        return mIMBeanManager.getMessageActionWrapper();
    }

    protected MessageObservable getMessageObservable() {
        return mIMBeanManager.getMessageObservable();
    }

    protected SendMessageObservable getSendMessageObservable() {
        return mIMBeanManager.getSendMessageObservable();
    }

    public UCSMessageContext getMessageContext() {
        return mIMBeanManager.getUCSMessageContext();
    }

    public ConfigSharedPreferencesManager getConfigSharedPreferencesManager(){
        return  mIMBeanManager.getConfigSharedPreferencesManager();
    }

    public MessageDaoManager getMessageDBManage(){
        return mIMBeanManager.getMessageDaoManager();
    }

    //--------------获取manager方法集 end


    @Override
    public void reset(){
        // Only the user ID changes, to -1; the manager and the objects it holds are kept.
        getMessageContext().setUid(-1L);
    }

    //--------------接收push处理消息 start

    /**
     * 【MessageModule】接受push消息处理
     *
     * @param messageType 消息模块类型
     * @param action      推送动作
     * @param message
     */
    @Override
    public void pushModuleMessageHandler(int messageType, int action, String message) {
        // Only message type 0 with action 1 is handled; any other type or action falls through,
        // and the payload is dropped.
        switch (messageType) {
            case 0:
                switch (action) {
                    case 1:
                        // The payload is parsed as a JSON list of message items; a parse error
                        // here is not caught, unlike in the send-status path.
                        List<UCSMessageItem> mUCSItemList = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(message,
                                new TypeToken<List<UCSMessageItem>>() {
                                }.getType());
                        getMessageObservable().notifyMessageObserver(mUCSItemList);
                        break;
                }
                break;
        }
    }

    /**
     * 接受push消息发送消息状态
     *
     * @param message
     */
    @Override
    protected void pushSendMessageProgressHandler(String message) {
        // Send-progress pushes go straight to the status parser below, which prints and swallows
        // any exception.
        sendMessagesStatus(message);
    }

    /**
     * 发送消息状态
     *
     * @param message
     */
    private void sendMessagesStatus(String message) {
        try {
            // Parses the payload as a send response wrapping one message item, then notifies the
            // general observable before the send-specific one; an exception at any point,
            // including in the first notify, skips the remaining steps and is only printed.
            SendMessageResponse<UCSMessageItem> mUCSMessageItem = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(message, new TypeToken<SendMessageResponse<UCSMessageItem>>() {
            }.getType());
            getMessageObservable().sendMessagesStatus(mUCSMessageItem);
            getSendMessageObservable().sendMessagesStatus(mUCSMessageItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------接收push处理消息 end


    /**
     * 是否接收接受push消息
     */
    @Override
    protected boolean isReceivePushMessage() {
        return true;
    }

    /**
     * 是否接受push发送消息状态
     */
    @Override
    protected boolean isReceivePushSendMessageProgress() {
        return true;
    }

}
