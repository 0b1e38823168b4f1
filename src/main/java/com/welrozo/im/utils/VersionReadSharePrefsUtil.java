/*
 * Reads and writes flags in SharePrefs that control one-time guides and forced updates. Some keys
 * are scoped to the current user as uid_flag_version, while the new-version guide key is shared by
 * all users. Every call goes through BaseApplication.mContext.
 */
package com.welrozo.im.utils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.UCSChat;

public class VersionReadSharePrefsUtil {
    static final boolean DEFAULT_NEW_VERSION = true;
    static final boolean DEFAULT_MENU_GUID_VERSION= true;
    static final String KEY_VIDEOCALL_VERSION = "videocall_version";
    static final String ORG_XML_UPDATE = "ort_xml_update";
    static final String UNIT_EDIT_GUID_KEY = "unit_edit_guid_key";
    static final String VIDEO_GUID_KEY = "video_guid_key";

    static final String NEW_VERSION_GUID_KEY = "guide";
    static final String MENU_GUID_KEY = "menu_guid";


    public static boolean isOrgForceUpdate(){
        // Builds the same uid-prefixed key that generatorKey would build for ORG_XML_UPDATE and
        // version 1, and defaults to false when the key is unset.
        String key = String.valueOf(UCSChat.getUid()) + "_" + ORG_XML_UPDATE + "_" + 1;
        return SharePrefs.get(BaseApplication.mContext, key, false);
    }
    public static void setOrgForceUpdate(boolean orgXmlUpdate){
        String key = String.valueOf(UCSChat.getUid()) + "_" + ORG_XML_UPDATE + "_" + 1;
        SharePrefs.set(BaseApplication.mContext, key, orgXmlUpdate);
    }

    public static boolean isShowNewVersionGuid(){
        // The key is "guide1", so it is not tied to a user, and an unset value reads as true,
        // which shows the guide.
        String key =NEW_VERSION_GUID_KEY + 1;
        return SharePrefs.get(BaseApplication.mContext, key, DEFAULT_NEW_VERSION);
    }
    public static void setShowNewVersionGuid(boolean hasNew){
        String key = NEW_VERSION_GUID_KEY + 1;
        SharePrefs.set(BaseApplication.mContext, key, hasNew);
    }

    public static boolean isShowMenuVersionGuid(){
        // Delegates to SharePrefs' own new-version flag rather than using MENU_GUID_KEY.
        return SharePrefs.hasNewVersion(BaseApplication.mContext);
    }

    public static void setShowMenuVersionGuid(boolean hasNew){
        SharePrefs.setHasNewVersion(BaseApplication.mContext, hasNew);
    }

    /**
     * For example, uid 42 with flag "videocall_version" and version 1 gives
     * "42_videocall_version_1".
     */
    private static String generatorKey(String uniqueFlag, int version) {
        return String.valueOf(UCSChat.getUid()) + "_" + uniqueFlag + "_" + version;
    }

    public static void setShowVideocallAppVersionDialog(Boolean isShowVideocallDialog){
        String key = generatorKey(KEY_VIDEOCALL_VERSION, 1);
        SharePrefs.set(BaseApplication.mContext, key,isShowVideocallDialog.booleanValue());
    }

    public static boolean isShowVideocallAppVersionDialog(){
        return false;
    }

}
