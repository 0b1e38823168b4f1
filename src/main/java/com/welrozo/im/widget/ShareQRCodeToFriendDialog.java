package com.welrozo.im.widget;

import android.app.AlertDialog;
import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;

import java.io.File;

/**
 * 分享二维码图片给好友：选中后打开转发选人界面
 */
public class ShareQRCodeToFriendDialog {

    public static void showDialog(Context context, String imagePath) {
        if (SDTextUtil.isEmpty(imagePath) || !new File(imagePath).exists()) {
            SDToastUtils.showShortToast(R.string.share_qrcode_no_image_app);
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(R.string.share_qrcode_to_friend_app)}, (dialog, which) -> {
                    dialog.dismiss();
                    ChooseToForwardActivity.startThisActivity(context, imagePath, SDFileUtils.getFileName(imagePath));
                })
                .setNegativeButton(R.string.permission_cancel_app, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
