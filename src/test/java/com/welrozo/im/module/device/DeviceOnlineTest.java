package com.welrozo.im.module.device;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.ImEngine;
import com.welrozo.imsdk.types.DeviceInfo;
import com.welrozo.imsdk.types.DeviceType;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: the devices on line, and with the account also on line on a PC, "log out the PC" puts the PC off line. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class DeviceOnlineTest {

    /** The devices the engine's server knows the logged-in account on. */
    @SuppressWarnings("unchecked")
    private static List<DeviceInfo> devicesOfTheAccount() throws Exception {
        Field current = ImEngine.class.getDeclaredField("current");
        current.setAccessible(true);
        Object account = current.get(null);
        Field devices = account.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        return (List<DeviceInfo>) devices.get(account);
    }

    /** The account safety screen lists the devices on line: here this one, marked as this machine. */
    @Test
    public void accountSafetyListsThisDevice() {
        SettingsActivity settings = loggedIn(newPhone(), SettingsActivity.class);
        settings.findViewById(R.id.set_layout_security).performClick();
        AccountActivity safety = Robolectric.buildActivity(AccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = safety.findViewById(R.id.mRvAccountSafetyOnlineDeviceList);
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.mTVOnlineDeviceThisMachine).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mTVOnlineDeviceDownLine).getVisibility());
    }

    @Test
    public void logoutPutsThePcOffLine() throws Exception {
        DeviceOnlineActivity activity = loggedIn(newPhone(), DeviceOnlineActivity.class);
        DeviceInfo pc = new DeviceInfo();
        pc.setDeviceId("pc-1");
        pc.setDeviceType(DeviceType.Windows);
        List<DeviceInfo> devices = devicesOfTheAccount();
        devices.add(pc);

        activity.findViewById(R.id.mBtnDeviceOnlineLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_clear).performClick();
        assertTrue(await(() -> activity.isFinishing() ? true : null));
        assertEquals(1, devices.size());
        assertEquals(DeviceType.Android, devices.get(0).getDeviceType());
    }
}
