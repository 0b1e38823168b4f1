/*
 * Blocking HTTP upload helpers for chat media, all sharing one OkHttpClient. Images and audio are
 * sent as a single multipart POST carrying the encoded file name and account number headers.
 * Generic files use two steps: a header-only check request with the file MD5, whose ret-code and
 * ret-msg headers decide whether the file is then posted to the URL given in ret-msg; the access
 * URL is the text before '|' in the last ret-msg. Before an image upload the request bean is
 * changed in place: its target path becomes a Luban-compressed copy or the original, and its width
 * and height are filled in. Failures are logged and return an empty string instead of throwing,
 * and every call blocks the calling thread.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.http;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * okhttp 上传图片
 */

public final class OkHttpUtils {

    /**
     * Media type of the multipart file part; the part name upfile is the form field the server
     * reads.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private static final String FORM_NAME_UPFILE = "upfile";

    /**
     * The account number is sent under both the underscore and the hyphen spelling of the header.
     */
    private static final String HEADER_ACC_NBR = "acc_nbr";
    private static final String HEADER_ACC_NBR2 = "acc-nbr";
    private static final String HEADER_FILE_NAME = "file-name";

    /**
     * Headers of the file operation exchange used by checkFileExist and uploadFile.
     */
    private static final String HEADER_REQUEST_TYPE = "request-type";
    private static final String HEADER_OP_TYPE = "op-type";
    private static final String HEADER_FILE_TYPE = "file-type";
    private static final String HEADER_REQUEST_ID = "request-id";

    private static final String HEADER_FILE_MD5 = "file-md5";
    /**
     * Response headers: ret-code carries the status and ret-msg the upload URL or access URL.
     */
    private static final String HEADER_RET_CODE = "ret-code";
    private static final String HEADER_RET_MSG = "ret-msg";

    /**
     * Holder idiom: the client is built when getOkHttpClient first touches this class, and JVM
     * class initialisation makes it a single instance. Connect waits 20 s and reads and writes
     * wait 300 s for large files; NO_PROXY ignores any system proxy.
     */
    private static class SingletonHolder {
        static public OkHttpClient instance = new OkHttpClient.Builder().
                connectTimeout(20, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(300, TimeUnit.SECONDS)  //设置读取超时时间
                .build();
    }

    /**
     * 获取OKHttp 单例
     *
     * @return
     */
    public static OkHttpClient getOkHttpClient() {
        return SingletonHolder.instance;
    }

    /**
     * 上传图片,同步
     *
     * @param url       图片上传服务器地址
     * @param imagePath 本地图片路径
     * @param accNbr    accNbr
     * @return 唤醒由okhttp 获取后返回的数据，为json数据，需要解析
     */
    public static String uploadImage(String url, String imagePath, String accNbr) {
        // An empty URL, an empty path or a missing file returns "", the same value an exception
        // returns.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        try {
            File f = new File(imagePath);
            if (!f.exists()) {
                return "";
            }
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The UTF-8 URL-encoded name goes both in the part and in the file-name header, e.g.
            // "a b.jpg" becomes "a+b.jpg".
            String filename = getEnCodeFileName(f.getName());
            builder.addFormDataPart(FORM_NAME_UPFILE, filename,
                    RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), f));
            MultipartBody build = builder.build();

