/*
 * Builds the chat module's shared objects on request for the ABeanManager base. createBean picks a
 * constructor by exact class and supplies the application, the chat module or the BaseApplication
 * instance each one needs. The typed getters all go through getBean with a class literal, so
 * createBean is the single place that decides how each object is made. Classes it does not
 * recognise are passed back to the base class's getBean.
 */
package com.welrozo.im.manager;

import android.app.Application;

import com.brameto.base.BaseApplication;
import com.welrozo.im.UCSChatModule;
import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.action.imp.UCSChatGroupAction;
import com.welrozo.im.action.imp.UCSPowerAction;
import com.welrozo.im.action.imp.UCSShareFileHttpAction;
import com.welrozo.im.cache.CurrentUserEnterListCache;
import com.welrozo.im.cache.UCSChatContext;
import com.welrozo.im.cache.UserStatusListCache;
import com.welrozo.im.cache.VideoMeetingCache;
import com.welrozo.im.manager.audio.UCSAudioOutputManager;
import com.welrozo.im.manager.audio.UCSAudioPlayManager2;
import com.welrozo.im.manager.device.bluetooth.BluetoothDeviceManager;
import com.welrozo.im.manager.device.headphone.HeadsetInsertManager;
import com.welrozo.im.notification.NotificationMsg;
import com.welrozo.im.observer.UCSChatObserver;
import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.im.storage.UCSChatSharePrefManager;
import com.welrozo.im.storage.db.manager.UCSChatDaoManager;
import com.welrozo.im.task.UCSChatActionWrapper;
import com.welrozo.im.task.UCSChatTaskMarkPool;

/**
 * Bean管理者
 */
