package com.welrozo.im.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import cn.brameto.activity.R;
import cn.calnotra.dialog.custom.TextDialogBuilder;

/**
 * 权限检查与权限被拒后的提示：提示框带“去设置”按钮，打开本应用的系统设置页。
 */
public class PermissionUtil {

    public static boolean selfPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the call log may be read; with showDialog the user is told when it may not.
     */
    public static boolean checkCallLogPermission(Context context, boolean showDialog) {
        boolean granted = selfPermissionGranted(context, Manifest.permission.READ_CALL_LOG);
        if (!granted && showDialog) {
            showCommonPermissionDialog(context, Manifest.permission.READ_CALL_LOG);
        }
        return granted;
    }

    /** 读取联系人权限的提示语 */
    public static String getContentContactPermission(Context context) {
        return context.getString(R.string.permission_tip_contacts_app);
    }

    /** 打开本应用的系统设置页 */
    public static void gotoPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCommonPermissionDialog(Context context) {
        showDialog(context, context.getString(R.string.permission_tip_common_app));
    }

    /** The tip names what the permission is for. */
    public static void showCommonPermissionDialog(Context context, String permission) {
        showDialog(context, context.getString(getPermissionTip(permission)));
    }

    public static void showCameraPermissionDialog(Context context) {
        showCommonPermissionDialog(context, Manifest.permission.CAMERA);
    }

    public static void showAudioPermissionDialog(Context context) {
        showCommonPermissionDialog(context, Manifest.permission.RECORD_AUDIO);
    }

    static int getPermissionTip(String permission) {
        if (permission == null) {
            return R.string.permission_tip_common_app;
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.permission_tip_camera_app;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_tip_audio_app;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_tip_location_app;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return R.string.permission_tip_contacts_app;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.permission_tip_storage_app;
            case Manifest.permission.READ_CALL_LOG:
                return R.string.permission_tip_call_log_app;
            default:
                return R.string.permission_tip_common_app;
        }
    }

    /** 提示框：取消 / 去设置 */
    public static void showDialog(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        builder.withTitle(context.getString(R.string.permission_tip_title_app));
        builder.withMessageText(message);
        builder.withButton1Text(R.string.permission_cancel_app);
        builder.withButton2Text(R.string.permission_goto_setting_app);
        builder.setButton1Click(v -> builder.dismiss());
        builder.setButton2Click(v -> {
            builder.dismiss();
            gotoPermission(context);
        });
        builder.show();
    }
}
