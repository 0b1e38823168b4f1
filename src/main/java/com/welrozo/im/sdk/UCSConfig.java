/*
 * Static facade over the ConfigService, which it fetches from the UCSClient singleton on every
 * call, so UCSClient.init must already have run. The string getters read values that the service's
 * ConfigSharedPreferencesManager has stored, using BaseApplication.mContext. The asynchronous
 * loaders either register the object the service returns as an observer on a caller's lifecycle
 * or, with no owner, simply start the request.
 */
package com.welrozo.im.sdk;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BaseApplication;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.config.UCSIndeustryInfoResponse;
import com.welrozo.im.sdk.bean.config.UCSVersionInfoResponse;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;

public class UCSConfig {

    /**
     * Nothing is cached here; each caller repeats the lookup through the ServiceManager.
     */
    private static ConfigService getConfigService() {
        return UCSClient.getInstance().getService(ConfigService.class);
    }

    /**
     * The callback fires on completion whatever the result bean holds, and also when loading
     * fails with an exception.
     */
    public static void loadLoginAfterConfigs(IGetLoginAfterComplete complete) {
        // The result bean and the exception are both dropped, so a caller cannot tell success from
        // failure; a null complete still runs the load and only skips the notification.
        getConfigService().getConfigsOnLoginAfter(new IResultReceiver() {
            @Override
            public void complete(UCSResultBean resultBean) {
                if (complete != null) {
                    complete.onComplete();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (complete != null) {
                    complete.onComplete();
                }
            }
        });
    }

    /**
     * 获取头像服务器地址
     *
     * @return
     */
    public static String getFaceImageUrl() {
        // Reads only the stored preference value and makes no network call here; the getters below
        // follow the same pattern, each reading one key.
        return getConfigService().getConfigSharedPreferencesManager().getFaceImageUrl(BaseApplication.mContext);
    }

    /**
     * APP升级服务器地址
     *
     * @return
     */
    public static String getAotUpdateServerUrl() {
        return getConfigService().getConfigSharedPreferencesManager().getAotUpdateServerUrl(BaseApplication.mContext);
    }

    /**
     * SIP服务器
     *
     * @return
     */
    public static String getSipServer() {
        return getConfigService().getConfigSharedPreferencesManager().getSipServer(BaseApplication.mContext);
    }

    /**
     * Stun服务器地址
     *
     * @return
     */
    public static String getStunServer() {
        return getConfigService().getConfigSharedPreferencesManager().getStunServer(BaseApplication.mContext);
    }

    /**
     * 视频通话模式
     *
     * @return
     */
    public static String getVideoMode() {
        return getConfigService().getConfigSharedPreferencesManager().getVideoMode(BaseApplication.mContext);
    }
    /**
     * 音频通话模式
     *
     * @return
     */
    public static String getAudioMode() {
        return getConfigService().getConfigSharedPreferencesManager().getAudioMode(BaseApplication.mContext);
    }
    /**
     * Stun密码
     *
     * @return
     */
    public static String getStunPwd() {
        return getConfigService().getConfigSharedPreferencesManager().getStunPwd(BaseApplication.mContext);
    }


    /**
     * 获取版本更新
     */
    public static void getLatestVersion(LifecycleOwner owner,IResultReceiver<UCSVersionInfoResponse> iResultReceiver) {
        // With an owner, the object returned by getLatestVersion is added as a lifecycle observer,
        // tying it to that owner's lifecycle; without one, the same request runs and its return
        // value is dropped.
        if (owner != null) {
            owner.getLifecycle().addObserver(getConfigService().getLatestVersion( iResultReceiver));
        } else {
            getConfigService().getLatestVersion(iResultReceiver);
        }
    }

    /**
     * 获取配置存储管理类
     *
     * @return
     */
    public static ConfigSharedPreferencesManager getConfigSharedPreferencesManager() {
        // Exposes the store itself for values that have no dedicated getter above.
        return getConfigService().getConfigSharedPreferencesManager();
    }


    /**
     * 获取所有行业信息
     */
    public static void getIndustry(LifecycleOwner owner, IResultReceiver<UCSIndeustryInfoResponse> iResultReceiver) {
        if (owner != null) {
            // Same owner or no-owner split as getLatestVersion, applied to the industry request.
            owner.getLifecycle().addObserver(getConfigService().getIndustrysOnLoginAfter(iResultReceiver));
        } else {
            getConfigService().getIndustrysOnLoginAfter(iResultReceiver);
        }
    }


}
