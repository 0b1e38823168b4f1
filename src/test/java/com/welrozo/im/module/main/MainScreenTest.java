package com.welrozo.im.module.main;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.account.AccountScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.about.AboutActivity;
import com.welrozo.im.module.call.DialActivity;
import com.welrozo.im.module.collection.CollectionListActivity;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.myself.MyselfFragment;
import com.welrozo.im.module.myself.widget.RecommendDialog;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.module.session.SessionListFragment;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.module.user.file.MyFileActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The main screen: its tabs, my page, the discover page. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MainScreenTest {

    @Test
    public void tabsSwitchThePage() {
        MainActivity main = loggedIn("13900003333", MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.mLLMainTab);
        assertEquals(5, tabs.getChildCount());
        assertNotNull(shown(main, SessionListFragment.class));

        UserTouch.tap(tabs.getChildAt(4));
        assertNotNull(shown(main, MyselfFragment.class));
    }

    /** My page, as its tab opens it. */
    private static MyselfFragment myPage(MainActivity main) {
        UserTouch.tap(((ViewGroup) main.findViewById(R.id.mLLMainTab)).getChildAt(4));
        return await(() -> shown(main, MyselfFragment.class));
    }

    /** The name line of my page's header (the header is the function list's first row). */
    private static TextView header(MyselfFragment page) {
        try {
            java.lang.reflect.Field field = MyselfFragment.class.getDeclaredField("mTVNikeName");
            field.setAccessible(true);
            return (TextView) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My page shows my name as registered; a tap on it opens my info. */
    @Test
    public void myPageShowsMyName() {
        MainActivity main = loggedIn("13900006666", MainActivity.class);
        MyselfFragment page = myPage(main);
        TextView name = await(() -> header(page).getText().length() > 0 ? header(page) : null);
        assertEquals("Alice", name.getText().toString());

        UserTouch.tap(name);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The icons on my page's title bar open my QR code and the settings. */
    @Test
    public void myPageIconsOpenTheQrCodeAndTheSettings() {
        MainActivity main = loggedIn(ContactsTestSupport.newPhone(), MainActivity.class);
        View page = myPage(main).getView();
        UserTouch.tap(page.findViewById(R.id.mIVCode));
        assertEquals(MyQRCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        UserTouch.tap(page.findViewById(R.id.mIVSettings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The entry of my page that reads text, swiped up to the middle of the page. */
    private static View entry(MyselfFragment page, String text) {
        RecyclerView groups = page.getView().findViewById(R.id.mRVFunction);
        View row = await(() -> {
            for (int i = 0; i < groups.getChildCount(); i++) {
                RecyclerView entries = groups.getChildAt(i).findViewById(R.id.mRVFunctionGroup);
                for (int j = 0; entries != null && j < entries.getChildCount(); j++) {
                    TextView title = entries.getChildAt(j).findViewById(R.id.menu_text_title);
                    if (text.contentEquals(title.getText())) return entries.getChildAt(j);
                }
            }
            return null;
        });
        NestedScrollView scroll = page.getView().findViewById(R.id.mBounceScrollView);
        int[] at = new int[2];
        int[] top = new int[2];
        row.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1] - scroll.getHeight() / 2);
        return row;
    }

    /**
     * Each entry of my page opens its screen; the work circle is refused to a user of no
     * enterprise (this start is no enterprise edition).
     */
    @Test
    public void myPageEntriesOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = loggedIn(ContactsTestSupport.newPhone(), MainActivity.class);
        MyselfFragment page = myPage(main);
        Object[][] opens = {
                {R.string.teleconference, NewConferenceMainActivity.class}, {R.string.dial_contacts, DialActivity.class},
                {R.string.minefilecatalogactivity_my_document, MyFileActivity.class},
                {R.string.collection, CollectionListActivity.class}, {R.string.settings, SettingsActivity.class},
                {R.string.about, AboutActivity.class}};
        for (Object[] entry : opens) {
            UserTouch.tap(entry(page, main.getString((int) entry[0])));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        UserTouch.tap(entry(page, main.getString(R.string.recommend_to_friend)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecommendDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // refused before the enterprise check while no feed server address is configured, or by it
        UserTouch.tap(entry(page, main.getString(R.string.work_circle)));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Arrays.asList(main.getString(R.string.loading_wait_please), main.getString(R.string.please_join_create_enter))
                .contains(ShadowToast.getTextOfLatestToast()));
    }
}
