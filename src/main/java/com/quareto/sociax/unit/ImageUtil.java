package com.quareto.sociax.unit;

import android.os.Environment;

import java.io.File;

public class ImageUtil {

    public static boolean isHasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The folder pictures taken for the feed go to, ending with a separator.
     */
    public static String getSDPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
