package com.welrozo.im.module.device;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;
import com.welrozo.imsdk.types.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The devices on line, a second device of the account among them, which can be put off line from
 * the list; with the account also on line on a PC, "log out the PC" puts the PC off line.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class DeviceOnlineTest {

    /** The account safety screen of the account logged in from settings, once its list of devices on line came. */
    private static RecyclerView onlineDevices(SettingsActivity settings, int count) {
        settings.findViewById(R.id.set_layout_security).performClick();
        AccountActivity safety = Robolectric.buildActivity(AccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = safety.findViewById(R.id.mRvAccountSafetyOnlineDeviceList);
        await(() -> list.getAdapter().getItemCount() == count ? true : null);
        return list;
    }

    /** The row at position, scrolled to on the screen. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The account safety screen lists the devices on line: this one, marked as this machine, and a PC the account logged in on, which "off line" puts off line. */
    @Test
    public void secondDeviceIsListedAndPutOffLine() {
        String phone = newPhone();
        SettingsActivity settings = loggedIn(phone, SettingsActivity.class);
        ImEngine.loginElsewhere(phone, DeviceType.Windows, "pc-1", "Office PC");
        RecyclerView list = onlineDevices(settings, 2);
        View mine = row(list, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mTVOnlineDeviceThisMachine).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mTVOnlineDeviceDownLine).getVisibility());
        View pc = row(list, 1);
        assertEquals("Office PC", ((TextView) pc.findViewById(R.id.mNameTextView)).getText().toString());

        UserTouch.tap(pc.findViewById(R.id.mTVOnlineDeviceDownLine));
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        onlineDevices(settings, 1);
    }

    @Test
    public void logoutPutsThePcOffLine() {
        String phone = newPhone();
        DeviceOnlineActivity activity = loggedIn(phone, DeviceOnlineActivity.class);
        ImEngine.loginElsewhere(phone, DeviceType.Windows, "pc-1", "Office PC");

        UserTouch.tap(activity.findViewById(R.id.mBtnDeviceOnlineLogout));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_clear).performClick();
        assertTrue(await(() -> activity.isFinishing() ? true : null));
        onlineDevices(Robolectric.buildActivity(SettingsActivity.class).setup().get(), 1);
    }
}
