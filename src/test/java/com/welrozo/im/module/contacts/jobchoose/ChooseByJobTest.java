package com.welrozo.im.module.contacts.jobchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welrozo.im.module.browser.BaseBrowserActivity;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.jobchoose.fragment.ChooseJobFragment;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 5, choosing by job: a page's choosePostUser request, through the browser's JS bridge
 * (ChoosePostUserHandler), opens ChooseJobContactsByJsActivity; the chosen users, their names
 * filled in, go back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChooseByJobTest {

    private static ChooseJobContactsByJsActivity open(String request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseJobContactsByJsActivity.class)
                .putExtras(ChooseJobContactsByJsActivity.getForJsJobChooseIntentBundle(request));
        return opened(Robolectric.buildActivity(ChooseJobContactsByJsActivity.class, intent));
    }

    /** Taps the header's confirm in the chooser's department page. */
    private static void done(ChooseJobContactsByJsActivity choose) {
        View page = choose.getSupportFragmentManager().findFragmentByTag(ChooseJobFragment.TAG).getView();
        ((HeaderView) page.findViewById(R.id.mContactsHeaderView)).getHeaderRight1().performClick();
    }

    /** A page in BrowserActivity calls choosePostUser through the JS bridge; returns the chooser it opens. */
    private static ChooseJobContactsByJsActivity openFromPage(BrowserActivity browser, String request) throws Exception {
        Object bridge = shadowOf(page(browser)).getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "choosePostUser", request, "cb_1");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(browser).getNextStartedActivityForResult().intent;
        return opened(Robolectric.buildActivity(ChooseJobContactsByJsActivity.class, started));
    }

    /** Hands the closed chooser's result back to the browser; returns the page's answer (the bridge's JSON). */
    private static JSONObject answer(BrowserActivity browser, ChooseJobContactsByJsActivity choose) throws Exception {
        ShadowActivity closed = shadowOf(choose);
        shadowOf(browser).receiveResult(choose.getIntent(), closed.getResultCode(), closed.getResultIntent());
        String js = shadowOf(page(browser)).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleResponse(\"cb_1\",";
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject(new JSONObject("{\"a\":" + js.substring(prefix.length(), js.length() - 2) + "}").getString("a"));
    }

    private static WebView page(BrowserActivity browser) {
        BrowserFragment<?> fragment = (BrowserFragment<?>) browser.getSupportFragmentManager().findFragmentByTag(BrowserFragment.TAG);
        return fragment.getBridgeWebView().getSystemWebView();
    }

    private static final List<ActivityController<ChooseJobContactsByJsActivity>> CHOOSERS = new ArrayList<>();

    private static ChooseJobContactsByJsActivity opened(ActivityController<ChooseJobContactsByJsActivity> chooser) {
        CHOOSERS.add(chooser.setup());
        return chooser.get();
    }

    private ActivityController<BrowserActivity> mBrowser;

    private BrowserActivity browser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtras(BaseBrowserActivity.getStartThisActivityBundle("http://127.0.0.1:8080/page.html", "Page"));
        mBrowser = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        return mBrowser.get();
    }

    /** The browser's page stays registered for logins and settings until it closes: closed after each test. */
    @After
    public void closeBrowser() {
        if (mBrowser != null) {
            mBrowser.pause().stop().destroy();
        }
        for (ActivityController<ChooseJobContactsByJsActivity> chooser : CHOOSERS) {
            chooser.pause().stop().destroy();
        }
        CHOOSERS.clear();
    }

    @Test
    public void pageGetsTheChosenUsersWithNames() throws Exception {
        int bob = ContactsTestSupport.annAndBob();
        BrowserActivity browser = browser();

        ChooseJobContactsByJsActivity choose = openFromPage(browser, "{\"entId\":30001,\"max\":5,\"selectedUsers\":[{\"id\":" + bob
                + ",\"departmentId\":\"7\"}]}");
        ContactsTestSupport.waitFor(() -> "Bob".equals(choose.mSelectedJobUser.values().iterator().next().getName()));
        done(choose);
        ContactsTestSupport.waitFor(choose::isFinishing);

        JSONObject answer = answer(browser, choose);
        assertEquals(200, answer.getInt("code"));
        assertEquals(1, answer.getJSONObject("result").getInt("userCount"));
        JSONObject user = answer.getJSONObject("result").getJSONArray("selectedUsers").getJSONObject(0);
        assertEquals(bob, user.getInt("id"));
        assertEquals("7", user.getString("departmentId"));
        assertEquals("Bob", user.getString("name"));
    }

    @Test
    public void badRequestsCloseWithAnEmptyResultThePageGetsAsMinusOne() throws Exception {
        // the required users leave none to choose
        ChooseJobContactsByJsActivity full = open("{\"entId\":30001,\"max\":1,\"requiredUsers\":[{\"id\":5}]}");
        assertTrue(full.isFinishing());
        assertEquals(full.getString(R.string.error_about_choosable_number), ShadowToast.getTextOfLatestToast());
        assertEquals("", shadowOf(full).getResultIntent().getStringExtra(ChooseJobContactsByJsActivity.CALLBACK_PARAMETER_RESULT_DATA));
        // no enterprise named, asked by a page
        BrowserActivity browser = browser();
        ChooseJobContactsByJsActivity noEnter = openFromPage(browser, "{\"max\":3}");
        assertTrue(noEnter.isFinishing());
        assertEquals(noEnter.getString(R.string.web_result_code_parameter_error), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, answer(browser, noEnter).getInt("code"));
    }

    @Test
    public void nothingChosenKeepsTheChooserOpen() {
        ChooseJobContactsByJsActivity choose = open("{\"entId\":30001,\"max\":3}");
        done(choose);
        assertEquals(choose.getString(R.string.please_choose_user), ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }
}
