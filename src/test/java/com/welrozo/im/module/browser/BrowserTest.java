package com.welrozo.im.module.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 1 and 2 of the browser: a link opens in BrowserActivity, and a page calls the JS API. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void opensLinkWithTitleAndCloses() {
        open();
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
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
}