public class UCSChatBeanManager extends ABeanManager {
    /**
     * Passed to the DAO manager, the chat and share-file actions, and the headset, audio-play,
     * Bluetooth and audio-output managers.
     */
    private Application mApplication;
    /**
     * Passed to the chat action, the action wrapper and the share-file action.
     */
    private UCSChatModule mUCSChatModule;
    public UCSChatBeanManager(Application application,UCSChatModule ucsChatModule) {
        this.mApplication = application;
        this.mUCSChatModule = ucsChatModule;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T createBean(Class<T> clz, String flag) {
        if (UCSChatContext.class == clz) {
            return (T) new UCSChatContext();
        } else if (UserStatusListCache.class == clz) {
            return (T) new UserStatusListCache();
        } else if (UCSChatTaskMarkPool.class == clz) {
            return (T) new UCSChatTaskMarkPool();
        }else if (UCSChatActionWrapper.class == clz) {
            // getUCSIMAction goes back through getBean for UCSChatAction.class, so building the
            // wrapper also builds the chat action if needed.
            return (T) new UCSChatActionWrapper(getUCSIMAction(), mUCSChatModule);
        }else if (UCSChatObserver.class == clz) {
            return (T) new UCSChatObserver();
        } else if (UCSChatAction.class == clz) {
            return (T) new UCSChatAction(mUCSChatModule,mApplication);
        } else if (NotificationMsg.class == clz) {
            // NotificationMsg and both download managers are built with
            // BaseApplication.getInstance() instead of the stored application.
            return (T) new NotificationMsg(BaseApplication.getInstance());
        } else if (UCSChatDownloadManager.class == clz) {
            return (T) new UCSChatDownloadManager(BaseApplication.getInstance());
        } else if (UCSAudioDownloadManager.class == clz) {
            return (T) new UCSAudioDownloadManager(BaseApplication.getInstance());
        } else if (UCSFileUploadManager.class == clz) {
            return (T) new UCSFileUploadManager();
        } else if (UCSChatDaoManager.class == clz) {
            return (T) new UCSChatDaoManager(mApplication);
        } else if (CurrentUserEnterListCache.class == clz) {
            return (T) new CurrentUserEnterListCache();
        } else if (UCSChatSharePrefManager.class == clz) {
            return (T) new UCSChatSharePrefManager();
        } else if (UCSShareFileHttpAction.class == clz) {
            return (T) new UCSShareFileHttpAction(mUCSChatModule,mApplication);
        } else if (UCSPowerAction.class == clz) {
            return (T) new UCSPowerAction();
        } else if (UCSChatGroupAction.class == clz) {
            return (T) new UCSChatGroupAction();
        } else if (HeadsetInsertManager.class == clz) {
            return (T) new HeadsetInsertManager(mApplication);
        } else if (UCSAudioPlayManager2.class == clz) {
            return (T) new UCSAudioPlayManager2(mApplication);
        } else if (BluetoothDeviceManager.class == clz) {
            return (T) new BluetoothDeviceManager(mApplication);
        }else if (UCSAudioOutputManager.class == clz) {
            return (T) new UCSAudioOutputManager(mApplication);
        } else if (VideoMeetingCache.class == clz) {
            return (T) new VideoMeetingCache();
        }else {
            // Unrecognised classes are delegated to the base class's getBean.
            return super.getBean(clz);
        }
    }
    
    public UCSAudioDownloadManager getUCSAudioDownloadManager() {
        // Gives callers the keyed-observer download manager, a separate class from the one
        // getUCSChatDownloadManager returns.
        return getBean(UCSAudioDownloadManager.class);
    }
    
    
    public UCSChatTaskMarkPool getUCSChatTaskMarkPool() {
        return getBean(UCSChatTaskMarkPool.class);
    }
    
    /**
     * 获取IM操作类
     */
    public UCSChatActionWrapper getUCSChatActionWrapper() {
        return getBean(UCSChatActionWrapper.class);
    }
    
    public UCSChatAction getUCSIMAction() {
        // getUCSIMAction and getUCSChatAction both request UCSChatAction.class, so they reach the
        // same createBean branch.
        return getBean(UCSChatAction.class);
    }
    
    /**
     * 获取IMContext
     */
    public UCSChatContext getUCSChatContext() {
        return getBean(UCSChatContext.class);
    }

    /**
     * 获取IM操作类
     */
    public UCSChatAction getUCSChatAction() {
        return getBean(UCSChatAction.class);
    }
    
    public NotificationMsg getNotificationMsg() {
        return getBean(NotificationMsg.class);
    }
    
    /**
     * 获取下载管理者
     */
    public UCSChatDownloadManager getUCSChatDownloadManager() {
        return getBean(UCSChatDownloadManager.class);
    }
    
    public UCSFileUploadManager getUCSFileUploadManager() {
        return getBean(UCSFileUploadManager.class);
    }

    /**
     * 获取数据库管理
     */
    public UCSChatDaoManager getUCSChatDaoManager() {
        return getBean(UCSChatDaoManager.class);
    }
    
    /**
     * 获取IM事件监听
     */
    public UCSChatObserver getUCSChatObserver() {
        return getBean(UCSChatObserver.class);
    }

    public CurrentUserEnterListCache getCurrentUserEnterListCache() {
        return getBean(CurrentUserEnterListCache.class);
    }
    
    /**
     * 获取IM状态缓存集合
     */
    public UserStatusListCache getUserStatusListCache() {
        return getBean(UserStatusListCache.class);
    }

    /**
     * 获取IM设置相关的类
     */
    public UCSChatSharePrefManager getUCSChatSharePrefManager() {
        return getBean(UCSChatSharePrefManager.class);
    }

    public HeadsetInsertManager getHeadsetInsertManager(){
        return getBean(HeadsetInsertManager.class);
    }

    public UCSAudioPlayManager2 getUCSAudioPlayManager(){
        // Returns UCSAudioPlayManager2 from the audio package; createBean has no branch for
        // UCSAudioPlayManager.
        return getBean(UCSAudioPlayManager2.class);
    }

    public BluetoothDeviceManager getBluetoothDeviceManager(){
        return getBean(BluetoothDeviceManager.class);
    }

    public UCSAudioOutputManager getUCSAudioOutputManager(){
        return getBean(UCSAudioOutputManager.class);
    }

    public VideoMeetingCache getVideoMeetingCache(){
        return getBean(VideoMeetingCache.class);
    }
}
