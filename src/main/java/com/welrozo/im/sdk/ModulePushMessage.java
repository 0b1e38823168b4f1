package com.welrozo.im.sdk;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把远程服务推送的通知与消息发送进度分发给已建立的模块
 */
public class ModulePushMessage {

    private static volatile ModulePushMessage sInstance;

    private final CopyOnWriteArrayList<AModule> mModules = new CopyOnWriteArrayList<>();

    private ModulePushMessage() {
    }

    public static ModulePushMessage getInstance() {
        if (sInstance == null) {
            synchronized (ModulePushMessage.class) {
                if (sInstance == null) {
                    sInstance = new ModulePushMessage();
                }
            }
        }
        return sInstance;
    }

    public void putModule(AModule module) {
        mModules.addIfAbsent(module);
    }

    /**
     * 推送通知给所有模块，由各模块自己决定是否处理
     */
    public void pushModuleMessage(int pushClass, int pushMethod, String message) {
        for (AModule module : mModules) {
            module.pushModuleMessage(pushClass, pushMethod, message);
        }
    }

    /**
     * 推送消息发送进度给所有模块
     */
    public void pushModuleMessage(String message) {
        for (AModule module : mModules) {
            module.pushSendMessageProgress(message);
        }
    }
}
