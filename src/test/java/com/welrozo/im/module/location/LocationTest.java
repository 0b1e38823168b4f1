package com.welrozo.im.module.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.brameto.base.widget.HeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: the user's place, picked on the map screen, is sent to a chat; tapping it shows it on the map. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class LocationTest {

    @Test
    public void pickedPlaceIsSentAndShown() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the chat's location function
        chat.startActivityForResult(new Intent(chat, LocationOverlayActivity.class), 3);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        LocationOverlayActivity map = Robolectric.buildActivity(LocationOverlayActivity.class, pick.intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ChatTestSupport.idle();
        ((HeaderView) map.findViewById(R.id.mHeaderView)).getHeaderRight1().performClick();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLLChatBg).performClick();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocationOverlayActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(31.25, shown.getDoubleExtra(LocationOverlayActivity.LATITUDE, 0), 0.001);
        Robolectric.buildActivity(LocationOverlayActivity.class, shown).setup();
    }
}
