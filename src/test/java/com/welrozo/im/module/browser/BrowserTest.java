package com.welrozo.im.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.ShadowAmapSearch;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * A link opens in BrowserActivity once logged in, and a page calls the JS API; a signed
 * API runs only after the IM process grants it the jssdk authority: a page opens a chat with its text, and gets its
 * position.
 */
@RunWith(ScreensClosingTestRunner.class)
public class BrowserTest {

    private static final String URL = "http://127.0.0.1:8080/page.html";

    private BrowserActivity activity;
    private WebView page;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtras(BaseBrowserActivity.getStartThisActivityBundle(URL, "Page"));
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        BrowserFragment<?> fragment = (BrowserFragment<?>) activity.getSupportFragmentManager().findFragmentByTag(BrowserFragment.TAG);
        page = fragment.getBridgeWebView().getSystemWebView();
    }

    /** What the page's WebViewJavascriptBridge.callHandler sends to the native side. */
    private String callFromPage(String api, String data) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, api, data, "cb_1");
        ShadowLooper.idleMainLooper();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** The page's next answer after before (the check's result reaches the main thread from an io thread). */
    private String nextAnswer(String before) {
        ShadowWebView web = shadowOf(page);
        ImProcessStandIn.waitFor(() -> web.getLastEvaluatedJavascript() != null && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    /** The IM process's answer to getOpenJsSdkAuthorityByToken: apiName granted at createTime for 60 minutes. */
    private static String authority(String apiName, long createTime) {
        return "{\"result\":{\"jssdkToken\":\"tk\",\"createTime\":" + createTime + ",\"expirationTime\":60,\"nameList\":[\"" + apiName + "\"]}}";
    }

    /** The jssdk grant of api to user that the engine's server holds for the page's token "tk" (got by the page's own server). */
    @SuppressWarnings("unchecked")
    private static void grant(int user, String api) throws Exception {
        java.lang.reflect.Constructor<?> grant = Class.forName(ImEngine.class.getName() + "$Grant")
                .getDeclaredConstructor(int.class, ArrayList.class, long.class, long.class);
        grant.setAccessible(true);
        java.lang.reflect.Field grants = ImEngine.class.getDeclaredField("grants");
        grants.setAccessible(true);
        ((Map<String, Object>) grants.get(null)).put("tk",
                grant.newInstance(user, new ArrayList<>(Arrays.asList(api)), System.currentTimeMillis(), 60L));
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void opensLinkWithTitleAndCloses() throws Exception {
        // the page loads once a user is logged in (AUCSBrowserPresenter), with the user's token added
        ChatTestSupport.login();
        open();
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(URL + "?token="));
        TextView title = activity.findViewById(cn.brameto.activity.R.id.header_title);
        assertEquals("Page", title.getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void ordinaryPageShowsTheShareButton() throws Exception {
        // no URL is configured as forbidden to share, so a finished page offers sharing
        ChatTestSupport.login();
        open();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        View share = activity.findViewById(cn.brameto.activity.R.id.header_right1);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertTrue(share.isEnabled());
    }

    @Test
    public void pageCallsPublicApiAndGetsAnswer() throws Exception {
        open();
        String answer = callFromPage("openMyQRCode", "{}");
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._handleResponse(\"cb_1\""));
        assertTrue(answer, answer.contains("\\\"code\\\":200"));
        assertEquals(MyQRCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedApiWithoutDataIsRefused() throws Exception {
        open();
        String answer = callFromPage("ucs_getAppVersion", "");
        assertTrue(answer, answer.contains("\\\"code\\\":-201"));
    }

    @Test
    public void signedApiRunsOnlyWhileItsAuthorizationLasts() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        UCSChat.init(10086); // the user's database, as a login opens it (grants are kept there)
        open();
        String data = "{\"signature\":\"tk\"}";

        // granted two hours ago for 60 minutes: refused as expired
        callFromPage("ucs_getAppVersion", data);
        im.answer(im.await("getOpenJsSdkAuthorityByToken"), authority("ucs_getAppVersion", System.currentTimeMillis() - 2 * 3600 * 1000), 200, "ok");
        String expired = nextAnswer(null);
        assertTrue(expired, expired.contains("\\\"code\\\":501"));

        im.calls.clear();
        callFromPage("ucs_getAppVersion", data);
        im.answer(im.await("getOpenJsSdkAuthorityByToken"), authority("ucs_getAppVersion", System.currentTimeMillis()), 200, "ok");
        String granted = nextAnswer(expired);
        assertTrue(granted, granted.contains("\\\"code\\\":200"));
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void pageOpensAChatWithItsText() throws Exception {
        grant(ChatTestSupport.login(), "ucs_openChat");
        int peer = ChatTestSupport.account("secret2");
        open();
        callFromPage("ucs_openChat", "{\"signature\":\"tk\",\"sessionId\":\"" + peer + "\",\"sessionType\":1,\"content\":\"See you at five\"}");
        ImProcessStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        BaseChatActivity<?> screen = (BaseChatActivity<?>) Robolectric.buildActivity(BaseChatActivity.class, chat).setup().get();
        assertEquals("See you at five", ((EditText) screen.findViewById(cn.brameto.activity.R.id.mChatEditText)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void pageOpensALinkWithAPercentSign() throws Exception {
        grant(ChatTestSupport.login(), "ucs_navigateTo");
        open();
        String answer = nextAnswer(callFromPage("ucs_navigateTo", "{\"signature\":\"tk\",\"title\":\"Sale\",\"url\":\"http://127.0.0.1:8080/sale.html?off=50%\"}"));
        assertTrue(answer, answer.contains("\\\"code\\\":200"));
        BrowserActivity sale = Robolectric.buildActivity(BrowserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        BrowserFragment<?> fragment = (BrowserFragment<?>) sale.getSupportFragmentManager().findFragmentByTag(BrowserFragment.TAG);
        String loaded = shadowOf(fragment.getBridgeWebView().getSystemWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8080/sale.html?off=50%"));
    }

    /** The device's calendar: a table per first path segment, with the row id after it. */
    public static class DeviceCalendar extends ContentProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, name TEXT, account_name TEXT, account_type TEXT, calendar_displayName TEXT, visible INTEGER,"
                    + " calendar_color INTEGER, calendar_access_level INTEGER, sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)");
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, rrule TEXT,"
                    + " allDay INTEGER, hasAlarm INTEGER, eventTimezone TEXT)");
            db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            return uri.getPathSegments().size() > 1 ? "_id=" + uri.getLastPathSegment() : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void pageSavesTwoEventsAndRemovesOne() throws Exception {
        grant(ChatTestSupport.login(), "ucs_calendarEvent");
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        open();
        String saved = nextAnswer(callFromPage("ucs_calendarEvent", "{\"signature\":\"tk\",\"operation\":\"save\",\"title\":\"Review\","
                + "\"startDate\":1767258000000,\"endDate\":1767261600000,\"alarm\":10}"));
        assertTrue(saved, saved.contains("\\\"code\\\":200"));
        callFromPage("ucs_calendarEvent", "{\"signature\":\"tk\",\"operation\":\"save\",\"title\":\"Lunch\","
                + "\"startDate\":1767268800000,\"endDate\":1767272400000,\"alarm\":10}");
        ImProcessStandIn.waitFor(() -> DatabaseUtils.queryNumEntries(calendar.db, "events") == 2);

        callFromPage("ucs_calendarEvent", "{\"signature\":\"tk\",\"operation\":\"remove\",\"title\":\"Review\",\"startDate\":1767258000000}");
        ImProcessStandIn.waitFor(() -> DatabaseUtils.queryNumEntries(calendar.db, "events") < 2);
        assertEquals("Lunch", DatabaseUtils.stringForQuery(calendar.db, "SELECT title FROM events", null));
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void pageGetsItsPositionAndThePlaceThere() throws Exception {
        // a place that the map provider's search servers know, where the device is
        ShadowAmapSearch.hold("Bay Tower", "Harbour District", "2 Bay Road", 22.5431, 114.0579);
        grant(ChatTestSupport.login(), "ucs_getCurrentLocation");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.058);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        open();
        String answer = nextAnswer(callFromPage("ucs_getCurrentLocation", "{\"signature\":\"tk\"}"));
        assertTrue(answer, answer.contains("\\\"code\\\":200"));
        assertTrue(answer, answer.contains("\\\"latitude\\\":\\\"22.543\\\""));
        assertTrue(answer, answer.contains("\\\"title\\\":\\\"Bay Tower\\\""));
    }
}
