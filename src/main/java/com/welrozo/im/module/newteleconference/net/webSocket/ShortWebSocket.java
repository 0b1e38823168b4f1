/*
 * Sends a one-off "create conference now" request over a newly opened WebSocket and turns the
 * server's reply into an EventBus event. createConferenceNow fills a CreateNowConference bean with
 * the logged-in user's token, request type 12 and the caller's subject, scheduler mobile, mode and
 * members, then serialises it with Gson and passes the JSON to builderConference. That method
 * opens the socket from a new background thread. When the socket opens, the JSON is sent through a
 * single-thread executor. A reply of type 12 is posted as a CreateOrReservedConfEvent, and a
 * connection failure shows a toast.
 */
package com.welrozo.im.module.newteleconference.net.webSocket;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.CreateNowConference;
import com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent.CreateOrReservedConfEvent;
import com.welrozo.im.sdk.UCSConfig;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortWebSocket {

    private String token;

    /**
     * Eagerly created singleton, so every caller shares one instance and its write executor.
     */
    private static ShortWebSocket ourInstance = new ShortWebSocket();

    public static ShortWebSocket getInstance() {
        return ourInstance;
    }

    private ShortWebSocket() {
    }

    public void createConferenceNow(String subject, String scheduserMobile, int modeType, List<NormalMemberBean> members) {
        CreateNowConference conference = new CreateNowConference();
        conference.setToken(UCSChat.getUcsLoginInfoEntity().getToken());
        // Type 12 is the same value onMessage later matches to recognise the reply to this
        // request.
        conference.setType(12);
        conference.setSubject(subject);
        conference.setScheduserMobile(scheduserMobile);
        conference.setModeType(modeType);
        conference.setMembers(members);
        String json = new Gson().toJson(conference);
        builderConference(json);
    }

    /**
     * One worker thread is shared by every socket this instance opens, so sends run one at a time
     * in submission order, off the OkHttp callback thread.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    private void builderConference(final String json) {
        // Reading the configured URL and starting the connection happen on a fresh thread so the
        // caller returns at once; any exception thrown while setting up is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String token = UCSChat.getUcsLoginInfoEntity().getToken();
                    OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                            .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                            .retryOnConnectionFailure(true)
                            .build();
                    StringBuilder builder = new StringBuilder();
                    builder.append(UCSConfig.getConfigSharedPreferencesManager().getAudioConferenceTmWsUrl(UCSChatApplication.getContext()));
                    // With no configured URL the method returns silently: no socket is opened,
                    // nothing is sent and no event or toast follows.
                    if (SDTextUtil.isEmpty(builder.toString())) {
                        return;
                    }
                    // The token travels in the URL itself, appended after the stored text; for a
                    // stored value X and token abc the request URL is X'token':'abc'.
                    builder.append("'token':'").append(token).append("'");
                    Request request = new Request.Builder().url(builder.toString()).build();
                    WebSocketListener listener = new WebSocketListener() {

                        WebSocket webSocket = null;

                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            this.webSocket = webSocket;
                            // The JSON is queued for sending each time onOpen fires for this
                            // listener, and it is sent over the socket that just opened.
                            writeExecutor.execute(() -> webSocket.send(json));
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            super.onMessage(webSocket, text);
                            try {
                                JSONObject object = new JSONObject(text);
                                // The opt* getters return defaults for missing keys, so a reply
                                // without "result" yields confID "0" and one without "type" yields
                                // 0 and is ignored; only text that is not a JSON object reaches
                                // the catch.
                                String code = object.optString("msgCode");
                                String msgDesc = object.optString("msgDesc");
                                String msg = object.optString("msg");
                                int type = object.optInt("type");
                                long result = object.optLong("result", 0);
                                if (type == 12) {
                                    CreateOrReservedConfEvent event = new CreateOrReservedConfEvent();
                                    event.setMsgCode(code);
                                    event.setMsg(msg);
                                    event.setMsgDesc(msgDesc);
                                    // The numeric result becomes the conference ID string, e.g.
                                    // result 123456 gives "123456".
                                    event.setConfID(result + "");
                                    EventBus.getDefault().post(event);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            super.onMessage(webSocket, bytes);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            super.onClosing(webSocket, code, reason);
                        }

                        @Override
                        public void onClosed(WebSocket webSocket, int code, String reason) {
                            super.onClosed(webSocket, code, reason);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            super.onFailure(webSocket, t, response);
                            // When the server answered with an HTTP response, its status code is
                            // appended after a dash, e.g. "<text>-401"; on a network-level failure
                            // the response is null and only the text is shown.
                            if (response != null) {
                                SDToastUtils.showShortToast(UCSChatApplication.getContext().getString(R.string.activityuserinfo_2_setusermessagepower_text2) + "-" + response.code());
                            } else {
                                SDToastUtils.showShortToast(R.string.activityuserinfo_2_setusermessagepower_text2);
                            }
                        }
                    };
                    client.newWebSocket(request, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
