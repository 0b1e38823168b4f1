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
import android.widget.EditText;

import cn.brameto.activity.R;

import com.amap.api.maps.MapView;
import com.amap.api.services.ShadowAmapSearch;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.location.adapter.LocationAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageLocation;
import com.brameto.base.widget.HeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The user's place, picked on the map screen or found by name, is sent to a chat; tapping it shows it on the map. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class LocationTest {

    private final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

    /** The device finds itself at latitude, longitude. */
    private void deviceAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ChatTestSupport.idle();
    }

    /** The chat's location function: the map screen, picking; the device then finds itself at 31.25, 121.5. */
    private LocationOverlayActivity pick(BaseChatActivity<?> chat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        chat.startActivityForResult(new Intent(chat, LocationOverlayActivity.class), 3);
        LocationOverlayActivity map = Robolectric.buildActivity(LocationOverlayActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        deviceAt(31.25, 121.5);
        return map;
    }

    /** Taps the map screen's send button; the chat takes its result. */
    private static void send(BaseChatActivity<?> chat, LocationOverlayActivity map) {
        UserTouch.tap(((HeaderView) map.findViewById(R.id.mHeaderView)).getHeaderRight1());
        shadowOf(chat).receiveResult(map.getIntent(), Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void pickedPlaceIsSentAndShownWhereItWasSent() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        send(chat, pick(chat));

        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        // the device has moved on since
        deviceAt(31.3, 121.6);
        UserTouch.tap(ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mLLChatBg));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocationOverlayActivity.class.getName(), shown.getComponent().getClassName());
        LocationOverlayActivity map = Robolectric.buildActivity(LocationOverlayActivity.class, shown).setup().get();
        ChatTestSupport.idle();
        assertEquals(31.25, map.mLatitude, 0.001);
        assertEquals(121.5, map.mLongitude, 0.001);
    }

    @Test
    public void placeFoundByNameIsSent() throws Exception {
        // places that the map provider's search servers know
        ShadowAmapSearch.hold("Harbour Museum", "Bund District", "1 River Road", 31.2405, 121.4905);
        ShadowAmapSearch.hold("Hill Park", "North District", "8 Hill Road", 31.9, 121.9);
        ChatTestSupport.login();
        int peer = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(peer, 1);
        LocationOverlayActivity map = pick(chat);
        // nearby: the device's own place, then the museum
        RecyclerView places = map.findViewById(R.id.mRecyclerView);
        ChatTestSupport.await(() -> places.getAdapter().getItemCount() == 2);
        assertEquals("Harbour Museum", ((LocationAdapter) places.getAdapter()).getItem(1).title);
        // a tap on the museum's row centres the map on it
        places.scrollToPosition(1);
        ChatTestSupport.idle();
        UserTouch.tap(places.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mRLContent));
        assertEquals(31.2405, ((MapView) map.findViewById(R.id.mMapView)).getMap().getCameraPosition().target.latitude, 0.001);

        UserTouch.tap(map.findViewById(R.id.tv_search_map));
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        LocationSearchActivity searchScreen = Robolectric.buildActivity(LocationSearchActivity.class, search.intent).setup().get();
        ((EditText) searchScreen.findViewById(R.id.search_busi_et)).setText("Park");
        RecyclerView tips = searchScreen.findViewById(R.id.busi_listview);
        ChatTestSupport.await(() -> tips.getAdapter().getItemCount() == 1);
        UserTouch.tap(tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRLContent));
        shadowOf(map).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        ChatTestSupport.await(() -> "Hill Park".equals(((LocationAdapter) places.getAdapter()).getItem(0).title));
        send(chat, map);

        List<MessageItem> inbox = ChatTestSupport.inbox(peer);
        ChatTestSupport.await(() -> inbox.size() == 1);
        MessageLocation place = (MessageLocation) inbox.get(0).getContent();
        assertEquals("Hill Park", place.getTitle());
        assertEquals(31.9, place.getLatitude(), 0.001);
    }
}
