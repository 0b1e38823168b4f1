package com.welrozo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.push.bean.SubscribePushByHuaWeiResultBean;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.bean.UnSubscribePushResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSPushTest {

    private static <R extends UCSResultBean> IResultReceiver<R> into(List<R> results) {
        return new IResultReceiver<R>() {
            @Override
            public void complete(R result) {
                results.add(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }

    @Test
    public void huaweiSubscriptionCarriesTheTokenAndUnsubscribeFollows() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        List<SubscribePushByHuaWeiResultBean> subscribed = new ArrayList<>();
        UCSPush.subscribePushByHuaWei("app-key", "hw-token", true, 1, 0, true, false, into(subscribed));
        ImProcessStandIn.Call call = im.await("subscribePushByHuaWei");
        assertTrue(call.json, call.json.contains("hw-token") && call.json.contains("app-key"));
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> !subscribed.isEmpty());
        assertEquals(200, subscribed.get(0).getCode());

        List<UnSubscribePushResultBean> unsubscribed = new ArrayList<>();
        UCSPush.unSubscribePush(into(unsubscribed));
        im.answer(im.await("unSubscribePush"), "", 200, "");
        ImProcessStandIn.waitFor(() -> !unsubscribed.isEmpty());
        assertEquals(200, unsubscribed.get(0).getCode());
    }

    @Test
    public void xiaomiAndOtherSubscriptionsGoUnderTheirOwnMethods() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        List<SubscribePushByXiaoMiResultBean> xiaomi = new ArrayList<>();
        UCSPush.subscribePushByXiaoMi("mi-app", "mi-token", true, 1, 0, true, false, into(xiaomi));
        ImProcessStandIn.Call call = im.await("subscribePushByXiaoMi");
        assertTrue(call.json, call.json.contains("mi-token") && call.json.contains("mi-app"));
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> !xiaomi.isEmpty());
        assertEquals(200, xiaomi.get(0).getCode());

        List<SubscribePushByOtherResultBean> other = new ArrayList<>();
        UCSPush.subscribePushOther("jg-app", "jg-token", true, 1, 0, true, false, into(other));
        call = im.await("subscribePushOther");
        assertTrue(call.json, call.json.contains("jg-token") && call.json.contains("jg-app"));
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> !other.isEmpty());
        assertEquals(200, other.get(0).getCode());
    }
}
