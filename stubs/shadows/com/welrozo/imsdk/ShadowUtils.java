package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.utils, part of the stand-in for the native library
 * "imsdk" (see ImEngine): UUIDs.
 */

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.UUID;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.utils")
public class ShadowUtils {

    @Implementation
    protected static String createUUID() {
        return UUID.randomUUID().toString();
    }
}
