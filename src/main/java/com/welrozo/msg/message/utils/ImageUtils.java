/*
 * Reads an image's pixel dimensions from its file and records them on a create-message request
 * bean.
 */
package com.welrozo.msg.message.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;

public class ImageUtils {

    public static void calculateImageSize(UCSCreateMsgRequestBean bean) {
        if (bean == null) {
            return;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只读取图片宽高，不加载像素数据
        opts.inJustDecodeBounds = true;
        // The target path wins unless it is empty; with an empty target and a set original path,
        // the original file is measured.
        String imagePath = TextUtils.isEmpty(bean.getTargetFilePath()) ? bean.getOriginalFilePath() : bean.getTargetFilePath();
        BitmapFactory.decodeFile(imagePath, opts);

        // With inJustDecodeBounds set, no bitmap is loaded; if decoding fails, Android reports -1,
        // and that value is stored as is.
        bean.setImageWidth(opts.outWidth);
        bean.setImageHeight(opts.outHeight);
    }
}
