package com.welrozo.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.IResultReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCSContactsTest {

    private ImProcessStandIn im;

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
    }

    @Test
    public void friendRequestReachesImProcessAndItsAnswerComesBack() throws Exception {
        List<BaseContactsResponse> results = new ArrayList<>();
        UCSContacts.applyForFriend(null, 7, "hi from zhang", 3, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse result) {
                results.add(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        });
        ImProcessStandIn.Call call = im.await("applyForFriend");
        assertTrue(call.json, call.json.contains("hi from zhang") && call.json.contains("7"));
        im.answer(call, "", 200, "ok");
        ImProcessStandIn.waitFor(() -> !results.isEmpty());
        assertEquals(200, results.get(0).getCode());
    }

    @Test
    public void friendSyncNotificationReachesObservers() throws Exception {
        List<Object> told = new ArrayList<>();
        UCSContacts.getFriendObservable().registerObserver("list", (type, bean) -> told.add(type + ":" + bean));
        // 2 is the friend class of notifications, 0 friends removed
        im.push(2, 0, "[7,8]");
        ImProcessStandIn.waitFor(() -> !told.isEmpty());
        assertEquals(Arrays.asList("0:[7, 8]"), told);
    }
}
