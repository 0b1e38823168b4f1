package com.welrozo.im.sdk;

import static com.welrozo.im.sdk.SdkTestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.welrozo.im.sdk.action.error.UCSActionException;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.page.UCSMyPageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.status.UCSStatusFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.UCSUserFunction;
import com.welrozo.im.sdk.communication.course.remote.function.collect.UCSCollectFunction;
import com.welrozo.im.sdk.communication.course.remote.function.config.UCSConfigFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.UCSEnterpriseFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.UCSFriendFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.UCSGroupFunction;
import com.welrozo.im.sdk.communication.course.remote.function.event.EventAppears;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.UCSBizNotifyFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.UCSMessageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.session.UCSSessionFunction;
import com.welrozo.im.sdk.communication.course.remote.function.power.UCSPowerFunction;
import com.welrozo.im.sdk.communication.course.remote.function.push.UCSPushFunction;
import com.welrozo.im.sdk.communication.course.remote.function.search.UCSSearchEngineFunction;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/** Requests from a module's service through IRequestIMService to the engine, and their results back. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowServiceHost.class)
public class RemoteRequestTest {

    @Before
    public void setUp() {
        SdkTestSupport.start();
    }

    @Test
    public void registrationAndLoginResultsReachTheReceiver() {
        int uid = SdkTestSupport.register("13800000021", "Ann", "secret");

        SdkTestSupport.Received login = SdkTestSupport.login("13800000021", "secret");

        assertEquals(200, login.result.getCode());
        assertEquals(uid, login.payload().get("uid").getAsInt());
    }

    @Test
    public void anEngineErrorReachesTheReceiverWithItsCode() {
        SdkTestSupport.Received login = SdkTestSupport.login("13899999999", "x");

        assertNull(login.error);
        assertNotEquals(200, login.result.getCode());
    }

    @Test
    public void aRequestThatGetsNoReqIdReachesTheReceiverAsAnError() {
        SdkTestSupport.Received unknownMethod = request(UCSAuthFunction.class, "noSuchMethod", "{}");
        assertEquals(-101, ((UCSActionException) unknownMethod.error).getExceptionCode());

        IMRemoteServiceBinderHandler.getInstance().setRemoteRequestService(null);
        SdkTestSupport.Received unbound = request(UCSAuthFunction.class, "getAuthorizedDevices", null);
        assertEquals(-1, ((UCSActionException) unbound.error).getExceptionCode());
    }

    @Test
    public void aRequestOfEachFunctionFamilyGetsItsResultFromTheEngine() {
        Object[][] families = {
                {UCSAuthFunction.class, "getAuthorizedDevices", null},
                {UCSUserFunction.class, "sendVerificationCodeForReg", "{\"account\":\"13800000022\"}"},
                {UCSStatusFunction.class, "getDeviceStatus", null},
                {UCSMyPageFunction.class, "getMultilingualGroupAppList", "{\"sId\":\"cityservice\",\"language\":\"en\"}"},
                {UCSFriendFunction.class, "getFriends", null},
                {UCSGroupFunction.class, "getUserGroups", null},
                {UCSMessageFunction.class, "getMessageRecord", "{\"sessionId\":10001,\"sessionType\":1,\"count\":20}"},
                {UCSSessionFunction.class, "sessionClearAllBadge", "{}"},
                {UCSBizNotifyFunction.class, "getNotifications", null},
                {UCSCollectFunction.class, "viewTags", null},
                {UCSConfigFunction.class, "getConfigs", null},
                {UCSSearchEngineFunction.class, "searchGroupName", "{\"keyword\":\"a\",\"limitCount\":5}"},
                {UCSPushFunction.class, "unSubscribePush", null},
                {UCSPowerFunction.class, "getOpenJsSdkAuthorityByToken", "token"},
                {EventAppears.class, "appearCaptureEvent", "{\"sId\":\"cityservice\",\"content\":\"x\",\"eventCode\":1}"},
        };
        for (Object[] family : families) {
            SdkTestSupport.Received received = request((Class<?>) family[0], (String) family[1], (String) family[2]);
            assertNull(family[0].toString(), received.error);
        }
    }

    @Test
    public void enterpriseRequestsAreRefusedUnlessTheClientStartedAsEnterprise() {
        assertEquals(-101, new SdkTestSupport.Action(UCSEnterpriseFunction.class).request("canCreateEnter", null));
    }
}
