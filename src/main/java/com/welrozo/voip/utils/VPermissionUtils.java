package com.welrozo.voip.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.welrozo.voip.R;

public class VPermissionUtils {

    /**
     * Whether the app may draw the floating call views over other apps; always true before M,
     * where the manifest permission is enough.
     */
    public static boolean checkSystemWindowAlertPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Opens the system page where the user allows drawing over other apps.
     */
    public static void manageDrawOverlays(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean selfPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells the user that calls need the microphone, with a button to the app's settings page.
     */
    public static void showAudioPermissionDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final TextDialogBuilder builder = new TextDialogBuilder(activity);
        builder.withTitle(activity.getString(R.string.prompt_permission));
        builder.withMessageText(activity.getString(R.string.voip_audio_permission_denied));
        builder.withButton1Text(R.string.cancel);
        builder.withButton2Text(R.string.immediately_set);
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        builder.show();
    }
}
