/*
 * Works out the app's storage directories and sorts files into types by extension. Each directory
 * getter joins basePath with one of the path constants and passes the result to getBasePath.
 * basePath comes from the app_name string in the static block, and setBasePath can replace it.
 * getBasePath picks the app-specific external files directory, or else a volume found through
 * StorageManager by reflection, and creates the directory. The wrappers that catch IOException
 * return null, while getCache falls back to the internal cache directory. analyzeFileType maps a
 * file name to a TYPE_ code, and analyzeFileTypeImgResByType maps that code to an icon drawable.
 */
package com.welrozo.im.utils.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import cn.calnotra.util.MD5Util;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.UCSChatApplication;

import io.dcloud.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * 文件助手类
 * 获取照片的存储目录
 */
public class FileHelper
{
    private static final String TAG = "FileHelper";

    /**
     * Each path constant starts with a separator, so it can be appended directly to basePath or to
     * a directory path.
     */
    private static final String CACHE    = "/cache";
    private static final String IM       = File.separator + "im";
    private static final String CHATPATH = "/chat";
    public static final  String IMAGEPATH      = "/image";
    /**
     * 收到的文件存放目录{@value}
     */
    public static final  String RECEIVEFILEPATH     = "/receive_file";
    public static final  String SHAREFILEPATH     = "/share_file";
    public static final  String VIDEO      = "/video";
    public static final  String AUDIO      = "/audio";
    private static final String APPS_PLUS  = "/appsPlus";
    public static final  String WHITEBOARD = "/whiteBoard";

    private static final String LOG     = "/logs";
    private static final String VOIPPATH     = "/logs/voip";
    private static final String TMPATH     = "/telconference";
    /**
     * Prefix for every directory built by getBasePath. The static block sets it first, and
     * setBasePath replaces it whenever it is given a non-null value.
     */
    private static String       basePath = "";
    /**
     * Type codes returned by analyzeFileType and mapped to icons by analyzeFileTypeImgResByType.
     * Each value is distinct, though they are not declared in numeric order.
     */
    public static final int TYPE_DEFAULT = 0x00;
    public static final int TYPE_DIR     = 0x01;
    public static final int TYPE_IMG     = 0x02;
    public static final int TYPE_TXT     = 0x03;
    public static final int TYPE_PDF     = 0x0A;
    public static final int TYPE_HTML    = 0x0B;
    public static final int TYPE_MUSIC   = 0x04;
    public static final int TYPE_APK     = 0x05;
    public static final int TYPE_RAR     = 0x06;
    public static final int TYPE_WORD    = 0x07;
    public static final int TYPE_VIDEO   = 0x08;
    public static final int TYPE_XLS     = 0x09;
    public static final int TYPE_PPT     = 0x0C;

    private static final int DEFAULT_COMPRESS_QUALITY = 100;

    private static final String ENTPATH = "/entfiles";
    // 语音消息后缀名
    private static final String VMSG_SUFFIX = ".vmsg";

    static
    {
        // Runs on first use of the class and reads UCSChatApplication.mContext, so that context
        // must already be set by then. With this value, basePath plus IMAGEPATH gives the app_name
        // text followed by /image.
        basePath = UCSChatApplication.mContext.getResources().getString(R.string.app_name);
    }

    /**
     * 设置basepath目录
     *
     * @param base
     */
    public static void setBasePath(String base)
    {
        // A null argument is ignored and the previous base is kept.
        if (base == null) {
            return;
        }
        basePath = (base + File.separator);
    }

