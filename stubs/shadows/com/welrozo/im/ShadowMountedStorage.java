package com.welrozo.im;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the device's shared storage (a device): Robolectric reports it as removed, a phone has it
 * mounted, and the program keeps its files there (FileHelper). Listed in robolectric.properties.
 */
@Implements(Environment.class)
public class ShadowMountedStorage extends ShadowEnvironment {

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
