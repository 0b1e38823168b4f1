package com.welrozo.im.module.settings;

import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDLanguageUtils;
import com.welrozo.im.UserTouch;
import com.brameto.base.utils.raw.bean.LanguageBean;
import com.welrozo.im.WelcomeActivity;
import com.welrozo.im.module.settings.adapter.LanguageAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.utils.NoDisturbingUtil;
import com.welrozo.im.utils.SharePrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The language, no-disturbing, privacy and auxiliary-function settings. */
@RunWith(ScreensClosingTestRunner.class)
public class SettingsTest {

    /** Opened from the settings' language row; the header's "Done" shows and saves the choice. */
    @Test
    public void chosenLanguageIsSavedAndTheProgramRestarts() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        UserTouch.tap(settings.findViewById(R.id.mLLLanguage));
        SetLanguageActivity activity = Robolectric.buildActivity(SetLanguageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        List<LanguageBean> languages = ((LanguageAdapter) list.getAdapter()).getData();
        assertTrue(languages.size() > 1);
        int other = languages.get(0).isSelect() ? 1 : 0;
        UserTouch.tap(list.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.mTVLanguage));
        UserTouch.tap(activity.findViewById(R.id.header_right1));

        assertEquals(languages.get(other).getType(), SDLanguageUtils.getInstance().getCurrentLanguage(activity));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowServiceHost.class)
    public void noDisturbingSwitchIsKeptAndHidesTheTimes() {
        NoDisturbingUtil.getInstance().clear();
        NoDisturbingActivity activity = loggedIn(newPhone(), NoDisturbingActivity.class);
        View times = activity.findViewById(R.id.nodisturbing_layout_time);
        boolean on = NoDisturbingUtil.getInstance().isNoDisturbingSwitch();
        assertEquals(on, times.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.nodisturbing_checkbox_no_disturbing).performClick();
        assertEquals(!on, NoDisturbingUtil.getInstance().isNoDisturbingSwitch());
        assertEquals(!on, times.getVisibility() == View.VISIBLE);
    }

    @Test
    public void privacySwitchKeepsTheRecommendation() {
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        boolean recommend = SharePrefs.getRecommand(activity);
        activity.findViewById(R.id.swb_open_recommand).performClick();
        assertEquals(!recommend, SharePrefs.getRecommand(activity));
    }

    @Test
    public void clearImageCacheEmptiesTheFolder() throws Exception {
        File image = new File(FileHelper.getImagePath(), "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        AuxiliaryFunctionActivity activity = Robolectric.buildActivity(AuxiliaryFunctionActivity.class).setup().get();
        assertNotEquals("0B", ((android.widget.TextView) activity.findViewById(R.id.auxiliary_image_size_tv)).getText().toString());

        UserTouch.tap(activity.findViewById(R.id.auxiliary_layout_clear_imagecache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_clear).performClick();
        assertFalse(image.exists());
    }
}
