/*
 * Opens live or recorded video for the web page. executeAction reads optional fields from params
 * over built-in defaults and picks one of three paths: a supplied rtmpUrl launches a player
 * directly, a playBack URL opens PlayBackVideoActivity, and otherwise getDeviceRtspUrl asks the
 * server on a background thread to start the device stream, looks up its RTMP address and opens
 * EasyPlayerActivity. Server host and port are stored in the shared EasyClinApplication instance
 * before requests are made.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brameto.activity.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import fm.jiecao.jcvideoplayer_lib.PlayBackVideoActivity;

import io.dcloud.common.DHInterface.IWebview;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.easydarwin.easyclient.EasyClinApplication;
import org.easydarwin.easyclient.activity.EasyPlayerActivity;
import org.easydarwin.easyclient.activity.TransportVideoActivity;
import org.easydarwin.easyclient.callback.CallbackWrapper;
import org.easydarwin.easyclient.indicator.WaitProgressDialog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开视频
 */
public class OpenLiveVideoHandler extends AbsDCloudPluginHandler {
    /**
     * Created lazily with the activity passed on first use and reused afterwards, so later calls
     * on this handler show it on that first activity.
     */
    private WaitProgressDialog waitProgressDialog;

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {
        // Each default is replaced only when params has the matching key; an isShowControl that
        // cannot be read as a boolean throws JSONException and ends in the invalid-parameter
        // toast.
        String DEFAULT_SERIAL = "001001000090";
        String DEFAULT_CHANNEL_ID = "";
        String DEFAULT_SERVER_ADDR = "";
        String DEFAULT_SNAP_URL = "";
        String DEFAULT_PLAYBACK_URL = "";
        String rtmpUrl = "";
        boolean DEFAULT_ISSHOWCONTROL = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("serial")) {
                DEFAULT_SERIAL = jsonObject.getString("serial");
            }
            if (jsonObject.has("address")) {
                DEFAULT_SERVER_ADDR = jsonObject.getString("address");
            }
            if (jsonObject.has("channelId")) {
                DEFAULT_CHANNEL_ID = jsonObject.getString("channelId");
            }
            if (jsonObject.has("snapURL")) {
                DEFAULT_SNAP_URL = jsonObject.getString("snapURL");
            }
            if (jsonObject.has("playBack")) {
                DEFAULT_PLAYBACK_URL = jsonObject.getString("playBack");
            }
            if (jsonObject.has("rtmpUrl")) {
                rtmpUrl = jsonObject.getString("rtmpUrl");
            }
            if (jsonObject.has("isShowControl")) {
                DEFAULT_ISSHOWCONTROL = jsonObject.getBoolean("isShowControl");
            }

