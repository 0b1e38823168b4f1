package com.welrozo.voip.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells which vendor ROM the phone runs; the floating call views move differently on some of them.
 */
public class RomUtil {

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";

    private static String sName;

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean check(String rom) {
        if (sName == null) {
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                sName = ROM_MIUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                sName = ROM_EMUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
                sName = ROM_OPPO;
            } else if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
                sName = ROM_VIVO;
            } else if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.US).contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sName = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
            }
        }
        return sName.equals(rom);
    }

    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
