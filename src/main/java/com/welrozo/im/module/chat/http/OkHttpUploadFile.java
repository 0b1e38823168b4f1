/*
 * Sends a local file to a server as a multipart form POST over OkHttp and reports the result
 * through an UploadListener. Both upload methods build the same request: a form part named upfile
 * and a file-name header, each carrying the name from getEnCodeFileName. They differ only in the
 * media type given to the file body. When the upload address is empty the listener is told of
 * failure at once and nothing is sent; otherwise the call is queued and the listener fires later
 * on an OkHttp worker thread. A null file returns silently without any listener call.
 */
package com.welrozo.im.module.chat.http;

import com.bumptech.glide.load.HttpException;
import com.brameto.base.utils.SDTextUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUploadFile {

    /**
     * Generic upload whose file part is labelled multipart/form-data; a null listener is allowed,
     * and results are then dropped.
     */
    public static void uploadFile(final File file, final UploadListener uploadListener) throws HttpException {
        if (file == null) return;

        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The encoded name goes into both the form part's filename and the file-name header,
            // so the server sees the same string in both places.
            String encodeFileName = getEnCodeFileName(file.getName());
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("upfile", encodeFileName, fileBody);

            MultipartBody multipartBody = builder.build();
            String uploadUrl = "";
            // This check runs before any network work: an empty address ends the upload as a
            // failure, so the listener still hears back once.
            if (SDTextUtil.isEmpty(uploadUrl)) {
                if (null != uploadListener) {
                    uploadListener.uploadFail();
                }
                return;
            }

            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .addHeader("file-name", encodeFileName)
                    .post(multipartBody)
                    .build();
            // A new client is built for each upload, so no client state is shared between calls.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            // enqueue returns immediately; one of the two callbacks below runs later, off the
            // calling thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (null != uploadListener) {
                        uploadListener.uploadFail();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check, so it is consumed even for errors;
                    // on a 200 this text is handed to uploadSuccess as the file's URL.
                    String url = response.body().string();
                    if (null != uploadListener) {
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, reports failure.
                        if (response.code() == 200) {
                            uploadListener.uploadSuccess(url);
                        } else {
                            uploadListener.uploadFail();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building the request are printed and swallowed, with no
            // listener call on this path.
            e.printStackTrace();
        }

    }

    /**
     * Same flow as uploadFile, except the file part is labelled image/png whatever the file's
     * actual format.
     */
    public static void uploadHeaderImage(final File file, final UploadListener uploadListener) {
        if (file == null) return;

        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            String encodeFileName = getEnCodeFileName(file.getName());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("upfile", encodeFileName, fileBody);

            MultipartBody multipartBody = builder.build();
            String uploadUrl = "";
            if (SDTextUtil.isEmpty(uploadUrl)) {
                if (null != uploadListener) {
                    uploadListener.uploadFail();
                }
                return;
            }

            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .addHeader("file-name", encodeFileName)
                    .post(multipartBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (null != uploadListener) {
                        uploadListener.uploadFail();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String url = response.body().string();
                    if (null != uploadListener) {
                        if (response.code() == 200) {
                            uploadListener.uploadSuccess(url);
                        } else {
                            uploadListener.uploadFail();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Form-encodes the name as UTF-8, so characters such as spaces are escaped; for example "my
     * photo.png" becomes "my+photo.png". If the encoding throws, the name is returned unchanged.
     */
    public static String getEnCodeFileName(String name) {
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }
}
