package com.welrozo.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/** UCSClient.init binds the hook service, which binds the IM remote service and starts the engine. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowServiceHost.class)
public class UCSClientTest {

    @Test
    public void initConnectsTheRemoteServiceAndListsTheModules() {
        boolean[] listed = new boolean[1];
        SdkTestSupport.start(new IInitReceiver() {
            @Override
            public void initModuleList() {
                listed[0] = UCSClient.getInstance().getService(ConfigService.class) != null;
            }

            @Override
            public void replayInitIm() {
            }
        });

        assertTrue(listed[0]);
        // The engine was started with the IM server from the settings, and answers through the bridge.
        assertEquals("http://127.0.0.1:4001",
                IMRemoteServiceBinderHandler.getInstance().request(UCSAuthFunction.class.getName(), "getClientInfo", null));
        assertNotNull(UCSClient.getInstance().getService(ConfigService.class).getConfigSharedPreferencesManager());
    }
}
