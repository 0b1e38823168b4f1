/*
 * Reads server and service addresses from a private SharedPreferences file, mapping each getter to
 * one key and a fallback that is an empty string, an app string resource or a fixed host value.
 * The IM server is resolved in two layers: a custom address written by setCustomImService wins,
 * and otherwise the stored IM_SERVER value or the resource default is used. The STUN entry is one
 * string that getStunServer, getVideoMode and getAudioMode each split on '@', and getStunPwd is
 * derived from the resolved STUN server. A per-instance list of ConfigChangeObserver objects is
 * notified only when changeConfig is called; no setter here calls it.
 */
package com.welrozo.im.sdk.storage.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.R;
import com.welrozo.im.sdk.manager.observer.ConfigChangeObserver;
import com.welrozo.im.sdk.storage.ASharedPreferencesManager;
import com.welrozo.im.sdk.utils.UCSBase64;
import com.welrozo.im.sdk.utils.UCSMD5Utils;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.Vector;

public class ConfigSharedPreferencesManager extends
        ASharedPreferencesManager {

    /**
     * Per-instance observer list, created in the constructor so the add, remove and clean methods
     * never meet null; Vector synchronizes each single call.
     */
    private Vector<ConfigChangeObserver> mConfigChangeObserverVector = null;

    private static final String FILE_NAME = "config_shared_preferences";

    private final static String CUSTOM_IM_SERVICE = "CUSTOM_IM_SERVICE";

    /**
     * An empty stored custom value means no override, which makes getIMServer fall back to
     * IM_SERVER.
     */
    private final static String CUSTOM_IM_SERVICE_DEFAULT_VALUE = "";

    // ucs 服务器
    private final static String IM_SERVER = "im_server";
    private final static String IM_SERVER_PORT = "im_server_port";
    private final static String IM_SERVER_URL = "im_server_url";


    public ConfigSharedPreferencesManager() {
        mConfigChangeObserverVector = new Vector<>();
    }

    @Override
    protected SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取IM服务器地址
     */
    public String getIMServer(Context context) {
        // Reads the custom override first; its default is empty, so an override that was never set
        // reads the same as one that was cleared.
        String im = getString(context, CUSTOM_IM_SERVICE, CUSTOM_IM_SERVICE_DEFAULT_VALUE);
        if (SDTextUtil.isEmpty(im)) {
            // 自定义的IM服务器为空,则返回配置值
            im = getString(context, IM_SERVER, context.getString(R.string.custom_lgs_serverUrl));
        }

        return im;
    }

    /**
     * 该方法用于保存自定义的IM服务器地址
     *
     * @param customImService 自定义的IMservice
     */
    public void setCustomImService(Context context, String customImService) {
        // Input that SDTextUtil.isEmpty rejects is stored as the empty default rather than
        // removing the key, which switches getIMServer back to its fallback.
        if (!SDTextUtil.isEmpty(customImService)) {
            setString(context, CUSTOM_IM_SERVICE, customImService);
        } else {
            setString(context, CUSTOM_IM_SERVICE, CUSTOM_IM_SERVICE_DEFAULT_VALUE);
        }
    }

    /**
     * voip地址
     */
    private static String VOIP_ADDR = "aot_voip_addr";

    private static String VOIP_TCP_ADDR = "aot_tcp_voip_addr";

    public String getVoipAddr(Context context) {
        // Shares the VOIP_TCP_ADDR key with getSipServer; only the fallback differs, the IM server
        // resource string here and a fixed host:port there.
        return getString(context, VOIP_TCP_ADDR, context.getString(R.string.custom_lgs_serverUrl));
    }


    /**
     * 获取文件上传路径(仓库)
     */
    private static String COMMAN_FILE_UPLOAD_PATH = "upload_offline_files_url";
    private static String COMMON_UPLOAD_FILE_URL = "upload_offline_files_url";

    public String getOfflineFileUploadUrl(Context context) {
        return getString(context, COMMAN_FILE_UPLOAD_PATH, "");
    }

    /**
     * 获取头像上传路径
     */
    private static String UPLOAD_FACEFILE_PATH = "mb_upload_face_url";

    public String getFaceImageUrl(Context context) {
        return getString(context, UPLOAD_FACEFILE_PATH, "");
    }

    /**
     * 获取多媒体图片上传路径
     */
    private static String MOBILEUPLOAD_PATH_URL = "mb_upload_path_url";

    public String getAudioVisualFileAndImageUrl(Context context) {
        return getString(context, MOBILEUPLOAD_PATH_URL, "");
    }

    /**
     * 获取aot更新的服务器地址
     */
    private static final String AOT_UPDATE_SERVER_URL = "android_update_server_url";

    public String getAotUpdateServerUrl(Context context) {
        return getString(context, AOT_UPDATE_SERVER_URL, "");
    }

    /**
     * 获取sip服务器
     */
    public String getSipServer(Context context) {
        return getString(context, VOIP_TCP_ADDR, "203.0.113.10:10277");
    }

    /**
     * STUN地址
     */
    private static String STUN_ADDR = "aot_stun_addr";

    public String getStunServer(Context context) {
        String stunServer = getString(context, STUN_ADDR, "203.0.113.10");
        if(stunServer.contains("@")) {//兼容STUN_ADDR只有单一地址的旧格式
            String[] serverInfo = stunServer.split("@");
            if (serverInfo.length >= 3) {
                return serverInfo[2];
            }
        }else if(stunServer.contains(".")){
            return stunServer;
        }

        // Reached for an '@' value with fewer than three parts, or for a value with neither '@'
        // nor '.'.
        return "203.0.113.10";
    }

    public String getVideoMode(Context context){
        // split drops trailing empty strings, so "@" or "@@" yields an empty array and the length
        // check sends them to the default "3", while "5@" yields ["5"] and returns "5".
        String stunServer = getString(context, STUN_ADDR, "203.0.113.10");
        if(stunServer.contains("@")) {
            //字符串格式：视频类型@语音类型@STUN地址@...
            String[] serverInfo = stunServer.split("@");
            if (serverInfo.length >= 1) {
                return serverInfo[0];
            }
        }
        // Also returned for the single-address format that has no '@'.
        return "3";
    }

    public String getAudioMode(Context context){
        String stunServer = getString(context, STUN_ADDR, "203.0.113.10");
        if(stunServer.contains("@")) {
            //字符串格式：视频类型@语音类型@STUN地址@...
            String[] serverInfo = stunServer.split("@");
            // Example: "5@" splits into one part only, so the audio mode falls back to "3" even
            // though a video mode was present.
            if (serverInfo.length >= 2) {
                return serverInfo[1];
            }
        }
        return "3"; //语音类型 默认3
    }

    /**
     * STUN地址密码
     */
    public String getStunPwd(Context context) {
        // Built from the resolved server, not the raw stored string, so the password follows
        // whatever getStunServer returns, its fixed default included; the text is passed through
        // get16LenghtMD5Lower and the result Base64-encoded.
        String stunIpEncode = getStunServer(context);
        stunIpEncode = UCSMD5Utils.get16LenghtMD5Lower(stunIpEncode);
        stunIpEncode = UCSBase64.encode(stunIpEncode);
        return stunIpEncode;
    }


    // 公众号管理地址
    private static String AOT_COPYRIGHT_URL = "aot_copyright_url";

    // 机构号管理地址
    private static String AOT_COPYRIGHT_REGORG_URL = "aot_copyright_regorg_url";


    /**
     * 政企直播地址
     */
    private static String MEDIAX_URL = "aot_mediax_server_url";


    /**
     * 视频会议地址
     */
    private static String VIDEO_MEETTING_URL = "video_meetting_url";


    /**
     * 移动办公配置http地址
     */
    private static String MB_VOTE_URL = "mb_vote_url";

    /**
     * 卫戍管家配置的地址
     */
    private static final String MB_ZHIHUI_BANSHI = "mb_zhihui_banshi";

    /**
     * 移动办公配置的http地址
     */
    private static final String MB_APPLICATION_URL_BY_ENTERPRISE = "aot_workdesk_url"; // 工作台
    private static final String MB_APPLICATION_NOENTER_URL = "mb_application_noenter_url"; // 个人应用
    private static final String MB_HUAXIAOMI_APP_URL = "mb_huaxiaomi_app_url";

    public String getMbZhihuiBanshi(Context context) {
        return getString(context, MB_ZHIHUI_BANSHI, "");
    }

    public String getPersonageApplicationUrl(Context context) {
        return getString(context, MB_APPLICATION_NOENTER_URL, "");
    }


    public String getEnterApplicationUrl(Context context) {
        return getString(context, MB_APPLICATION_URL_BY_ENTERPRISE, "");
    }

    /**
     * 视频会议指引
     */
    private static String MB_AUDIOCONFERENCE_GUIDE_URL = "mb_audioconference_guide_url";

    public String getgetAudioConferenceGuideUrl(Context context) {
        return getString(context, MB_AUDIOCONFERENCE_GUIDE_URL, "");
    }

    /**
     * UCS会议模块的URL地址
     */
    private static final String AOT_HDMEETING_API = "aot_hdmeeting_api";

    public String getHDMeetingUrl(Context context) {
        return getString(context, AOT_HDMEETING_API, "");
    }


    /**
     * 视频会议 websocket地址
     */
    private static String MB_AUDIOCONFERENCE_TM_WS_URL = "aot_audioconference_ws";

    public String getAudioConferenceTmWsUrl(Context context) {
        return getString(context, MB_AUDIOCONFERENCE_TM_WS_URL, "");
    }

    /**
     * 视频会议 模板
     */
    private static String MB_AUDIOCONFERENCE_TM_URL = "aot_audioconference_server_v3_url";

    public String getAudioConferenceTmUrl(Context context) {
        return getString(context, MB_AUDIOCONFERENCE_TM_URL, "");
    }

    /**
     * 移动办公视频会议国家的编号（phone现在是国家编号）
     */
    private final static String AOT_AUDIOCONFERENCE_CALLER_ID = "aot_audioconference_caller_id";

    public String getAudioConferenceCallerId(Context context) {
        return getString(context, AOT_AUDIOCONFERENCE_CALLER_ID, "");
    }


    /**
     * MB_JOIN_ORGANIZATION_URL is declared further down; a static field can be read from an
     * instance method whatever its declaration order.
     */
    public String getMBJoinEnterUrl(Context context) {
        return getString(context, MB_JOIN_ORGANIZATION_URL, "");
    }


    /**
     * 移动办公反馈和建议链接
     */
    private static String MB_BUG_FEEDBACK_URL = "mb_bug_feedback_url";

    /**
     * 移动办公学习相册地址
     */
    private static String MB_ALBUM_URL = "mb_album_url";

    /**
     * 移动办公加入组织
     */
    private static String MB_JOIN_ORGANIZATION_URL = "mb_join_organization_url";

    /**
     * 移动办公作业组件
     */
    private static String MB_HOMEWORK_URL = "mb_homework_url";

    private static String MB_BINDING_MOBILE_URL = "mb_binding_mobile_url";

    private static String MB_UNBINDING_MOBILE_URL = "mb_unbinding_mobile_url";

    //忘记账号
    private static String MB_FORGET_USERNAME_URL = "mb_forget_username_url";


    /**
     * 进入appcenter（应用中心）的初始地址(默认从这个地址进入)
     */
    private static String APPCENTER_CUSTOMIZATION_URL = "appcenter_customization_url";

    /**
     * 移动云盘文件服务器地址
     */
    private static String EOS_SERVICE_PATH = "eos_service_url";

    /**
     * 是否启动home部分内嵌web
     */
    private static String EMBEDED_SERVICE_PATH = "embeded_service_url";

    /**
     * 健康管家APP下载地址
     */
    private static String HDCOMM_DOWNLOAD_ANDROID = "hdcomm_download_android";

    // WAP汉语翻译
    private static String AOT_THRIFT_4ROAM_ADDR = "aot_thrift_4roam_addr";

    /**
     * 协同服务器
     */
    private static final String AOT_COLLEAGUE_SERVER_URL = "aot_colleague_server_url";

    /**
     * 协同服务器地址
     */
    public String getAssociatesServiceUrl(Context context) {
        return getString(context, AOT_COLLEAGUE_SERVER_URL, "");
    }

    /**
     * 空间服务器地址
     */
    private static String SPACE_SERVER_URL = "aot_space_server_url";

    public String getShareFileUrl(Context context) {
        return getString(context, SPACE_SERVER_URL, "");
    }

    /**
     * 不允许分享的浏览器url列表
     */
    private static final String AOT_FORBID_SHARE_URL = "aot_forbid_share_url";

    /**
     * 获取不允许分享的浏览器url
     */
    public String getBrowserHiddenShareBtnUrlList(Context context) {
        return getString(context, AOT_FORBID_SHARE_URL, "");
    }

    /**
     * Calls onChange on each registered observer in registration order and does nothing when the
     * list is empty; callers must invoke it themselves after writing new config.
     */
    public void changeConfig() {
        if (UCSTextUtils.isEmptyList(mConfigChangeObserverVector)) {
            return;
        }
        for (ConfigChangeObserver observer : mConfigChangeObserverVector) {
            observer.onChange();
        }
    }

    public void addConfigChangeObserver(ConfigChangeObserver observer) {
        // contains uses equals, so registering the same observer twice keeps one entry and it is
        // notified once per changeConfig.
        if (!mConfigChangeObserverVector.contains(observer))
            mConfigChangeObserverVector.add(observer);
    }

    public void removeConfigChangeObserver(ConfigChangeObserver observer) {
        // Null or unregistered observers are ignored rather than passed to remove.
        if (observer != null && mConfigChangeObserverVector.contains(observer))
            mConfigChangeObserverVector.remove(observer);
    }

    public void cleanConfigChangeObserver() {
        mConfigChangeObserverVector.clear();
    }
}
