/*
 * Resolves a media content Uri to the file path stored in the media store's data column, returning
 * the Uri's own string when no row is found.
 */
package com.quareto.sociax.imgutil;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Camera 相机相关工具类
 */

public class CameraImageUtil {

    /**
     * 根据Uri获取图片路径
     */
    public static String getRealPathFromURI(Activity activity, Uri contentUri) {

        // Fallback result: if the query returns no first row, the Uri text is returned unchanged.
        String data = contentUri.toString();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The first row's value is read only when moveToFirst succeeds.
            if (cursor.moveToFirst()) {
                data = cursor.getString(column_index);
            }
            // The cursor came from managedQuery, so the activity stops managing it before it is
            // closed here.
            activity.stopManagingCursor(cursor);
            cursor.close();
        } else {
            // A null cursor throws instead of returning the fallback string.
            throw new NullPointerException("reader file field");
        }

        return data;
    }
}