            // rtmpUrl takes precedence: when both rtmpUrl and playBack are given, only the direct
            // player opens.
            if (!TextUtils.isEmpty(rtmpUrl)) {
                if (!TextUtils.isEmpty(DEFAULT_SERVER_ADDR)) {
                    String[] split = DEFAULT_SERVER_ADDR.split("/");
                    String[] split1 = split[2].split(":");
                    EasyClinApplication.getInstance().setIp(split1[0]);
                    EasyClinApplication.getInstance().setPort(split1[1]);
                }
                toEasyPlayAct(iWebview.getContext(), rtmpUrl, DEFAULT_SERIAL, DEFAULT_CHANNEL_ID, DEFAULT_SNAP_URL, DEFAULT_SERVER_ADDR, DEFAULT_ISSHOWCONTROL);
            } else {
                // Without rtmpUrl, a non-empty playBack selects recorded playback; otherwise the
                // serial and channel drive a live-stream request.
                if (!TextUtils.isEmpty(DEFAULT_PLAYBACK_URL)) {
                    //判断是回看(播放历史视频)
                    Intent intent = new Intent(iWebview.getActivity(), PlayBackVideoActivity.class);
                    intent.putExtra("playBackUrl", DEFAULT_PLAYBACK_URL);
                    iWebview.getActivity().startActivity(intent);
                } else {
                    //判断是直播
                    getDeviceRtspUrl(DEFAULT_SERIAL, DEFAULT_SERVER_ADDR, DEFAULT_CHANNEL_ID, DEFAULT_SNAP_URL, iWebview.getActivity());
                }

            }

        } catch (JSONException | ArrayIndexOutOfBoundsException jsonException) {
            // The toast is posted to the UI thread, so it can be shown whatever thread
            // executeAction runs on.
            iWebview.getActivity().runOnUiThread(() -> {
                Toast.makeText(iWebview.getActivity(), "无效的参数", Toast.LENGTH_SHORT).show();
            });
            jsonException.printStackTrace();
        }
    }

    /**
     * 从RUV服务器获取设备的播放地址并打开播放页。
     */
    private void getDeviceRtspUrl(String serial, String defServer, String defChannelId, String snapUrl, final Activity activity) {

        // A null activity returns before any dialog is shown, because the dialog, the toasts and
        // the final launch all need it.
        if (activity == null) {
            return;
        }
        showWaitProgress(activity, "正在请求ruv启动视频...");
        // Both HTTP requests block, so they run on AsyncTask's shared executor and every UI change
        // is posted back with runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // This is the same host:port extraction as in executeAction, but the length checks
                // make a malformed address leave the stored host and port unchanged instead of
                // throwing.
                if (!TextUtils.isEmpty(defServer)) {
                    String[] split = defServer.split("/");
                    String[] split1 = split.length > 2 ? split[2].split(":") : new String[0];
                    if (split1.length > 1) {
                        EasyClinApplication.getInstance().setIp(split1[0]);
                        EasyClinApplication.getInstance().setPort(split1[1]);
                    }
                }
                // defServer is joined to the path with no separator, so it must already end with
                // '/' for startdevicestream to land under it.
                String format = String.format("startdevicestream?device=%s&channel=%s&reserve=1",
                        serial,
                        defChannelId);
                FutureTask<JsonObject> task = EasyClinApplication.syncGet(defServer + format);
                task.run();

                try {
                    JsonObject value = task.get();

                    JsonElement serviceField = value.getAsJsonPrimitive("Service");
                    String service = serviceField.getAsString();

                    // Service is expected as three ';'-separated key=value parts. The text after
                    // '=' in the first part is the stream host and in the second part the port, so
                    // a=H;b=P;c=R gives host H and port P. Fewer parts throw
                    // ArrayIndexOutOfBoundsException, which falls into the generic catch.
                    String[] split = service.split(";");

                    String ipPart = split[0];
                    String portPart = split[1];
                    String reserved = split[2];
                    service = ipPart.split("=")[1];// ip
                    String port = portPart.split("=")[1];// port
                    // The dialog text changes on the UI thread between the two requests;
                    // showWaitProgress reuses the same dialog.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            showWaitProgress(activity, "正在获取RTMP地址...");
                        }
                    });


                    // The second request goes straight to the host and port from the first
                    // response and asks for the RTMP address of the same device and channel.
                    String format1 = String.format("http://%s:%s/api/v1/getdevicestream?device=%s&channel=%s&protocol=%s&reserve=%s", service, port, serial, defChannelId, "RTMP", 1);
                    FutureTask<JsonObject> task1 = EasyClinApplication.syncGet(format1);
                    task1.run();
                    JsonObject value1 = task1.get();
                    JsonElement pro = value1.getAsJsonPrimitive("Protocol");
                    String protocol = pro.getAsString();
                    JsonElement urlField = value1.getAsJsonPrimitive("URL");
                    String url = urlField.getAsString();

                    if (!TextUtils.isEmpty(url)) {

                        Intent intent = new Intent(activity, EasyPlayerActivity.class);
                        intent.putExtra("cam_url", url);
                        intent.putExtra("serial", serial);
                        intent.putExtra("channel_id", defChannelId);
                        intent.putExtra("dev_type", "android");  //设备类型，安卓还是 IOS
                        intent.putExtra("sanp_url", snapUrl);
                        activity.startActivity(intent);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();

                    // An HTTP error arrives as the cause of the ExecutionException. The message
                    // 400 is shown as the device-not-detected toast, and any other message is
                    // shown as it is.
                    Throwable cause = e.getCause();
                    if (cause instanceof CallbackWrapper.HttpCodeErrorExcepetion) {
                        CallbackWrapper.HttpCodeErrorExcepetion httpCodeErrorExcepetion = (CallbackWrapper.HttpCodeErrorExcepetion) cause;
                        activity.runOnUiThread(() -> {
                            if (httpCodeErrorExcepetion.getMessage().equals("400")) {
                                Toast.makeText(activity, "未检测到设备", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, httpCodeErrorExcepetion.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is hidden on the UI thread whether the lookup succeeded, failed
                    // or returned an empty URL.
                    activity.runOnUiThread(() -> hideWaitProgress());
                }
            }
        });
    }

    /**
     * 显示等待框
     *
     * @param activity
     * @param msg
     */
    final void showWaitProgress(Activity activity, String msg) {
        // Repeated calls only change the message on the single dialog, so the RTMP step replaces
        // the earlier text instead of opening a second dialog.
        if (waitProgressDialog == null) {
            waitProgressDialog = new WaitProgressDialog(activity);
        }
        waitProgressDialog.showProgress(msg);
    }

    /**
     * 隐藏等待框
     */
    final void hideWaitProgress() {
        if (waitProgressDialog != null) {

            waitProgressDialog.hideProgress();
        }
    }

    private void toEasyPlayAct(Context activity, String rtplayUrl, String serial, String channelId, String snapUrl, String serverUrl, boolean isShowControl) {
        Intent intent = new Intent();
        // The is_use_traffic_easyclient boolean resource picks TransportVideoActivity instead of
        // EasyPlayerActivity for direct rtmpUrl playback.
        if (activity.getResources().getBoolean(R.bool.is_use_traffic_easyclient)) {
            intent.setClass(activity, TransportVideoActivity.class);
        } else {
            intent.setClass(activity, EasyPlayerActivity.class);
        }
        // Unlike the live-stream launch, this one also passes server_url and isShowControl; the
        // other extra keys are the same ones getDeviceRtspUrl uses.
        intent.putExtra("cam_url", rtplayUrl);
        intent.putExtra("serial", serial);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("dev_type", "android");  //设备类型，安卓还是 IOS
        intent.putExtra("sanp_url", snapUrl);
        intent.putExtra("server_url", serverUrl);
        intent.putExtra("isShowControl", isShowControl);
        activity.startActivity(intent);
    }

    @Override
    protected String getApiName() {
        return "ucs_openLiveVideo";
    }
}
