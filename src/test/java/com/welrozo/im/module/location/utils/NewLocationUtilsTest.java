package com.welrozo.im.module.location.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.brameto.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The web page's "current location": one fix (or the permission error) reaches the listener set after creation. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class NewLocationUtilsTest {

    @Test
    public void oneFixReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final List<AMapLocation> got = new ArrayList<>();
        NewLocationUtils utils = new NewLocationUtils(app);
        utils.setLocationChangedListener(got::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals(0, got.get(0).getErrorCode());
        assertEquals(31.2, got.get(0).getLatitude(), 1e-6);
    }

    @Test
    public void missingPermissionIsReported() {
        final List<AMapLocation> got = new ArrayList<>();
        NewLocationUtils utils = new NewLocationUtils(RuntimeEnvironment.getApplication());
        utils.setLocationChangedListener(got::add);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, got.get(0).getErrorCode());
    }
}
