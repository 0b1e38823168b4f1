package com.welrozo.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.voip.event.StartCallVoIpEvent;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：防重复点击、拨号、短信、时间格式、号码整理等
 */
public class CommonUtil {

    /** Two clicks within this many ms count as one. */
    static final long FAST_CLICK_INTERVAL = 500;
    /** Stored by the teleconference module: the number that teleconferences call from. */
    private static final String TELECONFERENCE_CALLER_ID = "aot_audioconference_caller_id";

    private static long sLastClickTime;
    /** Holds a message from the accepted click until the main loop turns: checks before that are the same click. */
    private static final Handler CLICK_TURN = new Handler(Looper.getMainLooper());

    /**
     * True when called again within FAST_CLICK_INTERVAL ms of the last accepted click, in a later
     * turn of the main loop (a click's nested calls check again in the same turn).
     */
    public static synchronized boolean isFastDoubleClick() {
        if (CLICK_TURN.hasMessages(0)) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL && now >= sLastClickTime) {
            return true;
        }
        sLastClickTime = now;
        CLICK_TURN.sendMessageAtFrontOfQueue(CLICK_TURN.obtainMessage(0));
        return false;
    }

    /**
     * 打开拨号界面
     */
    public static void callingPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + initPhoneNumString(phoneNumber)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 发起 VoIP 语音呼叫
     */
    public static void callingUCSVoipAudio(String number, String name, String face) {
        SDEventManager.post(new StartCallVoIpEvent(number, name, face, false));
    }

    /**
     * 打开短信编辑界面
     */
    public static void sendSMS(Context context, String body, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Drops blanks and '-', and the +86 / 0086 country prefix: "+86 138-0013-8000" gives "13800138000".
     */
    public static String initPhoneNumString(String phoneNumber) {
        if (phoneNumber == null) return null;
        String number = phoneNumber.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("0086")) {
            number = number.substring(4);
        }
        return number;
    }

    /**
     * 是否为电话会议的号码
     */
    public static boolean isTeleconferenceNumber(String phoneNumber) {
        if (SDTextUtil.isEmpty(phoneNumber)) return false;
        String callerId = SharePrefs.voipGet(com.welrozo.im.UCSChatApplication.getContext(), TELECONFERENCE_CALLER_ID, null);
        return !SDTextUtil.isEmpty(callerId) && initPhoneNumString(callerId).equals(initPhoneNumString(phoneNumber));
    }

    /**
     * 通话计时: 65 gives "01:05", 3725 gives "01:02:05".
     */
    public static String formatCallingTimeStr(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    /**
     * 通话时长: 65 gives "1分5秒", 3725 gives "1小时2分5秒", 5 gives "5秒".
     */
    public static String formatLongToTimeStr(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (h > 0) builder.append(h).append("小时");
        if (h > 0 || m > 0) builder.append(m).append("分");
        builder.append(s).append("秒");
        return builder.toString();
    }

    /** 日期: "2020-03-07" */
    public static String parseDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** 时刻前缀: "09:05:03 " */
    public static String getFormatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss ", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * PNG bytes of the bitmap; recycles it when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
