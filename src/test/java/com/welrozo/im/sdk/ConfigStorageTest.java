package com.welrozo.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;
import com.welrozo.im.sdk.handler.config.GetConfigsOnLoginBeforeTaskHandler;
import com.welrozo.im.sdk.storage.config.ConfigSharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Server addresses are settings: stored ones reach the engine, config lists from the server are stored. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowServiceHost.class)
public class ConfigStorageTest {

    @Test
    public void theStoredImServerIsTheOneTheEngineConnectsTo() {
        Application app = RuntimeEnvironment.getApplication();
        new ConfigSharedPreferencesManager().setCustomImService(app, "127.0.0.1:4100");

        SdkTestSupport.start();

        assertEquals("http://127.0.0.1:4100",
                IMRemoteServiceBinderHandler.getInstance().request(UCSAuthFunction.class.getName(), "getClientInfo", null));
    }

    @Test
    public void aCustomImServerWinsOverTheConfiguredOneUntilItIsCleared() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigSharedPreferencesManager settings = new ConfigSharedPreferencesManager();
        assertEquals(app.getString(R.string.custom_lgs_serverUrl), settings.getIMServer(app));

        settings.setString(app, "im_server", "127.0.0.1:4200");
        settings.setCustomImService(app, "127.0.0.1:4300");
        assertEquals("127.0.0.1:4300", settings.getIMServer(app));

        settings.setCustomImService(app, "");
        assertEquals("127.0.0.1:4200", settings.getIMServer(app));
    }

    @Test
    public void stunSettingCarriesModesAndAddress() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigSharedPreferencesManager settings = new ConfigSharedPreferencesManager();

        settings.setString(app, "aot_stun_addr", "2@5@127.0.0.1");
        assertEquals("127.0.0.1", settings.getStunServer(app));
        assertEquals("2", settings.getVideoMode(app));
        assertEquals("5", settings.getAudioMode(app));

        settings.setString(app, "aot_stun_addr", "127.0.0.2");
        assertEquals("127.0.0.2", settings.getStunServer(app));
        assertEquals("3", settings.getVideoMode(app));
    }

    @Test
    public void aConfigListFromTheServerIsStoredAndObserversAreTold() throws Exception {
        SdkTestSupport.start();
        ConfigModule module = UCSClient.getInstance().getService(ConfigService.class).getModule();
        boolean[] changed = new boolean[1];
        module.getConfigSharedPreferencesManager().addConfigChangeObserver(() -> changed[0] = true);

        Context context = module.getApplicationContent();
        String face = module.getConfigSharedPreferencesManager().getFaceImageUrl(context);

        new GetConfigsOnLoginBeforeTaskHandler(module).doCallback("[{\"urlType\":\"upload_offline_files_url\","
                + "\"url\":\"http://127.0.0.1:8080/upload\"},{\"urlType\":\"mb_upload_face_url\",\"url\":\"\"}]", 200, null);

        assertEquals("http://127.0.0.1:8080/upload", module.getConfigSharedPreferencesManager().getOfflineFileUploadUrl(context));
        // an entry without an address leaves the setting as it was
        assertEquals(face, module.getConfigSharedPreferencesManager().getFaceImageUrl(context));
        assertTrue(changed[0]);
    }

    @Test
    public void aRefusedConfigListIsReportedWithTheServersCode() throws Exception {
        SdkTestSupport.start();
        ConfigModule module = UCSClient.getInstance().getService(ConfigService.class).getModule();

        UCSResultBean<?> refused = new GetConfigsOnLoginBeforeTaskHandler(module).doCallback("", 500, "busy");

        assertEquals(500, refused.getCode());
        assertEquals("busy", refused.getMessage());
    }
}
