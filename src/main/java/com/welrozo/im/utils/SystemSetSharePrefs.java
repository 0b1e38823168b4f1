/*
 * Reads and writes per-user settings through SharePrefs, building each key from a prefix, an
 * underscore and one of the key constants. Message and notification switches are prefixed with
 * UCSChat.getUid() at the moment of each call, so they follow whichever account is current, and
 * each getter supplies its own default when nothing is stored. VoIP switches go through
 * SharePrefs.voipSet and voipGet instead, keyed by a uid the caller passes in. RTP encryption and
 * call mode use the fixed prefix siphone_, so one value serves every account.
 */
package com.welrozo.im.utils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.UCSChat;

public class SystemSetSharePrefs {
    //密品通讯设定参数
    public static final String  SECURITY_DEVICE = "security_device";
    public static final String  MUTE_WHEN_PC_ONLINE= "mute_when_pc_online";
    //设置界面参数
    public static final String NEW_MSG_NOTIFY = "new_msg_notify";
    public static final String NEW_MSG_NOTIFY_DETAIL = "new_msg_notify_detail";
    public static final String SILENCE = "silence";
    public static final String VIBRATE = "vibrate";
    //	读取未读消息参数
    public static final  String   UNREADMSG = "UnReadMsg";
    /**
     * Only ever combined with the fixed siphone_ prefix, never with a uid.
     */
    public static final String RTP_ENCRYPT= "rtp_encrypt"; //rtp
    public static final String VOIPSET_H_DECODE= "H_DECODE";
    public static final String VOIPSET_H_ENCODE= "H_ENCODE";
    public static final String VOIPSET_LOW_BIT= "LOW_BIT";
    public static final String VOIPSET_CALL_MODE= "voipset_call_mode";

    /**
     * 是否开启移动设备安全平台
     */
    public static void setSecurityDevice(boolean security){
        // For uid 1001 this writes key 1001_security_device; a getter called after the uid changes
        // reads the other account's value, not this one.
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+SECURITY_DEVICE,security);
    }
    public static boolean getSecurityDevice(){
        // Defaults to false, so the secure-device mode stays off until explicitly saved for this
        // account.
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+SECURITY_DEVICE,false);
    }
 /**
     * 电脑在线时手机静音开关
     */
    public static void setMuteWhenPcOnline(boolean mute){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+MUTE_WHEN_PC_ONLINE,mute);
    }
    public static boolean getMuteWhenPcOnline(){
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+MUTE_WHEN_PC_ONLINE,false);
    }
    /**
     * 是否开启新消息通知
     */ 
    public static void setNewMsgNotify(boolean notify){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+NEW_MSG_NOTIFY,notify);
    }
    public static boolean getNewMsgNotify(){
        // Defaults to true, so notifications are on for an account that has never saved this
        // switch.
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+NEW_MSG_NOTIFY,true);
    }
    /**
     * 是否开启新消息通知详情
     */
    public static void setNewMsgNotifyDetail(boolean detail){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+NEW_MSG_NOTIFY_DETAIL,detail);
    }
    public static boolean getNewMsgNotifyDetail(){
        // Defaults to true like the main notification switch; the two keys are stored
        // independently.
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+NEW_MSG_NOTIFY_DETAIL,true);
    }
    /**
     * 新消息开启静音模式
     */
    public static void setSilence(boolean silence){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+SILENCE,silence);
    }
    public static boolean isSilence(){
        // Defaults to true when unset, the same as vibrate.
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+SILENCE,true);
    }

    /**
     * 读取未读消息通知
     * @param notify
     */
    public static void setUnReadMsgRepartNotify(boolean notify){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+UNREADMSG,notify);
    }

    public static boolean getUnReadMsgRepartNotify(){
        // Defaults to false, unlike the other notification switches.
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+UNREADMSG,false);
    }
    /**
     * 新消息开启震动模式
     */
    public static void setVibrate(boolean vibrate){
        SharePrefs.set(BaseApplication.mContext,UCSChat.getUid()+"_"+VIBRATE,vibrate);
    }
    public static boolean isVibrate(){
        return SharePrefs.get(BaseApplication.mContext,UCSChat.getUid()+"_"+VIBRATE,true);
    }

    /**
     * voip H264编解码
     */
    public static void setHdecode(boolean hdecode, String uid) {
        // Appends the suffix to the caller's uid, so uid abc gives key abc_H_DECODE; the decode,
        // encode and low-bit switches all default to true when unset.
        uid +=  "_" +VOIPSET_H_DECODE;
        SharePrefs.voipSet(BaseApplication.mContext, uid, hdecode);
    }
    public static boolean isHdecode(String uid) {
        uid +=  "_" +VOIPSET_H_DECODE;
        return SharePrefs.voipGet(BaseApplication.mContext, uid, true);
    }

    public static void setHencode(boolean hencode, String uid) {
        uid += "_" +VOIPSET_H_ENCODE;
        SharePrefs.voipSet(BaseApplication.mContext, uid, hencode);
    }

    public static boolean isHencode(String uid) {
        uid +=  "_" +VOIPSET_H_ENCODE;
        return SharePrefs.voipGet(BaseApplication.mContext, uid, true);
    }

    /**
     * voip 半分辨率
     */
    public static void setLowBit(boolean hdecode, String uid) {
        uid +=  "_" +VOIPSET_LOW_BIT;
        SharePrefs.voipSet(BaseApplication.mContext, uid, hdecode);
    }
    public static boolean isLowBit(String uid) {
        uid +=  "_" +VOIPSET_LOW_BIT;
        return SharePrefs.voipGet(BaseApplication.mContext, uid, true);
    }

    /**
     * voip rtp加密
     */
    public static void setRtpEncrypt(boolean soundEffect, String uid) {
        // The key is always siphone_rtp_encrypt, so this setter and isRtpEncrypt read and write
        // one value for every uid; unset reads as false.
        uid = "siphone_" + RTP_ENCRYPT;
        SharePrefs.voipSet(BaseApplication.mContext, uid, soundEffect);
    }

    public static boolean isRtpEncrypt(String uid) {
        uid = "siphone_" + RTP_ENCRYPT;
        return SharePrefs.voipGet(BaseApplication.mContext, uid, false);
    }

    /**
     * voip 呼叫模式
     */
    public static void setCallMode(String mode) {
        // Stores a string rather than a boolean, under the fixed key siphone_voipset_call_mode.
        SharePrefs.voipSet(BaseApplication.mContext, "siphone_" + VOIPSET_CALL_MODE, mode);
    }

}
