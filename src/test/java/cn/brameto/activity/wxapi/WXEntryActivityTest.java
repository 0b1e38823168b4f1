package cn.brameto.activity.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brameto.base.eventbus.SDEventManager;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** WeChat's answer to a share opens WXEntryActivity, which reports a successful share to the IM process. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class) // the IM process is ImProcessStandIn's, as in the service-module tests
public class WXEntryActivityTest {

    private ImProcessStandIn im;
    private final ShareEventRequest request = new ShareEventRequest();

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
        request.setsId("sid-1");
        request.setUrl("http://127.0.0.1/shared");
        request.setEventCode(2);
        SDEventManager.postSticky(request);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(request);
    }

    private WXEntryActivity answer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aSuccessfulShareIsReported() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK);
        assertTrue(im.await("appearShareEvent").json.contains("http://127.0.0.1/shared"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledShareIsNotReported() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        ImProcessStandIn.idle();
        assertTrue(activity.isFinishing());
        assertFalse(im.calls.stream().anyMatch(call -> call.method.equals("appearShareEvent")));
    }
}