            Request request = new Request.Builder().url(url)
                    .addHeader(HEADER_FILE_NAME, filename)
                    .addHeader(HEADER_ACC_NBR, accNbr)
                    .addHeader(HEADER_ACC_NBR2, accNbr)
                    .post(build).build();
            Response execute = getOkHttpClient().newCall(request).execute();
            // The body is returned as text whatever the HTTP status; reading it with string() also
            // closes it.
            return execute != null ? execute.body().string() : "";
        } catch (Exception e) {
            e.printStackTrace();
            UCSLogUtils.d(url + "\n上传图片异常\n" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * 上传语音，同步
     *
     * @param requestBean 请求参数
     * @return 成功返回语音地址
     */
    public static String uploadAudio(CreateMsgRequestBean requestBean) {
        UCSLogUtils.d("上传语音的请求参数\n" + JsonUtils.jsonFormat(requestBean));
        // Audio takes the same upload path as images, but the target file path is used as is, with
        // no compression or size step.
        return uploadImage(requestBean.getUploadServerUrl(), requestBean.getTargetFilePath(), String.valueOf(requestBean.getUid()));
    }

    /**
     * 上传图片，同步
     *
     * @param requestBean 请求参数
     * @return 成功返回图片地址
     */
    public static String uploadImage(CreateMsgRequestBean requestBean) {
        UCSLogUtils.d("上传图片的请求参数\n" + JsonUtils.jsonFormat(requestBean));

        // Must run first, because it sets the target path that the next line uploads.
        preInitBeforeUploadImage(requestBean);

        return uploadImage(requestBean.getUploadServerUrl(), requestBean.getTargetFilePath(), String.valueOf(requestBean.getUid()));
    }

    /**
     * 上传图片之前预空间数据的处理
     */
    private static void preInitBeforeUploadImage(CreateMsgRequestBean requestBean) {
        String targetFilePath = null;
        // Original-quality images skip compression; a failed compression returns null and falls
        // back to the original file.
        if (!requestBean.isOriginal()) {
            targetFilePath = compressImage(requestBean.getOriginalFilePath());
        }
        if (targetFilePath == null) {
            targetFilePath = requestBean.getOriginalFilePath();
        }
        requestBean.setTargetFilePath(targetFilePath);

        // 计算大小
        calculateImageSize(requestBean);
    }

    /**
     * 计算图片的大小
     *
     * @param requestBean
     */
    public static void calculateImageSize(CreateMsgRequestBean requestBean) {
        if (requestBean == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode reads just the header and allocates no pixels; if decoding fails,
        // Android sets outWidth and outHeight to -1, and those values are stored.
        options.inJustDecodeBounds = true;
        // Prefers the target (possibly compressed) file and falls back to the original path when
        // no target is set.
        String path = TextUtils.isEmpty(requestBean.getTargetFilePath()) ? requestBean.getOriginalFilePath() : requestBean.getTargetFilePath();

        BitmapFactory.decodeFile(path, options);

        requestBean.setImageWidth(options.outWidth);
        requestBean.setImageHeight(options.outHeight);
    }

    /**
     * 压缩图片
     *
     * @param path
     * @return
     */
    private static String compressImage(String path) {
        String targetPath = null;
        try {
            // Luban compresses synchronously and returns the output file; an IOException or a
            // missing result leaves the return value null.
            File file = Luban.with(IMRemoteServiceBusiness.getInstance().getServiceContent())
                    .get(path);
            if (file != null && file.exists()) {
                targetPath = file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return targetPath;
    }

    /**
     * 检测文件是否存在
     *
     * @param url
     * @param file     文件
     * @param fileMd5  md5
     * @return
     * @throws IOException
     */
    private static Response checkFileExist(String url, File file, String fileMd5) throws IOException {
        // Without a body OkHttp sends a GET; the server's reply headers, not its body, hold the
        // result. The name uses the one-argument URLEncoder.encode, which encodes with the
        // platform default charset.
        Request request = new Request.Builder().url(url)
                .addHeader(HEADER_REQUEST_TYPE, "m-file-op")
                .addHeader(HEADER_OP_TYPE, "upload")
                .addHeader(HEADER_FILE_TYPE, "file")
                .addHeader(HEADER_FILE_NAME, URLEncoder.encode(file.getName()))
                .addHeader(HEADER_FILE_MD5, fileMd5)
                .build();
        return getOkHttpClient().newCall(request).execute();
    }

    /**
     * 上传文件
     *
     * @param requestBean 请求参数
     * @return
     */
    public static String uploadFile(CreateMsgRequestBean requestBean) {
        UCSLogUtils.d("上传文件的请求参数\n" + JsonUtils.jsonFormat(requestBean));
        // Argument order differs from the bean getters: the account number comes first and the
        // server URL third.
        return uploadFile(String.valueOf(requestBean.getUid()), requestBean.getTargetFilePath(),
                requestBean.getUploadServerUrl(), requestBean.getHash());
    }

    /**
     * 用户上传文件，同步
     *
     * @param accNbr         accNbr
     * @param filePath       文件路径
     * @param url            上传路径
     * @param hash           文件md5
     * @return
     */
    public static String uploadFile(String accNbr, String filePath, String url, String hash) {
        String requestId;
        String retCode = "";
        String accessUrl = "";
        String retMsg;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // A path that SDRegexUtils.isURL2 accepts as a URL is returned as the result, with no
        // request made.
        if (SDRegexUtils.isURL2(filePath)) {
            return filePath;
        }

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }
            Response response = checkFileExist(url, file, hash);
            requestId = null;
            retMsg = null;
            // Only the headers are needed, so the response is closed once they are read.
            if (response != null) {
                retCode = response.header(HEADER_RET_CODE);
                requestId = response.header(HEADER_REQUEST_ID);
                retMsg = response.header(HEADER_RET_MSG);
                response.close();
            }
            UCSLogUtils.d("服务器检测文件是否存在\n" + response.headers());
            //文件不存在时就上传文件到服务器
            if ("0".equals(retCode)) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart(FORM_NAME_UPFILE, getEnCodeFileName(file.getName()),
                        RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file));
                MultipartBody build = builder.build();
                Request request = new Request.Builder().url(retMsg)
                        .addHeader(HEADER_REQUEST_TYPE, "m-file-op")
                        .addHeader(HEADER_FILE_TYPE, "file")
                        .addHeader(HEADER_REQUEST_ID, requestId)
                        .addHeader(HEADER_FILE_NAME, URLEncoder.encode(file.getName()))
                        .addHeader(HEADER_FILE_MD5, hash)
                        .addHeader(HEADER_ACC_NBR, accNbr)
                        .addHeader(HEADER_ACC_NBR2, accNbr)
                        .post(build).build();
                response = getOkHttpClient().newCall(request).execute();
                if (response == null) {
                    return "";
                }
                retCode = response.header(HEADER_RET_CODE);
                requestId = response.header(HEADER_REQUEST_ID);
                retMsg = response.header(HEADER_RET_MSG);
                response.close();
            }
            // Access URL is ret-msg cut at the first '|', e.g. "abc/f.dat|123" gives "abc/f.dat".
            // A check code of "-1" skips the upload and uses the check's ret-msg directly; with no
            // '|' or a leading one the result stays "".
            if (("-1".equals(retCode) || "0".equals(retCode)) && !TextUtils.isEmpty(retMsg)) {
                int size = retMsg.indexOf("|");
                if (size > 0) {
                    accessUrl = retMsg.substring(0, size);
                }
            }
            UCSLogUtils.d("上传文件成功\n" + accessUrl);
            return accessUrl;
        } catch (Exception e) {
            e.printStackTrace();
            UCSLogUtils.d(url + "\n上传文件异常\n" + Log.getStackTraceString(e));
            // Returns accessUrl, which is still "" unless the exception happened after it was set.
            return accessUrl;
        }
    }

    /**
     * 转换成utf-8类型的文件名称
     *
     * @param name 原文件名称
     * @return utf-8名称
     */
    public static String getEnCodeFileName(String name) {
        String result;
        try {
            // Every Java platform supports UTF-8, so the fallback to the raw name is not expected
            // to run.
            result = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = name;
        }
        return result;
    }
}
