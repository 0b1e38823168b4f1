/*
 * Static helpers that read and write typed values in the app's private SharedPreferences, named
 * after the package. VOIP values go to a second file, with "_viop" added to the name, opened in
 * multi-process mode. Most setters use apply, which updates memory at once and writes to disk in
 * the background; commit writes synchronously and reports success. Higher-level getters and
 * setters build keys from fixed constants, sometimes joined with a uid, a phone number or a
 * suffix, and pass BaseApplication.mContext so callers need no Context. A key must be read with
 * the type it was written with, or SharedPreferences throws ClassCastException.
 */
package com.welrozo.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.calnotra.util.RegexUtils;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.PackUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;

/**
 * SharedPreferences 简单封装
 */
public class SharePrefs {
    private static final String TAG = SharePrefs.class.getCanonicalName();
    public static boolean DEBUG = true;
    /**
     * Key names in the main preferences file; some are used alone, others joined to a uid or phone
     * number.
     */
    public static final String KEY_USERNAME = "username";
    public static final String LASTCALL = "lastCall";
    public static final String KEY_RECOMMAND_FRIEND = "key_recommand_friend";
    public static final String KEY_RECOMMAND_TIME = "key_recommand_time";
    public static final String KEY_GUIDE_MSG_HEAD_RIGHT = "guide_msg_head_right";
    public static final String KEY_GUIDE_MSG_MID = "guide_msg_mid";
    public static final String KEY_GUIDE_CONTACT_HEAD_RIGHT = "guide_contact_head_right";
    public static final String KEY_GUIDE_ORGNODE_HEAD_RIGHT = "guide_orgnode_head_right";
    public static final String KEY_GUIDE_ORG_CHANGE = "guide_org_change";
    public static final String KEY_ORG_DEFAULT = "key_org_default";
    public static final String KEY_TMattendNumber = "MattendNumber1";
    public static final String INIT_18D = "init_18d";


    public static final String CLIENT_NEW_VERSION = "client_new_version";
    public static final String KEY_USER_USUAL_DEPT="key_user_usual_dept";

    public static String getKeyUserUsualDept(){
        // Scopes the key per user by appending the uid, e.g. uid 42 gives
        // "key_user_usual_dept_42".
        return KEY_USER_USUAL_DEPT+"_"+UCSChat.getUid();
    }

