/*
 * Video thumbnail helpers: getFrameBitmap pulls one frame from a local video with
 * MediaMetadataRetriever, createVideoImage writes that frame as a quality 90 JPEG to the given
 * path unless a file already exists there, and saveMyBitmap does the compression and file write.
 * Failures are logged and end in null or a plain return rather than an exception.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.http;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Utils {

    /**
     * 新建缩略图
     *
     * @param localPath
     * @return
     */
    public static Bitmap getFrameBitmap(String localPath, long frameTime) {
        // frameTime is in microseconds; any failure while opening or reading the source yields
        // null.
        try {
            if (TextUtils.isEmpty(localPath)) {
                return null;
            }
            MediaMetadataRetriever m = new MediaMetadataRetriever();
            m.setDataSource(localPath);
            Bitmap frameAtTime = m.getFrameAtTime(frameTime);
            m.release();
            return frameAtTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建视频缩略图
     *
     * @param localPath
     * @param createPath
     */
    public static String createVideoImage(String localPath, String createPath) {
        File outFile = new File(createPath);
        // An existing file at createPath is reused as is, so the frame is extracted only once per
        // path.
        if (outFile.exists()) {
            return createPath;
        }
        // Asks for the frame at 1 microsecond, which gives a sync frame near the start of the
        // video.
        Bitmap framBitmap = getFrameBitmap(localPath, 1);
        try {
            saveMyBitmap(outFile, framBitmap, 90, Bitmap.CompressFormat.JPEG);
            return createPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片文件
     *
     * @param mBitmap
     */
    public static void saveMyBitmap(File file, Bitmap mBitmap, int quality, Bitmap.CompressFormat cpFormat) throws IOException {
        // A null or recycled bitmap writes nothing and does not throw.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }

        FileOutputStream fOut = null;
        try {
            // An unopenable path, such as a missing parent directory, returns without writing a
            // file.
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Quality ranges from 0 to 100 and is ignored for lossless PNG output.
        mBitmap.compress(cpFormat, quality, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
