package com.welrozo.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrozo.im.sdk.communication.course.remote.function.account.user.UCSUserFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.UCSFriendFunction;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.ATaskMarkPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the engine announces reaches the modules of the UI side through IIMServiceCallback. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowServiceHost.class)
public class NotificationTest {

    /** A module of the UI side, as the contacts and session modules are: it takes the pushed notifications. */
    public static class ObserverService extends AService<ObserverModule> {
        @Override
        protected void doInitService() {
        }

        @Override
        protected ObserverModule doInitModule() {
            return new ObserverModule();
        }
    }

    public static class ObserverModule extends AModule {
        final List<String> pushed = new CopyOnWriteArrayList<>();

        @Override
        protected void doBuildModule() {
        }

        @Override
        public void reset() {
        }

        @Override
        protected ATaskMarkPool getTaskMarkPool() {
            return null;
        }

        @Override
        protected AActionWrapper getActionWrapper() {
            return null;
        }

        @Override
        protected boolean isReceivePushMessage() {
            return true;
        }

        @Override
        protected void pushModuleMessageHandler(int pushClass, int pushMethod, String message) {
            pushed.add(pushClass + "/" + pushMethod + " " + message);
        }
    }

    @Test
    public void loginAnnouncementsReachTheRegisteredModule() {
        SdkTestSupport.start();
        ObserverModule module = UCSClient.getInstance().getService(ObserverService.class).getModule();
        SdkTestSupport.register("13800000031", "Cal", "secret");
        module.pushed.clear();

        assertEquals(200, SdkTestSupport.login("13800000031", "secret").result.getCode());
        // the login's sync comes after the client took the login up, which asks for the user's info
        SdkTestSupport.request(UCSUserFunction.class, "getUserInfo", "{}");

        SdkTestSupport.await(() -> module.pushed.size() >= 2);
        assertTrue(module.pushed.toString(), module.pushed.stream().anyMatch(p -> p.startsWith("0/4 ")));
        assertTrue(module.pushed.toString(), module.pushed.stream().anyMatch(p -> p.startsWith("0/0 ")));
    }

    @Test
    public void userAndFriendSyncReachTheRegisteredModule() {
        SdkTestSupport.start();
        ObserverModule module = UCSClient.getInstance().getService(ObserverService.class).getModule();
        int uid = SdkTestSupport.register("13800000032", "Dee", "secret");
        SdkTestSupport.login("13800000032", "secret");
        module.pushed.clear();

        SdkTestSupport.request(UCSUserFunction.class, "editAvatar", "{\"avatar\":\"http://127.0.0.1/dee.png\"}");
        SdkTestSupport.request(UCSFriendFunction.class, "addFriendGroup", "Colleagues");

        SdkTestSupport.await(() -> module.pushed.contains("4/0 [" + uid + "]") && module.pushed.contains("2/3 [1]"));
    }
}
