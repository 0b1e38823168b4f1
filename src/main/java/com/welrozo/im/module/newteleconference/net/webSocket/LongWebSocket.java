/*
 * Keeps one WebSocket to the conference server and sends the host's control commands over it.
 * startConnection stores the conference id and login token, opens the socket and passes every text
 * message to TmWebSocketEventMannager.classifyEvent. Each command sends only while isConnetioned
 * is true, building JSON from the stored token, tmConfId and a numeric type, and runs the send on
 * a single-thread executor, so messages leave in call order and off the caller's thread. The flag
 * is cleared by closeConnection, a closing handshake or a failure; in this file only
 * setConnetioned sets it true.
 */
package com.welrozo.im.module.newteleconference.net.webSocket;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.AddMembers;
import com.welrozo.im.module.newteleconference.manager.TmWebSocketEventMannager;
import com.welrozo.im.sdk.UCSConfig;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class LongWebSocket {
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static LongWebSocket ourInstance = new LongWebSocket();
    /**
     * Stays null until onOpen; a queued task that runs before then throws, and its catch only
     * prints the error, so that message is lost.
     */
    private WebSocket mWebSocket = null;
    // 任务线程池
    private final ExecutorService writeExecutor =  Executors.newSingleThreadExecutor();
    public String tmConfId;
    private String token;
    /**
     * Public, and written both by callers and by the listener callbacks.
     */
    public boolean isConnetioned = false;
    private Call webSocketCall;


    public static LongWebSocket getInstance() {
        return ourInstance;

    }

    private LongWebSocket() {

    }

    public boolean isConnetioned() {
        return isConnetioned;
    }

    public void setConnetioned(boolean connetioned) {
        isConnetioned = connetioned;
    }


    /**
     * Each call builds a new client and socket; any previous socket is not closed here, and
     * mWebSocket is replaced only when the new one opens.
     */
    public void startConnection(String tmConfId) {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // 3000 seconds is 50 minutes for each of the three timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(3000, TimeUnit.SECONDS)
                    .connectTimeout(3000, TimeUnit.SECONDS)
                    .writeTimeout(3000, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)//设置出现错误进行重新连接。
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .build();
            // Stored before the address check, so a later reContract reuses this conference even
            // if this attempt returns early.
            this.tmConfId = tmConfId;
            // The token is read once per connection and reused by every command, so a newer login
            // token is used only after startConnection runs again.
            this.token = UCSChat.getUcsLoginInfoEntity().getToken();
            StringBuilder wsUrl = new StringBuilder(UCSConfig.getConfigSharedPreferencesManager().getAudioConferenceTmWsUrl(UCSChatApplication.getContext()));
            // An empty configured address ends the attempt with no socket and no error.
            if (SDTextUtil.isEmpty(wsUrl.toString())) {
                return;
            }
            // The token is appended straight onto the configured address inside single quotes, so
            // the configured address has to end exactly where this text belongs.
            wsUrl.append("'token':'").append(this.token).append("'");
            Request request = new Request.Builder().url((wsUrl).toString()).build();
            // newWebSocket connects asynchronously and returns at once; its returned socket is not
            // kept, and the listener methods run on OkHttp's threads.
            client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    // mWebSocket is assigned only once the handshake succeeds. Commands are let
                    // through once the server's first answer arrives (TmWebSocketEventMannager).
                    mWebSocket = webSocket;
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    // Every text frame goes to the event classifier on OkHttp's reader thread;
                    // binary frames are ignored.
                    TmWebSocketEventMannager.classifyEvent(text);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                    // Cleared as soon as the server starts closing, so no further commands are
                    // queued.
                    isConnetioned = false;
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    // Nothing here reconnects; reContract starts a new connection.
                    isConnetioned = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void closeConnection() {
        // Clearing the flag before queueing the close stops later commands from being queued;
        // commands already queued still run first.
        if (isConnetioned) {
            isConnetioned = false;
            writeExecutor.execute(() -> {
                try {
                    // 1000 is the WebSocket normal-closure code.
                    mWebSocket.close(1000, "界面退出，关闭长连接");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            });

        }
    }

    //1.开放控制
    public void openControl() {
        // The flag is checked on the caller's thread, but token, tmConfId and mWebSocket are read
        // when the task runs, so a reconnect in between sends under the newer values.
        if (isConnetioned) {
            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("type", 2);
                    json.put("tmConfId", tmConfId);
                    mWebSocket.send(json.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }


    //2.增加与会人
    public void addMember(List<NormalMemberBean> list) {
        if (isConnetioned) {
            writeExecutor.execute(() -> {
                try {
                    // Gson serializes the member list as a JSON array; the list is read when the
                    // task runs, so changing it after the call changes what is sent.
                    AddMembers addMembers = new AddMembers();
                    addMembers.setToken(token);
                    addMembers.setType(3);
                    addMembers.setTmConfId(tmConfId);
                    addMembers.setMembers(list);
                    Gson gson = new Gson();
                    String s = gson.toJson(addMembers);
                    mWebSocket.send(s);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //3.切断某个与会人的电话
    public void closePhones(String tmId) {
        if (isConnetioned) {
            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    // closePhones and callPhones build the same fields and differ only in type, 4
                    // against 5.
                    json.put("type", 4);
                    json.put("tmConfId", tmConfId);
                    json.put("phone", tmId);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //4.拨打与会人的电话
    public void callPhones(String tmId) {
        if (isConnetioned) {

            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("type", 5);
                    json.put("tmConfId", tmConfId);
                    json.put("phone", tmId);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //5.某个与会人禁言/解禁
    public void forbiddenSpeak(int state, String tmId) {
        if (isConnetioned) {
            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("tmConfId", tmConfId);
                    json.put("type", 7);
                    // state is passed through as given; forbiddenSpeak and mutePhones differ only
                    // in type, 7 against 8.
                    json.put("state", state);
                    json.put("phone", tmId);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //6.某个与会人静音/取消静音
    public void mutePhones(int state, String tmId) {
        if (isConnetioned) {

            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("tmConfId", tmConfId);
                    json.put("type", 8);
                    json.put("state", state);
                    json.put("phone", tmId);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //7.录制会议
    public void recordConf(int state) {
        if (isConnetioned) {

            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("tmConfId", tmConfId);
                    // Same fields as muteAll (type 10): token, tmConfId, type and state, with no
                    // participant.
                    json.put("type", 9);
                    json.put("state", state);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    //8.全场静音
    public void muteAll(int state) {
        if (isConnetioned) {

            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    json.put("tmConfId", tmConfId);
                    json.put("type", 10);
                    json.put("state", state);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }

    //9.结束会议
    public void ConfOver() {
        if (isConnetioned) {

            writeExecutor.execute(() -> {
                try {
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    // Sends type 11 and leaves the socket and flag as they are; closing is a
                    // separate closeConnection call.
                    json.put("type", 11);
                    json.put("tmConfId", tmConfId);
                    mWebSocket.send(json.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });

        }
    }


    public void reContract() {
        // Reconnects to the last stored tmConfId with a freshly read token; before any
        // startConnection the id is null.
        startConnection(tmConfId);
    }


}
