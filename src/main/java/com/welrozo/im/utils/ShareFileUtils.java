package com.welrozo.im.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.brameto.base.utils.SDFileUtils;

import java.io.File;

/**
 * 用其他应用发送文件
 */
public class ShareFileUtils {

    public static void openFileIntent(Activity activity, File file) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(SDFileUtils.getFileExtension(file.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
