package com.welrozo.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.brameto.push.AndroidRomUtil;
import com.welrozo.im.UCSChatApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadeNumberUtil {

    private static final String TAG = "com.welrozo.im.utils.BadeNumberUtil";
    private static BadeNumberUtil instance;

    /**
     * Starts true, so validateOpen runs once in the constructor. Only the listed manufacturers or
     * MIUI leave it true.
     */
    private boolean open = true;
    private String phoneSystem = "";

    boolean isMiUI = false;

    private int preSendNumber = -1;
    private int preNum = -1;

    boolean mIsSupportedBade = true;

    private BadeNumberUtil() {
        if (open) {
            open = validateOpen();
        }
    }

    /**
     * Double-checked locking without volatile on instance.
     */
    public static BadeNumberUtil getInstance() {
        if (instance == null) {
            synchronized (BadeNumberUtil.class) {
                if (instance == null) {
                    instance = new BadeNumberUtil();
                }
            }
        }
        return instance;
    }

    private boolean validateOpen() {
        isMiUI = AndroidRomUtil.isMIUI();
        if (isMiUI) {
            return true;
        }
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
            return true;
        }
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public void setOpen(boolean open) {
        this.open = open;
        if (!this.open) {
            return;
        }
        synchronized (BadeNumberUtil.class) {
            if (this.open) {
                this.open = validateOpen();
            }
        }
    }

    public void sendBadgeNumber(int number) {
        // The raw value is cached first, so repeated calls with the same number return before
        // clamping. preNum is reset only by resetBadgeNumber.
        if (number == preNum) {
            return;
        }
        preNum = number;
        try {
            // Clamps to 0..99. For example 150 becomes 99 and -3 becomes 0. Different raw values
            // that clamp to the same number are sent once.
            number = Math.max(0, Math.min(number, 99));
            if (preSendNumber == number) {
                return;
            }
            preSendNumber = number;
            // sendBadgeNumber does not check open. Only resetBadgeNumber honours it.
            if (isMiUI) {
                BadeNumberUtil.this.sendToXiaoMi(number);
            } else {
                ShortcutBadger.applyCount(UCSChatApplication.getContext(), number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void resetBadgeNumber() {
        if (!open) {
            return;
        }
        // preSendNumber is not reset, so after a reset, sending the last clamped value again is
        // still skipped.
        preNum = -1;
        ShortcutBadger.removeCount(UCSChatApplication.getContext());
    }

    private void sendToXiaoMi(int num) {
        NotificationManager mNotificationManager = (NotificationManager) UCSChatApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification localNotification = null;
        Notification.Builder builder = new Notification.Builder(UCSChatApplication.getContext());
        localNotification = builder.build();
        // Badges through an empty built notification. It is not posted via mNotificationManager.
        ShortcutBadger.applyNotification(UCSChatApplication.getContext(), localNotification, num);
    }

    protected static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Falls back to resolving without MATCH_DEFAULT_ONLY. If both fail, the dereference below
        // throws NullPointerException.
        if (resolveInfo == null) {
            resolveInfo = pm.resolveActivity(intent, 0);
        }

        return resolveInfo.activityInfo.name;
    }

    public void sendToXiaoMi(Notification localNotification, int num) {
        if (isMiUI) {
            ShortcutBadger.applyNotification(UCSChatApplication.getContext(), localNotification, num);
        } else {
            // Off MIUI, the notification is ignored and the number goes through the deduplicating
            // path.
            sendBadgeNumber(num);
        }
    }
}
