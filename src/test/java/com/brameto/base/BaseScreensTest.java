package com.brameto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.raw.bean.LanguageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The base activity and fragment run with the stored language applied. */
@RunWith(ScreensClosingTestRunner.class)
public class BaseScreensTest {

    /** The smallest screen on ShowOneFragmentActivity: a frame that holds the fragments. */
    public static class HostActivity extends ShowOneFragmentActivity<BasePresenter> {
        final int containerId = View.generateViewId();
        final List<String> calls = new ArrayList<>();

        @Override
        public void doBeforeSetContentView(Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(containerId);
            setContentView(frame);
        }

        @Override protected int replayLayoutId() { return containerId; }
        @Override protected Fragment createFragment(String tag, Object object) { return new PageFragment(); }
        @Override protected void resetFragmentParameters(Fragment fragment, Object parameters) { calls.add("reset " + parameters); }
        @Override protected void initPresenter() { calls.add("presenter"); }
        @Override protected void initView() { calls.add("view"); }
        @Override protected void initData() { calls.add("data"); }
        @Override public void initListener() { calls.add("listener"); }
        @Override protected int getLayoutId() { return 0; }
        Fragment show(String tag, Object object) { return showFragment(tag, object); }
    }

    public static class PageFragment extends BaseFragment<BasePresenter> {
        boolean viewReady;
        @Override protected void initPresenter() { }
        @Override protected void initView() { viewReady = true; }
        @Override protected void initData() { }
        @Override public void initListener() { }
        @Override protected int getLayoutId() { return R.layout.dialog_custom_text; }
        @Override public void onBackPressed() { }
    }

    @Test
    public void activityAndFragmentRunInTheChosenLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // nothing chosen yet: the default of the language list
        assertEquals("zh", SDLanguageUtils.getInstance().getCurrentLanguage(app));
        SDLanguageUtils.getInstance().setCurrentLanguage(app, "en");

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals(List.of("presenter", "view", "data", "listener"), activity.calls);
        assertEquals("en", activity.getResources().getConfiguration().locale.getLanguage());

        PageFragment first = (PageFragment) activity.show("first", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.viewReady);
        assertNotNull(first.getView());
        assertEquals("en", first.getResources().getConfiguration().locale.getLanguage());

        activity.show("second", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isHidden());
        // showing a known tag again reuses the fragment with the new parameters
        activity.show("first", "again");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isHidden());
        assertTrue(activity.calls.contains("reset again"));
    }

    @Test
    public void languageListMarksTheCurrentLanguage() {
        SDLanguageUtils.getInstance().setCurrentLanguage(RuntimeEnvironment.getApplication(), "en");
        List<LanguageBean> list = SDLanguageUtils.getInstance().getLanguageBeanList(true);
        assertEquals(2, list.size());
        assertFalse(list.get(0).isSelect());
        assertEquals("en", list.get(1).getType());
        assertTrue(list.get(1).isSelect());
        // without marking, nothing is selected
        assertFalse(SDLanguageUtils.getInstance().getLanguageBeanList(false).get(1).isSelect());
    }
}
