/*
 * Reacts to the DCloud core lifecycle. When the core is ready, it opens the SDK on that core,
 * requests all features and sets up the image loader with the application context. When core
 * initialization ends, it posts a CreatePlusAppEvent on the default EventBus, so subscribers
 * create the app only after the core has finished starting.
 */
package com.welrozo.im.module.browser.dcloud.plus;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.dcloud.event.CreatePlusAppEvent;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

import org.greenrobot.eventbus.EventBus;

public class PlusCoreListener implements ICore.ICoreStatusListener {

    private void init() {
    }

    @Override
    public void onCoreReady(io.dcloud.common.DHInterface.ICore pCore) {
        init();
        // 开放 SDK
        SDK.initSDK(pCore);
        // 申请资源
        SDK.requestAllFeature();
        //imageLoader配置参数
        ImageLoaderUtil.initImageLoaderL(UCSChatApplication.mContext);
    }

    @Override
    public void onCoreInitEnd(ICore pCore) {
        EventBus.getDefault().post(new CreatePlusAppEvent());
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }
}