    /**
     * 根据传入的文件夹名字自动创建再当前应用sd卡的根目录下
     *
     * @param context
     * @param dirName
     * @return
     */
    public static File getAppSDCardRootFilesDir(Context context, String dirName)
    {
        // The directory is the external storage root plus app_name, with dirName joined by plain
        // string concatenation. dirName should therefore start with a separator; for example
        // "/image" gives root/app_name/image.
        File internalStoragePath = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        File filesDir            = new File(internalStoragePath.getPath() + dirName);
        // The .nomedia marker is only attempted when the directory is first created. A failure to
        // write it is logged, and the directory is still returned.
        if (!filesDir.exists()) {
            if (!filesDir.mkdirs()) {
                UCSLogUtils.w("Unable to create external cache directory");
                return null;
            }
            try {
                new File(filesDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                UCSLogUtils.d("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return filesDir;
    }

    /**
     * 获取基本目录下的子目录，优先使用外部存储器，不存在时自动创建
     *
     * @param path
     * @return
     * @throws IOException
     */
    public static File getBasePath(String path) throws IOException
    {
        File path_ = null;
        // For example, with basePath taken from app_name and path LOG, dirPath is the app name
        // followed by /logs.
        String dirPath = basePath + path;
        if (SDCardUtils.isSDCardEnable()) {
            // getExternalFilesDir treats dirPath as a subdirectory of the app's own external files
            // directory.
            path_ = UCSChatApplication.mContext.getExternalFilesDir(dirPath);
        }else{
            // Without a usable SD card, getStoragePath is asked for a removable volume. An empty
            // answer shows a toast asking for write permission and leaves the result null.
            String storage = getStoragePath(UCSChatApplication.mContext, true);
            if (!SDTextUtil.isEmpty(storage)) {
                path_ = new File("", storage + "/" + dirPath);
            }else {
                SDToastUtils.showShortToast(BaseApplication.mContext.getString(cn.brameto.activity.R.string.please_open_write_auth));
            }
        }
        // Only a non-null directory is checked. It is created if missing, and an IOException is
        // thrown if creation fails or if the path exists but is not a directory.
        if (path_ != null) { // external storage
            if (!path_.exists()) {
                if (!path_.mkdirs()) {
                    throw new IOException(String.format("%s cannot be created!", path_.toString()));
                }
            }
            if (!path_.isDirectory()) {
                throw new IOException(String.format("%s is not a directory!", path_.toString()));
            }
        }
        // The result can be null, when neither branch found a location; callers of the throwing
        // getters receive that null as well.
        return path_;
    }

    /**
     * 在appFilePath目录下生成以时间戳命名的文件，并带有后缀名
     *
     * @param context  上下文
     * @param filePath 保存文件的路径
     * @param endName  文件的后缀名，不能传空，也不用加"."
     * @return
     */
    public static File getSaveFile(Context context, String filePath, String endName)
    {
        File   dir      = getAppSDCardRootFilesDir(context, filePath);
        if (dir == null) {
            return null;
        }
        // The file is named here but not created. With a timestamp of 1234 and endName jpg, the
        // name is 1234.jpg.
        String fileName = System.currentTimeMillis() + "." + endName;
        File   result   = new File(dir, fileName);
        return result;
    }

    /**
     * 这是日志目录
     *
     * @return
     * @throws Exception
     */
    public static File getLogPath() throws Exception
    {
        return getBasePath(LOG);
    }

    /**
     * 这是相册目录
     *
     * @return
     * @throws IOException
     */
    public static File getImagePath() throws IOException
    {
        return getBasePath(IMAGEPATH);
    }

    /**
     * 这是聊天目录
     *
     * @return
     * @throws IOException
     */
    public static File getChatPath() throws IOException
    {
        return getBasePath(CHATPATH);
    }

    /**
     * 这是voip目录
     *
     * @return
     * @throws IOException
     */
    public static File getVoipPath() throws IOException
    {
        return getBasePath(VOIPPATH);
    }

    /**
     * 这是电话会议目录
     *
     * @return
     * @throws IOException
     */
    public static File getTelConferencePath() throws IOException
    {
        return getBasePath(TMPATH);
    }

    /**
     * 获取下载文件路径
     *
     * @return
     */
    public static File getReceiveFilePath()
    {
        // Unlike getImagePath and the other throwing getters, this wrapper and the similar ones
        // below print the IOException and return null. Callers must therefore handle null as well
        // as the null that getBasePath itself can return.
        try {
            return getBasePath(RECEIVEFILEPATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static File getShareFilePath()
    {
        try {
            return getBasePath(SHAREFILEPATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取视频消息文件目录
     *
     * @return
     */
    public static File getVideoFilePath()
    {
        try {
            return getBasePath(VIDEO);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取音频文件消息目录
     *
     * @return
     */
    public static File getAudioFilePath()
    {
        try {
            return getBasePath(AUDIO);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据RemoteUrl查询本地音频文件，目前总是返回null
     *
     * @return
     */
    public static String getAudioFileExistsByRemoteUrl(String remoteUrl){
        return null;
    }

    /**
     * 原生插件默认文件路径目录
     *
     * @return
     */
    public static File getAppsPlusFilePath()
    {
        try {
            return getBasePath(APPS_PLUS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getCache()
    {
        File file = null;
        try {
            // A thrown IOException and a null result from getBasePath both fall back to the app's
            // internal cache directory, so a failure to reach external storage still yields a
            // directory.
            file = getBasePath(CACHE);
        } catch (IOException e) {
            e.printStackTrace();
            file = UCSChatApplication.mContext.getCacheDir();
        }
        if (file == null) {
            file = UCSChatApplication.mContext.getCacheDir();
        }
        return file;
    }

    /**
     * 描述：适配android 6.0 找SD卡的路径问题，通过反射获取SD卡路径
     *
     * @param context     上下文
     * @param is_removale 传true为外部存储(扩展存储)，false为内部存储
     */
    private static String getStoragePath(Context context, boolean is_removale)
    {
        String path = "";
        // Before Android 6.0, the SECONDARY_STORAGE environment variable is tried first and used
        // when it is non-empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            path = System.getenv("SECONDARY_STORAGE");
            if (!SDTextUtil.isEmpty(path)) {
                return path;
            }
        }
        //使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz;
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // getVolumeList and the StorageVolume getters are looked up by reflection. Any failure
            // is printed, and the last path read is returned, or an empty string if none was read.
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager);
            // Returns the first volume whose removability equals is_removale. If no volume
            // matches, path still holds the last volume's path, and that path is returned instead.
            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                //得到路径
                path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 根据文件名后缀返回文件类型
     *
     * @param fileName
     * @return
     */
    public static int analyzeFileType(String fileName)
    {

        if (fileName == null) {
            return TYPE_DEFAULT;
        }
        // Lowercasing makes the match case-insensitive: "Report.DOCX" becomes "report.docx" and
        // returns TYPE_WORD.
        fileName = fileName.toLowerCase();
        if (fileName.equals("")) {
            return TYPE_DEFAULT;
        }
        if (fileName.length() < 1) {
            return TYPE_DEFAULT;
        }
        // Each check tests a whole suffix including its dot, and no suffix in this chain is a tail
        // of another, so the order of the checks does not change the result. A name with no listed
        // suffix, such as "notes.md", falls through to TYPE_DEFAULT.
        if (fileName.endsWith(".txt")) {
            return TYPE_TXT;
        }
        if (fileName.endsWith(".apk")) {
            return TYPE_APK;
        }
        // Executables and app packages such as .exe, .app and .ipa share the APK type, and
        // therefore its icon.
        if (fileName.endsWith(".exe")) {
            return TYPE_APK;
        }
        if (fileName.endsWith(".app")) {
            return TYPE_APK;
        }
        if (fileName.endsWith(".ipa")) {
            return TYPE_APK;
        }
        if (fileName.endsWith(".doc")) {
            return TYPE_WORD;
        }
        if (fileName.endsWith(".docx")) {
            return TYPE_WORD;
        }
        if (fileName.endsWith(".dot")) {
            return TYPE_WORD;
        }
        if (fileName.endsWith(".dotx")) {
            return TYPE_WORD;
        }
        if (fileName.endsWith(".xls")) {
            return TYPE_XLS;
        }
        if (fileName.endsWith(".xlsx")) {
            return TYPE_XLS;
        }
        if (fileName.endsWith(".rar")) {
            return TYPE_RAR;
        }
        // Zip archives are grouped with rar and get the same icon.
        if (fileName.endsWith(".zip")) {
            return TYPE_RAR;
        }
        if (fileName.endsWith(".pdf")) {
            return TYPE_PDF;
        }
        if (fileName.endsWith(".pptx")) {
            return TYPE_PPT;
        }
        if (fileName.endsWith(".ppt")) {
            return TYPE_PPT;
        }
        if (fileName.endsWith(".html")) {
            return TYPE_HTML;
        }
        // .mht is treated as HTML alongside .html and .htm.
        if (fileName.endsWith(".mht")) {
            return TYPE_HTML;
        }

        if (fileName.endsWith(".htm")) {
            return TYPE_HTML;
        }
        if (fileName.endsWith(".mp3")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".wav")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".ogg")) {
            return TYPE_MUSIC;
        }

        if (fileName.endsWith(".mid")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".wam")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".aif")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".cda")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".caf")) {
            return TYPE_MUSIC;
        }
        // .amr audio, as well as the other sound formats, maps to TYPE_MUSIC.
        if (fileName.endsWith(".amr")) {
            return TYPE_MUSIC;
        }
        if (fileName.endsWith(".mp4")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".3gp")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".avi")) {
            return TYPE_VIDEO;
        }

        if (fileName.endsWith(".rmvb")) {
            return TYPE_VIDEO;
        }

        if (fileName.endsWith(".rm")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".asf")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".divx")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".mpg")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".mpeg")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".mpe")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".wmv")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".mkv")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".vob")) {
            return TYPE_VIDEO;
        }
        if (fileName.endsWith(".mov")) {
            return TYPE_VIDEO;
        }

        if (fileName.endsWith(".jpg")) {
            return TYPE_IMG;
        }
        if (fileName.endsWith(".png")) {
            return TYPE_IMG;
        }
        if (fileName.endsWith(".ico")) {
            return TYPE_IMG;
        }
        if (fileName.endsWith(".bmp")) {
            return TYPE_IMG;
        }
        if (fileName.endsWith(".jpeg")) {
            return TYPE_IMG;
        }
        return TYPE_DEFAULT;
    }

