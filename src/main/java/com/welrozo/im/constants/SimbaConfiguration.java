/*
 * Defines broadcast action names, storage folder names and version numbers, several of them
 * derived from the application package name at class load, and performs one-off startup setup. A
 * static block resolves the VoIP log directory when the class loads. initConfig then sets the base
 * storage path from the app name before choosing an update implementation from a
 * resource-configured channel. Because static fields read the application context, the class can
 * only load after that context exists.
 */
package com.welrozo.im.constants;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.brameto.versionUpdate.UpdateConfig;
import cn.brameto.versionUpdate.baidu.BaiduUpdateImpl;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.utils.helper.FileHelper;

import io.dcloud.R;

import java.io.IOException;

/**
 * @explain simba系统配置,如部分功能替代类
 */
public class SimbaConfiguration {

    public static final String SIMBA_BROAD_ACTION_NOTIFI = "cn.calnotra.activity.notifi";
    /**
     * Suffixing the package name keeps these actions distinct per installed app id; for example,
     * package "a.b" gives "a.b_IM".
     */
    public static final String SIMBA_BROAD_ACTION_IM = UCSChatApplication.mContext.getPackageName() + "_IM";
    public static final String SIMBA_BROAD_ACTION_MULTIPROCESS = UCSChatApplication.mContext.getPackageName() + "_FACEOUT";

    public static final String SIMBA_BROAD_ACTION_VOIP = UCSChatApplication.mContext.getPackageName() + "_CALL";

    public static final String SIMBA_BROAD_ACTION_VIDEOPHONE = UCSChatApplication.mContext.getPackageName() + "_VIDEOPHONE";

    public static final String SIMBA_BROAD_VOIP_REGIST = UCSChatApplication.mContext.getPackageName() + "_VOIPREGIST";
    public static final String SIMBA_BROAD_SIP_PROCESS = UCSChatApplication.mContext.getPackageName() + "_SIP_PROCESS";
    /**
     * No underscore separates the package name and suffix here, so package "a.b" yields
     * "a.bSIP_SAVE_RECORD"; receivers must match that exact string.
     */
    public static final String SIMBA_BROAD_SIP_SAVE_RECORD = UCSChatApplication.mContext.getPackageName() + "SIP_SAVE_RECORD";
    public static final String SIMBA_BROAD_ACTION_VOIP_CALL = "cn.calnotra.activity.action.voip.call";


    public static final int GUID_VERSION = 1;
    public static final String DEFAULT_BASE_PATH = UCSChatApplication.mContext.getPackageName();
    public static final String RECEIVEFILE_PATH = "receive file";
    public static final String OFFLINEFILE_PATH = "offline file";
    public static final String SHARESPACE_PATH = "share space file";
    public static final String VIDEO_PATH = "videos";
    public static final String VIDEO_SAVE_PATH = "video";
    /**
     * Stays null if resolving the VoIP directory throws IOException in the static block below.
     */
    public static String VOIP_LOGS;

    public static final int ORG_XML_UPDATE_VERSION = 1;
    public static final int VIDEOCALL_APP_VERSION = 1;

    public static final int DISCOVER_FUN_VERSION_CODE = 68;

    static {
        // Runs once at class load. The IOException is only printed, not rethrown, so class
        // initialization still succeeds.
        try {
            VOIP_LOGS = FileHelper.getVoipPath().getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean init = false;

    /**
     * @param context
     * @param mContext
     */
    public static void initConfig(Application context, Context mContext) {
        // Sets the storage base path to the app_name string from the io.dcloud resources, before
        // update setup runs; the Application argument is not consulted.
        FileHelper.setBasePath(mContext.getString(R.string.app_name));
        initUpdateImpl(mContext);
    }

    private static void enabledStrictMode() {
        // On API 9 and above, turns every detected thread-policy violation into a log entry
        // followed by a process crash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder() //
                    .detectAll() //
                    .penaltyLog() //
                    .penaltyDeath() //
                    .build());
        }
    }

    /**
     * 根据渠道选在升级方式
     *
     * @param mContext
     */
    private static void initUpdateImpl(Context mContext) {
        // The channel comes from an integer resource, so it is fixed per build: 1 selects the
        // Baidu update implementation and any other value the default init.
        int channel = mContext.getResources().getInteger(cn.brameto.activity.R.integer.update_channel);
        if (channel == 1) {
            UpdateConfig.init(mContext, new BaiduUpdateImpl());
        } else {
            UpdateConfig.init(mContext);
        }
    }
}