    public static void set(Context context, String key, String value) {
        // apply returns at once, and the value is visible to later reads in this process before it
        // reaches disk.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static void set(Context context, String key, long value) {
        // Same storage as setLong; both write a long under the plain key.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }
    /**
     * 同步写入,返回是否成功
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean commit(Context context,String key,String value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks the calling thread on disk I/O, so the boolean tells whether the write
        // reached storage.
        return editor.commit();
    }
    /**
     * 是否有新版本
     * @param context
     * @return
     */
    public static boolean hasNewVersion(Context context){
        // The string stored under client_new_version is itself used as the key of a boolean flag,
        // falling back to "newVersion" when nothing is stored; an unset flag reads true.
        String clientNewTag = get(context,CLIENT_NEW_VERSION,"newVersion");
        boolean b = get(BaseApplication.mContext,clientNewTag,true);
        if (b){
            // The tag is compared with "verion_" plus the installed version name only while its
            // flag is true; a false result is written back, so later calls skip the comparison.
            b = TextUtil.compareVersion(clientNewTag,"verion_"+PackUtils.getVersionName(BaseApplication.mContext));
            if (!b){
                setHasNewVersion(BaseApplication.mContext,false);//如果已升级,直接设置为false
            }
        }
         return b;
    }
    /**
     * 业务逻辑:
     * 如果有新版本,那么设置为true;否则,设置为false
      * @param context
     * @param b
     */
    public static void setHasNewVersion(Context context,boolean b){
        // The flag is written under the current tag, so a different tag stored later under
        // client_new_version reads true until it is set.
        String clientNewTag = get(context,CLIENT_NEW_VERSION,"newVersion");
        set(BaseApplication.mContext,clientNewTag,b);
    }
    public static String get(Context context, String key, String defVal) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defVal);
    }
    public static int get(Context context, String key, int defVal) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, defVal);
    }
    public static long get(Context context, String key, long defVal) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getLong(key, defVal);
    }

    public static void set(Context context, String key, boolean bool) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, bool);
        editor.apply();
    }

    public static void set(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean get(Context context, String key, boolean defVal) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defVal);
    }


    /** 保存VOIP数据 */
    public static void voipSet(Context context, String key, boolean bool) {
        // A separate file from the main preferences, so a VOIP key and a main key of the same name
        // do not overlap; MODE_MULTI_PROCESS makes getSharedPreferences reload the file when
        // another process has changed it.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName()+ "_viop", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean(key, bool);
        editor.apply();
    }

    /** 保存VOIP数据 */
    public static void voipSet(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName()+ "_viop", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /** 取得VOIP数据 */
    public static String voipGet(Context context, String key, String defVal) {
        // Must use the same "_viop" file name as voipSet, or defVal is returned.
        return context.getSharedPreferences(context.getPackageName() + "_viop", Context.MODE_MULTI_PROCESS).getString(key, defVal);
    }

    /** 取得VOIP数据 */
    public static boolean voipGet(Context context, String key, boolean defVal) {
        return context.getSharedPreferences(context.getPackageName()+"_viop", Context.MODE_MULTI_PROCESS).getBoolean(key, defVal);
    }

    /**
     * Same effect as set(Context, String, long).
     */
    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same as get(Context, String, long); getDuration reads through it.
     */
    public static long getLong(Context context, String key, long defVal) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getLong(key, defVal);
    }

    public static int getInt(Context context, String key, int v) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, v);
    }

    public static long getDuration(Context context, String key) {
        // Durations live under the key plus "ver1", e.g. "call" becomes "callver1"; -1 is returned
        // when none was saved.
        return getLong(context, key + "ver1", -1);
    }

    public static void setDuration(Context context, String key, long value) {
        // Must add the same suffix as getDuration, or the value is not read back.
        setLong(context, key + "ver1", value);
    }

    public static void setAutoLogin(Context context, boolean auto) {
        set(context, "auto", auto);
    }

    public static boolean getAutoLogin(Context context) {
        // Stored under the literal key "auto"; false when never set.
        return get(context, "auto", false);
    }

    public static boolean getRecommand(Context context) {
        boolean b;
        try {
            // The build's default for friend recommendation is only the fallback: any exception
            // from it counts as false, and a stored value takes precedence over it.
            b= CustomVersionUtil.isDefaultRecommendFriend();
        } catch (Exception e) {
            e.printStackTrace();
            b=false;
        }
        return get(context, KEY_RECOMMAND_FRIEND, b);
    }

    public static long getRecommendTime(Context context) {
        // 0 when no recommend time was saved.
        return get(context, KEY_RECOMMAND_TIME, 0L);
    }

    /**
     * 设置推荐时间
     * @param context
     * @param b
     */
    public static void setRecommendTime(Context context, long b) {
        set(context, KEY_RECOMMAND_TIME, b);
    }

    /**
     * 设置是否推荐
     *
     * @param context
     * @param b
     */
    public static void setRecommand(Context context, boolean b) {
        set(context, KEY_RECOMMAND_FRIEND, b);
    }

    /**
     * 多会话指引
     *
     * @return
     */
    public static boolean getBoolGuideMultSession() {
        // Guide flags default to true until a setter stores a value.
        return SharePrefs.get(BaseApplication.mContext, KEY_GUIDE_MSG_HEAD_RIGHT,
                true);
    }
    public static void setBoolGuideMultSession(boolean b) {
        SharePrefs.set(BaseApplication.mContext, KEY_GUIDE_MSG_HEAD_RIGHT,
                b);
    }
    /**
     * 添加群指引
     */
    public static boolean getBoolGuideAddGroup() {
        return SharePrefs.get(BaseApplication.mContext,
                KEY_GUIDE_CONTACT_HEAD_RIGHT, true);
    }
    public static void setBoolGuideAddGroup(boolean b) {
        SharePrefs.set(BaseApplication.mContext,
                KEY_GUIDE_CONTACT_HEAD_RIGHT, b);
    }
    /**
     * 组织节点设置
     *
     * @return
     */
    public static boolean getBoolGuideOrgSet() {
        return SharePrefs.get(BaseApplication.mContext,
                KEY_GUIDE_ORGNODE_HEAD_RIGHT, true);
    }
    public static void setBoolGuideOrgSet(boolean b) {
        SharePrefs.set(BaseApplication.mContext,
                KEY_GUIDE_ORGNODE_HEAD_RIGHT, b);
    }
    /**
     * 组织节点多选
     *
     * @return
     */
    public static boolean getBoolGuideOrgMult() {
        // Reads and writes the guide_msg_mid key.
        return SharePrefs.get(BaseApplication.mContext,
                KEY_GUIDE_MSG_MID, true);
    }
    public static void setBoolGuideOrgMult(boolean b) {
        SharePrefs.set(BaseApplication.mContext,
                KEY_GUIDE_MSG_MID, b);
    }

    /**
     * 组织切换
     *
     * @return
     */
    public static boolean getBoolGuideOrgChange() {
        return SharePrefs.get(BaseApplication.mContext,
                KEY_GUIDE_ORG_CHANGE, true);
    }

    public static void setBoolGuideOrgChange(boolean b) {
        SharePrefs.set(BaseApplication.mContext,
                KEY_GUIDE_ORG_CHANGE, b);
    }
    public static void setDefaultOrgFlag(long uid, long flag){
        // The key is the uid followed by key_org_default, e.g. uid 7 gives "7key_org_default"; the
        // flag is stored as a string, so it must be read back with the String getter, as
        // getDefaultOrg does.
        SharePrefs.set(BaseApplication.mContext,
                uid+KEY_ORG_DEFAULT, ""+flag);
    }
    public static long getDefaultOrg(long uid){
        // "-1" is the fallback text when nothing was stored for this uid; RegexUtils.getLong turns
        // the text into a long.
        String defaultOrg = SharePrefs.get(BaseApplication.mContext,
                uid+KEY_ORG_DEFAULT, "-1");
        return RegexUtils.getLong(defaultOrg);
    }
    /**
     * 读取考勤号,为空时返回空字符串
     * @param phone
     * @return
     */
    public static String getTmAttendNumber(String phone){
        // An empty phone returns "" without reading storage.
        if (SDTextUtil.isEmpty(phone)){
            return "";
        }
        // The key is the phone followed by MattendNumber1; "" when nothing was stored.
        return SharePrefs.get(BaseApplication.mContext,
                phone+KEY_TMattendNumber, "");
    }

    public static void setTmAttendNumber(String phone,String attendNumber){
            // Builds the key the same way as getTmAttendNumber.
            SharePrefs.set(BaseApplication.mContext,
                    phone+KEY_TMattendNumber, attendNumber);
    }

}
