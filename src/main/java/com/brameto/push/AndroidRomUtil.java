/*
 * Detects which vendor ROM the device runs and reports system version details. isEMUI keeps its
 * answer in the static emuiInt (0 unknown, 1 yes, -1 no), so only the first call queries the
 * package manager and system properties. A device counts as EMUI when the com.huawei.hwid package
 * has a versionCode above 20401300, or when ro.build.version.emui parses to at least 5.1. isMIUI
 * looks for any of three MIUI build properties and falls back to RomUtil when reading them fails.
 * The remaining methods return Build fields.
 */
package com.brameto.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.welrozo.voip.utils.RomUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取android系统版本
 */
public class AndroidRomUtil {
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";;
    private static final String KEY_EMUI_VERSION_API_LEVEL = "ro.build.hw_emui_api_level";

    // 1：是emui系统，-1：不是emui系统
    private static int emuiInt = 0;

    /**
     * Returns the cached answer when emuiInt is 1 or -1, so the check runs once per process unless
     * it is still 0.
     */
    public static boolean isEMUI(Context aContext) {
        if (emuiInt == 1) {
            return true;
        } else if (emuiInt == -1) {
            return false;
        }
        try {
            int prevVersion = 0;
            PackageManager pm = aContext.getPackageManager();
            try {
                // If the package is absent, NameNotFoundException leaves prevVersion at 0, so only
                // the property check can then mark EMUI.
                PackageInfo pi = pm.getPackageInfo("com.huawei.hwid", 0);
                if (pi != null) {
                    prevVersion = pi.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            String emui_version = getEmuiVersion();
            // Example: a versionCode of 20401301 sets 1 without looking at the property; with
            // versionCode 0 and "EmotionUI_5.0", 5.0 is below 5.1, so the result is -1.
            if(prevVersion > 20401300) {
                emuiInt = 1;
            } else if (!TextUtils.isEmpty(emui_version) && compareEmuiVersion(emui_version)) {
                emuiInt = 1;
            } else {
                emuiInt = -1;
            }

            return emuiInt == 1 ? true : false;
        } catch (Exception e) {
            // A failure here, including NumberFormatException from a non-numeric version after the
            // underscore, stores -1, so later calls also answer false.
            emuiInt = -1;
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 比较emi版本号
     *
     * @param emui_version
     * @return
     */
    private static boolean compareEmuiVersion(String emui_version) {
        // The major and minor parts after the first underscore are parsed, e.g. "EmotionUI_5.1" gives 5.1, which is
        // at least 5.1. A value with no underscore gives false.
        return (emui_version.indexOf("_") != -1 ?
                Double.valueOf(majorMinor(emui_version.substring(emui_version.indexOf("_") + 1))) >= 5.1f  : false);
    }

    /**
     * Keeps the text up to the second dot: "9.1.0" becomes "9.1", while "5.1" and "10" are
     * returned unchanged.
     */
    private static String majorMinor(String version) {
        int first = version.indexOf('.');
        int second = first == -1 ? -1 : version.indexOf('.', first + 1);
        return second == -1 ? version : version.substring(0, second);
    }

    public static String getEmuiVersion() {
        String ret = "";
        Class<?>[] classes = new Class[] { String.class };
        Object[] value = new Object[] { KEY_EMUI_VERSION_CODE };
        try {
            // Calls the static android.os.SystemProperties.get(String) through reflection, so the
            // invoke target is ignored; any failure or empty value leaves "".
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Object object = SystemPropertiesClass.getDeclaredMethod("get", classes)
                    .invoke(SystemPropertiesClass, value);
            if (!TextUtils.isEmpty((String) object)) {
                ret = (String) object;
            }
        } catch (LinkageError e) {
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 读取系统属性
     *
     * @param property
     * @return
     */
    public static String getSystemProperty(String property) {
        BufferedReader reader = null;
        try {
            // Runs the getprop shell command and returns the first output line, which is null when
            // nothing is printed; an IOException returns null.
            Process process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String result = reader.readLine();
            reader.close();
            // Nulling the reader after the explicit close keeps the finally block from closing it
            // a second time.
            reader = null;
            return result;
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {}
            }
        }
        return null;
    }

    /**
     * 判斷是否是小米系统
     * @return true 为小米
     */
    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // True as soon as any one of the three MIUI keys is present.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return RomUtil.check("MIUI");
        }
    }

    /**
     * 判断是否 flyme系统
     * @return
     */
    public static boolean isFlyme() {
        return RomUtil.check("FLYME");
    }

    /**
     * android 系统版本号（没有进行小数分割）
     * @return
     */
    public static int getAndroidSysIntVersion() {
        // The API level as an integer, such as 28, rather than the release string.
        int sysVersion = Build.VERSION.SDK_INT;
        return sysVersion;
    }

    /**
     * android 系统版本号（没有进行小数分割）
     * @return
     */
    public static String getAndroidSysStringVersion() {
        String sysVersion = Build.VERSION.RELEASE;
        return sysVersion;
    }

    /**
     * 手机品牌-型号
     * @return
     */
    public static String getMobileBrand() {
        // Brand and model are joined by two spaces.
        String brand = Build.BRAND + "  " + Build.MODEL;
        return brand;
    }
}
