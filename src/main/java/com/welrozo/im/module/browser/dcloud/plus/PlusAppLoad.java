/*
 * Decides whether a locally unpacked H5+ app can be started or must be loaded again. It reads the
 * version name from appPath plus "/www/manifest.json" and compares it with the requested version.
 * The result goes to the listener: loadApp when there is no readable local version or a newer one
 * is wanted, otherwise startH5PlusApp with the local path. Before reloading a stale copy, it
 * deletes the app directory and the cached download zip. Nothing is called when the listener is
 * null.
 */
package com.welrozo.im.module.browser.dcloud.plus;

import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.utils.DiscUtil;
import com.welrozo.im.utils.JsonObjecthelper;
import com.welrozo.im.utils.VersionConPareUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlusAppLoad {

    private static final String MANIFEST = "/www/manifest.json";
    private static final String FILE_CHAR_CODE = "UTF-8";
    private static Map<String, Integer> appVersions = new HashMap<>();

    public static void checkAppExists(String appPath, String appKey, String version, String fileUrl, ICheckAppListener listener) {
        String targetManifest = appPath + MANIFEST;
        // This local shadows the static map of the same name, so the comparison uses only the
        // version string read from the manifest.
        String appVersions = getCurrentVersionByLocalManifestFile(new File(targetManifest));
        // Empty here covers several cases: a missing manifest file, a JSON parse failure, or a
        // manifest without a version name. Each of them leads to a fresh load.
        if (SDTextUtil.isEmpty(appVersions)) {
            // 当前不存在该app
            if (listener != null)
                listener.loadApp();
        } else {
            // Only a comparison result of exactly 1 triggers the replacement. Any other result,
            // including equal versions, falls through and starts the existing local copy.
            if(VersionConPareUtil.compareVersion(version, appVersions) == 1){//有新版本
                UCSLogUtils.d("删除目录");
                SDFileUtils.deleteDir(appPath);
                // 删除下载的压缩文件
                File targetFile = new File(DiscUtil.getDiscFilePath("receive file", fileUrl, appKey) + ".zip");
                if (targetFile.exists()) {
                    SDFileUtils.deleteFile(targetFile);
                }

                if (listener != null) {
                    listener.loadApp();
                }
            }else{//存在APP,并且没有新版本
                if (listener != null)
                    listener.startH5PlusApp(appPath);
            }
        }
    }


    /**
     * 通过本地的manifest文件获取本地的pslus app版本信息
     */
    private static String getCurrentVersionByLocalManifestFile(File localManifestFile) {
        if (!localManifestFile.exists()) {
            return null;
        }
        String manisFestStr = SDFileUtils.readFile2String(localManifestFile, FILE_CHAR_CODE);
        JSONObject manifestObj = null;
        try {
            manifestObj = new JSONObject(manisFestStr);
            // The "version" value is read as a string and parsed again as JSON. It must therefore
            // hold an object whose "name" field is the version text, for example
            // {"version":{"name":"1.2.0"}}.
            String versionAll = JsonObjecthelper.getString(manifestObj, "version");
            JSONObject versionObj = new JSONObject(versionAll);
            String version = JsonObjecthelper.getString(versionObj, "name");
            return version;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Callback for checkAppExists. On each call with a non-null listener, exactly one of these two
     * methods runs.
     */
    public interface ICheckAppListener {

        void loadApp();


        void startH5PlusApp(String localAppPath);

    }
}
