package com.welrozo.im.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Jobs 1 and 2 of the browser: a link opens in BrowserActivity once logged in, and a page calls the JS API; a signed
 * API runs only after the IM process grants it the jssdk authority.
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
        return ((ShadowWebView) shadowOf(page)).getLastEvaluatedJavascript();
    }

    /** The page's next answer after before (the check's result reaches the main thread from an io thread). */
    private String nextAnswer(String before) {
        ShadowWebView web = (ShadowWebView) shadowOf(page);
        ImProcessStandIn.waitFor(() -> web.getLastEvaluatedJavascript() != null && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    /** The IM process's answer to getOpenJsSdkAuthorityByToken: apiName granted at createTime for 60 minutes. */
    private static String authority(String apiName, long createTime) {
        return "{\"result\":{\"jssdkToken\":\"tk\",\"createTime\":" + createTime + ",\"expirationTime\":60,\"nameList\":[\"" + apiName + "\"]}}";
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
}