    public static int analyzeFileTypeImgResource(String fileName)
    {
        // Combines the two lookups: "a.pdf" gives TYPE_PDF and then the pdf icon, while a null or
        // unknown name gives the default icon.
        int fileType = analyzeFileType(fileName);
        int rid      = analyzeFileTypeImgResByType(fileType);

        return rid;
    }

    public static byte[] file2byte(String filePath)
    {
        byte[] buffer = null;
        try {
            File                   file  = new File(filePath);
            // Reads the file in 1024-byte chunks until read returns -1. Any IO failure is printed,
            // and null is returned rather than a partial array.
            FileInputStream        fis   = new FileInputStream(file);
            ByteArrayOutputStream  bos   = new ByteArrayOutputStream();
            byte[]                 b     = new byte[1024];
            int                    n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 获取网络路径文件在本地的文件名：url的MD5值加上后缀名
     */
    public static String getFileLocalFileNameByMd5Url(String url, String suffix)
    {
        String result = null;
        try {
            // If MD5Util.generate throws, the exception is printed and null is returned. Otherwise
            // the suffix is appended as given, so a value from getFileSuffix such as ".pdf" yields
            // the digest followed by .pdf.
            String methodResult = MD5Util.generate(url);
            result = methodResult + suffix;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 主要是为了获取 .doc  .txt 这样的信息
     *
     * @param filePath 文件路径
     * @return .doc
     */
    public static String getFileSuffix(String filePath)
    {
        // filePath must be non-null. A dot at index 0, as in ".nomedia", or no dot at all gives an
        // empty string, while "a/b.doc" gives ".doc".
        int i = filePath.lastIndexOf(".");
        if (i > 0) {
            return filePath.substring(i, filePath.length());
        }
        return "";
    }

    /**
     * 根据URl获取要下载的路径
     *
     * @param url
     * @return
     */
    public static String getDefaultFilePathByUrl(String url, String suffix)
    {
        // Returns null when the receive directory cannot be obtained. Otherwise the name comes
        // from getFileLocalFileNameByMd5Url, so the same url and suffix map to the same path as
        // long as basePath is unchanged.
        File dir = getReceiveFilePath();
        if (dir == null) {
            return null;
        }
        return dir.getPath() + java.io.File.separator + getFileLocalFileNameByMd5Url(url, suffix);
    }


    /**
     * 获取新的音频文件路径，以时间戳命名
     *
     * @return
     */
    public static String getNewAudioFilePath()
    {
        // Assumes getAudioFilePath returns a directory. The name is the current millisecond
        // timestamp plus VMSG_SUFFIX, so a timestamp of 1234 gives 1234.vmsg.
        return getAudioFilePath().getAbsolutePath() + java.io.File.separator + String.valueOf(System.currentTimeMillis()) + FileHelper.VMSG_SUFFIX;
    }


    public static int analyzeFileTypeImgResByType(int fileType)
    {
        int resID;
        // Codes outside the TYPE_ set fall to the default branch, which uses the same icon as
        // TYPE_DEFAULT.
        switch (fileType) {
            case TYPE_DEFAULT:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_default_big;
                break;
            case TYPE_DIR:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_dir_big;
                break;
            case TYPE_IMG:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_img_big;
                break;
            case TYPE_TXT:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_txt_big;
                break;
            case TYPE_MUSIC:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_music_big;
                break;
            case TYPE_APK:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_apk_big;
                break;
            case TYPE_RAR:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_rar_big;
                break;
            case TYPE_WORD:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_doc_big;
                break;
            case TYPE_VIDEO:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_video_big;
                break;
            case TYPE_XLS:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_xls_big;
                break;
            case TYPE_PDF:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_pdf_big;
                break;
            case TYPE_HTML:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_html_big;
                break;
            case TYPE_PPT:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_ppt_big;
                break;
            default:
                resID = cn.brameto.activity.R.drawable.i_common_filetype_default_big;
                break;
        }
        return resID;
    }
}
