package cn.calnotra.activitys.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brameto.base.BaseApplication;
import com.brameto.push.PushServer;
import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Registration and messages from the stand-in push services reach the app through PushClient. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class PushReceiptTest {

    private final List<String> calls = new ArrayList<>();
    private final PushClient.PushRegisterReceiveListener listener = new PushClient.PushRegisterReceiveListener() {
        @Override public void startAotImService() { calls.add("start im"); }
        @Override public boolean subscribeMPS(String platform, String token, String packageName) {
            calls.add("subscribe " + platform + " " + !token.isEmpty());
            return true;
        }
        @Override public boolean undoSubscribeMPS(String platform, String flag, String packageName) {
            calls.add("unsubscribe " + platform);
            return true;
        }
        @Override public void registerReceived() { calls.add("registered"); }
    };

    /** A fresh client, as in a new process: an earlier test's app start may have registered already. */
    @Before
    public void setUp() throws Exception {
        Field instance = PushClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field init = PushServer.class.getDeclaredField("init");
        init.setAccessible(true);
        ((AtomicBoolean) init.get(null)).set(false);
    }

    @Test
    public void registrationAndMessagesReachTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PushClient client = PushClient.getInstance();
        client.registMiPush("mi-app-id", "mi-app-key");
        assertEquals("", client.getMiPushId());
        // not a Huawei or Xiaomi phone: registration goes through the Xiaomi service
        client.initPush(app, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("XO", client.pushPlatform);
        assertEquals("registered", calls.get(0));
        assertFalse(client.getMiPushId().isEmpty());

        client.subscribeMPS("10086");
        assertTrue(calls.contains("subscribe XO true"));

        // a Huawei token and a Huawei message
        Intent token = new Intent().putExtra(PushReceiver.EXTRA_KIND, PushReceiver.KIND_TOKEN)
                .putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1");
        new HuaweiRecevicer().onReceive(app, token);
        assertEquals("hw-token-1", client.getHwToken());
        Intent message = new Intent().putExtra(PushReceiver.EXTRA_KIND, PushReceiver.KIND_MESSAGE)
                .putExtra(PushReceiver.EXTRA_MESSAGE, "{\"type\":1}".getBytes(StandardCharsets.UTF_8));
        new HuaweiRecevicer().onReceive(app, message);
        assertTrue(calls.contains("start im"));

        // tapping the notification opens the app on its session page
        Intent opened = new Intent().putExtra(PushReceiver.EXTRA_KIND, PushReceiver.KIND_EVENT)
                .putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name());
        new HuaweiRecevicer().onReceive(app, opened);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".splash", splash.getAction());
        assertEquals("session", splash.getStringExtra(PushClient.JUMP_TO_PAGE_TYPE));

        client.unSubscribeMPS("10086");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("unsubscribe XO"));
        assertEquals(null, client.getMiPushId());
    }
}
