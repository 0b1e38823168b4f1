/*
 * Builds storage paths under one base folder on external storage, plus three bundle key names;
 * each sub-path is made by joining strings once at class load and ends with a slash, so a file
 * name can be added directly.
 */
package com.welrozo.im.module.file.selector.constant;

import android.os.Environment;

public class Constants {

    public static final String FILE_BASEPATH=Environment.getExternalStorageDirectory()+"/sampleUser/";
    /**
     * 文件头像save path
     */
    public static final String AVATAR_SAVEPATH = Constants.FILE_BASEPATH+"avatar/";
    public static final String DOWNLOAD_PATH=Constants.FILE_BASEPATH+"downloadProgress/";
    public static final String FILERECV_PATH=Constants.FILE_BASEPATH+"fileRecv/";


    public static final String NAME_CLANID="clan_id";
    public static final String NAME_FNAME="F_NAME";
    public static final String NAME_FID="f_id";
}
