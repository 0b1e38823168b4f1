/*
 * Runs one conference session on the client from a single shared instance returned by getInstance.
 * It opens TCP sockets to the DTS (index 0) and the CSS (index 1), plus an optional TCP or UDP
 * audio socket (index 2). It walks each socket through its handshake and keeps the session's
 * users, roles, video layout and shared-content state. Every socket delivers into one
 * receiveQueue, which ReceiveDataRunnable drains on connectThread and hands to onSocketReceive;
 * that method dispatches on command and sub-mode to the proc* handlers, which update SessionInfo
 * and the user maps. Results reach the UI only as Android Messages posted to the handler given to
 * setHandler. Outgoing requests are built with newPacket, closed with finalizeLength and routed by
 * sendToServer, sendToCss or sendToDts, and init and setLauncherParams must run before
 * startConference.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.BriteTor.tommsframework.Native.libSeedx;
import com.BriteTor.tommsframework.AudioRouteController.AudioRouteCallback;
import com.BriteTor.tommsframework.device.SystemMonitor;
import com.BriteTor.tommsframework.socket.BaseSocket;
import com.BriteTor.tommsframework.socket.TcpSocket;
import com.BriteTor.tommsframework.socket.UdpSocket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Packets are handled on the receive thread, while the public methods may be called from other
 * threads. Locks cover the user, on-air, layout, speaker and permission collections, the stats
 * object and the timing fields. The SessionInfo fields themselves are read and written without a
 * lock.
 */
public class AppManager {
    /**
     * Number of layout entries that both use and send video, as counted by the last layout packet
     * or the last send-option change. A move from 0 to a non-zero count is what posts message 43
     * with start TRUE.
     */
    private int displayVideoCount;
    /**
     * Layout entries with video in use in the last layout packet, or every on-air user after a
     * send-option change. It decides the novideo flag of message 43 and is reused when MAC or
     * screen share stops.
     */
    private int onAirCount;
    /**
     * Set only by the audio socket listener and by disconnectAll: tcp or udp once socket 2
     * connects, none when it fails, errors or is torn down. sendToServer moves priority traffic to
     * socket 2 only when this is not none.
     */
    private ConnectionType connectionType;
    private ControlListener listener = null;
    private SessionConfig config = null;
    public SessionInfo sessionInfo = new SessionInfo();
    private Context context = null;
    private Handler handler = null;
    /**
     * Indexed by socket id: 0 for the DTS, 1 for the CSS and 2 for audio. A null slot means not
     * connected; sendTo, connectSocket and disconnectSocket reject ids of 3 or more before
     * indexing.
     */
    private BaseSocket[] sockets = new BaseSocket[3];
    /**
     * True only between a successful CSS session check and the next CSS reconnect, CSS close or
     * disconnectAll. checkSocketTimeout sends no CSS keep-alive while it is false.
     */
    private boolean cssReady = false;
    /**
     * Counts checkSocketTimeout calls since the last DTS keep-alive; the DTS socket gets one only
     * when this has reached 20 and the socket reports idle.
     */
    private int retryCount = 0;
    /**
     * Set when the DTS or CSS reports a version other than the one this client expects. Once set,
     * onConnectClosed returns before showing any socket error, and no method here sets it back to
     * false.
     */
    private boolean versionMismatch = false;
    /**
     * The thread running ReceiveDataRunnable. startConference and onFinish interrupt it through
     * interruptThread, which also clears the field.
     */
    private Thread connectThread = null;
    /**
     * Handed to every socket on connect, so all three sockets feed this one bounded queue of 300
     * packets. A single thread drains it, so packets are processed one at a time in the order they
     * were queued.
     */
    public BlockingQueue<byte[]> receiveQueue = new ArrayBlockingQueue<>(300);
    public DialogManager dialogManager = new DialogManager();
    /**
     * When true, a successful DTS registration goes straight on to the CSS connection; when false,
     * the session settles in state 5 without a CSS link. clearCurrentDrawing also does nothing
     * while it is false.
     */
    public boolean autoStartEnabled = true;
    public ContentManager documentManager = null;
    public ContentUploadManager contentUploadManager = null;
    public CallPermissionDialog callPermissionDialog = null;
    /**
     * Permission requests from other users, kept while this client holds authority. Every method
     * here that changes the list locks it first, while getPermissions hands out the live list.
     */
    private ArrayList<CallPermission> permissions = new ArrayList<>();
    /**
     * Encodes strings written by putStringA and putStringW, decodes received strings, and writes
     * encoded files. It is keyed by SeedxInit in procUserSubSessionKeyResponse, before
     * sendUserSubInit writes the first encoded strings.
     */
    public libSeedx seedx = new libSeedx();
    /**
     * Generates the key pair whose public blob goes into the session key request, and decrypts the
     * session key that comes back.
     */
    private RsaKeyExporter rsaKeyExporter = new RsaKeyExporter();
    /**
     * Two encoding profiles, filled from the DTS success packet and echoed back in the same order
     * by sendMediaInfoAndMulticastGroup. getEncodingInfo exposes index 1.
     */
    private EncodingInfo[] encodingInfos = new EncodingInfo[2];
    private SessionStats sessionStats = new SessionStats();
    /**
     * Local flag flipped by toggleAudioOnly and posted as message 6. It is kept apart from
     * sessionInfo.freeAuthority, which only the MPS environment packet sets.
     */
    private boolean freeAuthority = false;
    /**
     * Other users keyed by user code, guarded by the map's own monitor. handleNewUser never puts
     * the own user here; getUserByCode finds the own user through sessionInfo.myUser before it
     * looks in this map.
     */
    public TreeMap<Long, User2> userMap = new TreeMap<>();
    /**
     * Users that asked for net status reports; procSystemSubNetStatus forwards every net status
     * packet to each of them. clearSessionState sets it to null, and addSpeaker creates a new list
     * when needed.
     */
    private ArrayList<User2> speakerList = new ArrayList<>();
    /**
     * Users holding a video slot, keyed by user code. Code that touches layoutOnAirMap also takes
     * this map's lock.
     */
    private TreeMap<Long, User2> onAirMap = new TreeMap<>();
    /**
     * Scratch map rebuilt from each layout packet; its contents then replace onAirMap.
     */
    private TreeMap<Long, User2> layoutOnAirMap = new TreeMap<>();
    /**
     * Layout rectangles in packet order. Each entry's index equals its position, and
     * getLayoutIndex hit-tests against them.
     */
    private ArrayList<LayoutInfo> layoutList = new ArrayList<>();
    private boolean pending = false;
    private int reservedG = 0;
    private int reservedH = 0;
    private float volumeLevel = 0.0F;
    private int lastMicVolume = -100;
    private int lastSpeakerVolume = -100;
    private ArrayList<Object> pendingMessages = new ArrayList<>();
    private AudioRouteCallback micVolumeCallback = null;
    private AudioRouteCallback speakerVolumeCallback = null;
    private MediaCallback audioCallback = null;
    private PresenceListener presenceListener = null;
    /**
     * getElapsedTime adds the time passed since startElapsedMillis to this base. setBaseTimeMillis
     * sets both fields together under the instance lock.
     */
    private long baseTimeMillis = 0L;
    private long startElapsedMillis = 0L;
    /**
     * Connection phase: 0 before startConference, 1 while the DTS connects, 2 or 4 while the CSS
     * connects after registration (2 when coming from 1, 4 from any other state), 3 set by
     * tryReconnect, and 5 once fully joined or when autoStart is off. showSocketError and
     * onConnectClosed choose their reaction from it.
     */
    private int sessionState = 0;
    private long lastReceiveTime = -1L;
    private long lastIdleCheck = 0L;
    private long lastAudioTimestamp = 0L;

    /**
     * Private, so the holder class creates the only instance. Both encoding slots are filled here
     * so the DTS success handler can write their fields without null checks.
     */
    private AppManager() {
        encodingInfos[0] = new EncodingInfo();
        encodingInfos[1] = new EncodingInfo();
    }

    public void setListener(ControlListener controlListener) {
        listener = controlListener;
    }

    public void setLauncherParams(HashMap<String, String> params) {
        // Replaces the whole configuration. Every later handshake step reads hosts, ports and ids
        // from it, so it must be set before startConference.
        config = new SessionConfig(params);
    }

    public SessionConfig getConfig() {
        return config;
    }

    /**
     * Also rebinds the DTS and CSS sockets so their events reach the new handler. Socket 2 reports
     * through a ConnectionListener instead and is left alone. The method is synchronized so the
     * handler and socket rebinding change together.
     */
    public synchronized void setHandler(Handler messageHandler) {
        handler = messageHandler;
        if (sockets[0] != null) {
            sockets[0].setHandler(messageHandler);
        }
        if (sockets[1] != null) {
            sockets[1].setHandler(messageHandler);
        }
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public ArrayList<CallPermission> getPermissions() {
        return permissions;
    }

    /**
     * Keeps at most one entry per user and type, so a repeated request leaves the list unchanged.
     * Either way it returns the list size; for example, two entries plus a new request gives 3,
     * and a duplicate still gives 2.
     */
    private int addPermission(byte type, User2 user) {
        synchronized (permissions) {
            for (CallPermission permission : permissions) {
                if (permission.userId == user.getUserCode() && permission.permissionType == type) {
                    return permissions.size();
                }
            }
            CallPermission permission = new CallPermission(user.getUserCode(), type);
            permissions.add(permission);
            return permissions.size();
        }
    }

    /**
     * Drops every request type from this user. The removal goes through the iterator, so the list
     * can change during the walk. The count that remains tells handleUserDisconnect whether
     * message 26 carries TRUE or FALSE.
     */
    private int removePermissionsByUser(User2 user) {
        DebugLog.debug("Main", " removePermissionCallByUser() userID: " + user.getUserId());
        synchronized (permissions) {
            Iterator<CallPermission> iterator = permissions.iterator();
            while (iterator.hasNext()) {
                CallPermission permission = iterator.next();
                DebugLog.debug("Main", " removePermissionCallByUser() mlRequestID: " + permission.userId + " user.code(): " + user.getUserCode());
                if (permission.userId == user.getUserCode()) {
                    iterator.remove();
                }
            }
            return permissions.size();
        }
    }

    public void clearPermissions() {
        synchronized (permissions) {
            permissions.clear();
        }
    }

    /**
     * Returns a snapshot, so callers read all counters together without holding the stats lock
     * while updateSessionStats keeps changing the live object.
     */
    public SessionStats getSessionStats() {
        return sessionStats.copy();
    }

    /**
     * Each call copies the socket counters, CPU, memory and frame rate into sessionStats. It then
     * rolls over the per-period encoder counts recorded since the previous call.
     */
    public void updateSessionStats() {
        BaseSocket.Stats dtsStats;
        if (sockets[0] != null) {
            dtsStats = sockets[0].getStats();
        } else {
            dtsStats = null;
        }
        BaseSocket.Stats audioStats;
        if (sockets[2] != null) {
            audioStats = sockets[2].getStats();
        } else {
            audioStats = null;
        }
        BaseSocket.Stats cssStats = null;
        if (sockets[1] != null) {
            cssStats = sockets[1].getStats();
        }
        // Sampled on the calling thread, along with the memory figure below. A missing media
        // callback reports a frame rate of 0.
        float cpuUsage = SystemMonitor.getCpuUsage();
        float memUsage = SystemMonitor.getMemoryUsage(context, true);
        int fps = audioCallback != null ? audioCallback.getFrameRate() : 0;
        // Counters are replaced only when both the DTS and CSS sockets exist, and a missing audio
        // socket just gives zeros. rollOver below runs either way, so the encoder period closes
        // even when the socket figures are stale.
        if (dtsStats != null && cssStats != null) {
            sessionStats.set(dtsStats.getReceivedPackets(), dtsStats.getReceivedBytes(), dtsStats.getSentPackets(), dtsStats.getSentBytes(), dtsStats.getQueuedBytes(),
                    audioStats != null ? audioStats.getReceivedPackets() : 0L, audioStats != null ? audioStats.getReceivedBytes() : 0L,
                    audioStats != null ? audioStats.getSentPackets() : 0L, audioStats != null ? audioStats.getSentBytes() : 0L,
                    audioStats != null ? audioStats.getQueuedBytes() : 0L,
                    cssStats.getReceivedPackets(), cssStats.getReceivedBytes(), cssStats.getSentPackets(), cssStats.getSentBytes(), cssStats.getQueuedBytes(),
                    cpuUsage, memUsage, fps);
        }
        sessionStats.rollOver();
    }

    public void toggleAudioOnly() {
        // XOR with true flips the flag. Nothing goes to the server; only the UI hears the new
        // value through message 6.
        freeAuthority ^= true;
        postMessage(6, Boolean.valueOf(freeAuthority));
    }

    /**
     * Called once per encoded frame. The counts build up until the next updateSessionStats moves
     * them into the last and total fields.
     */
    public void recordStats(int bytes, boolean keyFrame) {
        sessionStats.record(bytes, keyFrame);
    }

    public void setMicVolumeCallback(AudioRouteCallback callback) {
        synchronized (this) {
            micVolumeCallback = callback;
        }
    }

    public void setSpeakerVolumeCallback(AudioRouteCallback callback) {
        synchronized (this) {
            speakerVolumeCallback = callback;
        }
    }

    public void setAudioCallback(MediaCallback callback) {
        audioCallback = callback;
    }

    public void setPresenceListener(PresenceListener presence) {
        presenceListener = presence;
    }

    public static AppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * Each packet gets its own 8192-byte buffer with the command header already written. Callers
     * append the sub-mode and fields, then must call finalizeLength before sending.
     */
    public PacketBuffer newPacket(byte command) {
        PacketBuffer packet = new PacketBuffer(8192);
        packet.writeHeader(command);
        return packet;
    }

    /**
     * When the id is out of range or the slot is empty, the packet is dropped with a log line.
     * Callers therefore need no connection check of their own.
     */
    public void sendTo(int socketId, PacketBuffer packet) {
        if (socketId >= 3) {
            DebugLog.error("Main", "## sendTo - Invalid socket ID : " + socketId);
            return;
        }
        if (sockets[socketId] == null) {
            DebugLog.verbose("Main", "## sendTo - socket[" + socketId + "] not connected.");
            return;
        }
        sockets[socketId].send(packet.getBuffer());
    }

    /**
     * Routes DTS traffic. While an audio connection is up, commands that BaseSocket ranks at
     * priority 1 go over socket 2, except command 24, which always stays on the DTS socket. Every
     * other packet, and every packet when connectionType is none, uses socket 0.
     */
    public void sendToServer(PacketBuffer packet) {
        if (connectionType != ConnectionType.none) {
            byte command = packet.getCommandValue();
            byte mode = packet.getSubCommandValue();
            if (command != 24 && BaseSocket.priorityOf(command, mode) == 1) {
                sendTo(2, packet);
            } else {
                sendTo(0, packet);
            }
        } else {
            sendTo(0, packet);
        }
    }

    public void sendToCss(PacketBuffer packet) {
        sendTo(1, packet);
    }

    public void sendToDts(PacketBuffer packet) {
        sendTo(0, packet);
    }

    public void showMessage(String message) {
        postMessage(19, message);
    }

    /**
     * Resolves the string resource before posting, so the UI receives message 19 with the text,
     * not the id.
     */
    public void showMessageRes(int resId) {
        postMessage(19, getString(resId));
    }

    public synchronized void startTimer() {
        startElapsedMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Example: with a base of 1000 and a timer started at elapsed time 5000, a call at elapsed
     * time 7000 returns 1000 + 2000 = 3000.
     */
    public synchronized long getElapsedTime() {
        return baseTimeMillis + (SystemClock.elapsedRealtime() - startElapsedMillis);
    }

    public boolean isAudioMode() {
        // Reads the same AppConfig flag that changeCamera flips and saves.
        return AppConfig.getInstance().isVisible();
    }

    /**
     * Always returns null, so callers can interrupt a thread and clear its field in one
     * assignment, as in connectThread = interruptThread(connectThread).
     */
    public static Thread interruptThread(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
        return null;
    }

    public void postMessage(int what, Object obj) {
        // A new Message is built on each call. When no handler is set, the message is dropped and
        // only a verbose log line remains.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        if (handler != null) {
            handler.sendMessage(message);
        } else {
            DebugLog.verbose("Main", "postMessage - message handler is not set!!!! [" + what + "]");
        }
    }

    public void postMessageInt(int what, int value) {
        Message message = new Message();
        message.what = what;
        // The int is boxed into obj as an Integer rather than placed in arg1, so receivers must
        // read msg.obj.
        message.obj = value;
        if (handler != null) {
            handler.sendMessage(message);
        } else {
            DebugLog.verbose("Main", "postMessage - message handler is not set!!!! [" + what + "]");
        }
    }

    /**
     * Sends only the what code. Like the other post methods, it logs and drops the message when no
     * handler is set.
     */
    public void postEmptyMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        } else {
            DebugLog.verbose("Main", "postMessage - message handler is not set!!!! [" + what + "]");
        }
    }

    private void cleanUnuseShareDocument() {
        // Folders are compared by path prefix, so with a session id of 12 a folder named 123 also
        // starts with the session path and is kept.
        String sessionPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.BriteTor.tommsframework/"
                + config.getSessionId();
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.BriteTor.tommsframework/";
        try {
            File[] files = new File(rootPath).listFiles();
            if (files == null) {
                return;
            }
            DebugLog.info("Main", "## SESSION PATH : [" + sessionPath + "]");
            // Only directories in the root are candidates; plain files directly under the root are
            // left in place. Any exception, from listing or from deleting, is logged and ends the
            // sweep.
            for (File file : files) {
                if (file.isDirectory()) {
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath.startsWith(sessionPath)) {
                        DebugLog.info("Main", "##  NOT DELETE [" + absolutePath + "]");
                    } else {
                        DebugLog.info("Main", "## WILL DELETE [" + absolutePath + "]");
                        FileUtils2.deleteFolder(absolutePath);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.error("Main", "## cleanUnuseShareDocument fail.", e);
        }
    }

    public void startConference() {
        // verify only logs, so the explicit null check below is what stops a start without
        // launcher parameters.
        verify(config != null, "Invalid launcher parameter.");
        if (config == null) {
            return;
        }
        DebugLog.debug("Main", "Connect conference - session : " + config.getSessionId() + " " + config.getSessionName() + " / dts : " + config.getDtsHost() + ":" + config.getDtsPort());
        // Removes stored share documents from other sessions before this session's documents start
        // to arrive.
        cleanUnuseShareDocument();
        sessionInfo.sessionName = config.getSessionName();
        sessionInfo.sessionMode = 4;
        sessionInfo.connectType = 1;
        HashMap<String, Object> map = new HashMap<>();
        // Message 51 with show TRUE and a text. The same message id is sent with show FALSE once
        // the session is joined.
        map.put("show", Boolean.TRUE);
        map.put("title", null);
        map.put("message", getString(R.string.ids_app_0101));
        postMessage(51, map);
        // Only one thread may drain receiveQueue. An earlier thread is interrupted before the new
        // one starts, and it must run before the DTS socket connects because that socket delivers
        // into the queue.
        connectThread = interruptThread(connectThread);
        connectThread = new Thread(new ReceiveDataRunnable());
        connectThread.start();
        // State 1 tells onConnectClosed and showSocketError that the DTS link is being opened.
        sessionState = 1;
        connectDtsSocket(config.getDtsHost(), config.getDtsPort());
    }

    /**
     * Tears down every socket and all session state, then reconnects only the DTS. The CSS link
     * follows later through handleRegisterSuccess, once the DTS registers this client again.
     */
    public void reconnectConference() {
        postEmptyMessage(52);
        disconnectAll();
        clearSessionState();
        connectDts();
    }

    /**
     * After waitSeconds, for example 5.0 giving a 5000 ms delay, it asks the client to refresh the
     * server address: D for socket 0, C for any other id. new Handler() binds to the calling
     * thread's Looper, so this must be called on a thread that has one.
     */
    public void tryReconnect(final int socketId, float waitSeconds) {
        DebugLog.info("Main", "tryReconnect - socket : " + socketId + " wait : " + waitSeconds);
        // State 3 changes how later closes are reported and makes handleRegisterSuccess move to
        // state 4 rather than 2.
        sessionState = 3;
        HashMap<String, Object> map = new HashMap<>();
        map.put("show", Boolean.TRUE);
        map.put("message", getString(R.string.ids_app_0103));
        postMessage(51, map);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.info("Main", "Query getSvrInfo..");
                String serverType = socketId == 0 ? "D" : "C";
                TommsClient.getInstance().updateServerAddress(serverType);
            }
        }, (long) (waitSeconds * 1000.0F));
    }

    /**
     * Hides message 51 first, then chooses by state. Below 3, message 50 shows the ids_app_0100
     * text for the failing host and port, with a 5 second wait. In 3 or 4, message 50 shows the
     * ids_app_0102 text with a 5 second wait. In any other state, such as 5, message 54 carries
     * just the socket id with a 15 second wait.
     */
    private void showSocketError(int socketId, int reason) {
        postEmptyMessage(51);
        if (sessionState < 3) {
            String host = socketId == 0 ? config.getDtsHost() : config.getCssHost();
            int port = socketId == 0 ? config.getDtsPort() : config.getCssPort();
            String message = getString(R.string.ids_app_0100, new Object[]{host, Integer.valueOf(port)});
            HashMap<String, Object> map = new HashMap<>();
            map.put("display_message", message);
            map.put("socketID", socketId);
            map.put("wait_time", 5.0F);
            postMessage(50, map);
        } else if (sessionState != 3 && sessionState != 4) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("socketID", socketId);
            map.put("wait_time", 15.0F);
            postMessage(54, map);
        } else {
            String host = socketId == 0 ? config.getDtsHost() : config.getCssHost();
            int port = socketId == 0 ? config.getDtsPort() : config.getCssPort();
            String message = getString(R.string.ids_app_0102, new Object[]{host, Integer.valueOf(port)});
            HashMap<String, Object> map = new HashMap<>();
            map.put("display_message", message);
            map.put("socketID", socketId);
            map.put("wait_time", 5.0F);
            postMessage(50, map);
        }
    }

    /**
     * Starts the handshake on whichever socket connected: the DTS gets the init request and the
     * CSS gets the CSS init request. The host and port are copied into sessionInfo for
     * buildSessionInfoText. Socket 2 reports through its own listener, so other ids are ignored.
     */
    public void onConnectSuccess(int socketId) {
        DebugLog.info("Main", "onConnectSuccess - socketID : " + socketId);
        if (socketId != 0 && socketId != 1) {
            return;
        }
        if (config == null) {
            return;
        }
        if (socketId == 0) {
            DebugLog.info("Main", "DTS connect success. [" + config.getDtsHost() + "(" + sockets[socketId].getRemoteAddress() + "):" + config.getDtsPort() + "]");
            sessionInfo.dtsHost = config.getDtsHost();
            sessionInfo.dtsPort = config.getDtsPort();
            sessionInfo.sessionName = config.getSessionName();
            sendInitDtsRequest();
        } else if (socketId == 1) {
            DebugLog.info("Main", "CSS connect success. [" + config.getCssHost() + "(" + sockets[socketId].getRemoteAddress() + "):" + config.getCssPort() + "]");
            sessionInfo.cssHost = config.getCssHost();
            sessionInfo.cssPort = config.getCssPort();
            sendInitCssRequestInfo();
        }
    }

    public void onConnectFail(int socketId) {
        DebugLog.info("Main", "onConnectFail #2 - socketID : " + socketId);
        if (socketId != 0 && socketId != 1) {
            return;
        }
        showSocketError(socketId, 0);
    }

    /**
     * Closing a socket clears its slot. For the CSS, cssReady is cleared so no keep-alive goes out
     * on the dead link.
     */
    public void onConnectClosed(int socketId) {
        DebugLog.info("Main", "onConnectClosed - socketIndex : " + socketId + " / CS : " + sessionState);
        if (socketId != 0 && socketId != 1) {
            return;
        }
        if (socketId == 0) {
            disconnectSocket(0);
        } else {
            disconnectSocket(1);
            cssReady = false;
        }
        // Saves the CSS user code into lastCssUserCode so the next sendInitCssSubClientInit can
        // offer it back to the CSS once.
        if (sessionInfo != null && sessionInfo.myUser != null) {
            DebugLog.info("Main", "onConnectClosed() user code for DTS: " + sessionInfo.userCode + " for CSS: " + sessionInfo.cssUserCode);
            sessionInfo.lastCssUserCode = sessionInfo.cssUserCode;
        }
        if (versionMismatch) {
            return;
        }
        // A DTS close is reported in states 1, 3 and 5, and a CSS close in states 2, 4 and 5.
        // Closes in any other state are only logged.
        if (socketId == 0 && (sessionState == 5 || sessionState == 3 || sessionState == 1)) {
            showSocketError(socketId, 0);
        }
        if (socketId == 1 && (sessionState == 5 || sessionState == 4 || sessionState == 2)) {
            showSocketError(socketId, 0);
        }
    }

    /**
     * Replaces any existing DTS socket. A thrown exception is reported like a failed connect,
     * while a false return from connect is passed back unchanged.
     */
    public boolean connectDtsSocket(String host, int port) {
        DebugLog.info("Main", "TCP Connecting...to DTS " + host + ":" + port);
        try {
            disconnectSocket(0);
            return connectSocket(true, 0, host, port, receiveQueue, handler);
        } catch (Exception e) {
            onConnectFail(0);
            return false;
        }
    }

    public boolean connectDts() {
        return connectDtsSocket(config.getDtsHost(), config.getDtsPort());
    }

    /**
     * Pending content uploads and the document list are reset before reconnecting, because
     * content ids belong to the CSS connection.
     */
    public boolean connectCssSocket(String host, int port) {
        DebugLog.info("Main", "TCP Connecting...to CSS " + host + ":" + port);
        try {
            // cssReady is cleared before the old socket closes, so checkSocketTimeout stops CSS
            // keep-alives right away.
            cssReady = false;
            disconnectSocket(1);
            getContentUploadManager().clearQueue();
            if (documentManager == null) {
                documentManager = new ContentManager();
            } else {
                documentManager.reset();
            }
            // Message 22 is the same notice sent when the content list changes, so the UI redraws
            // the list that was just emptied.
            postEmptyMessage(22);
            return connectSocket(true, 1, host, port, receiveQueue, handler);
        } catch (Exception e) {
            onConnectFail(1);
            return false;
        }
    }

    public boolean connectCss() {
        return connectCssSocket(config.getCssHost(), config.getCssPort());
    }

    /**
     * Calls disconnect and then empties the slot; an empty slot or an out-of-range id makes this
     * do nothing.
     */
    public void disconnectSocket(int socketId) {
        if (socketId >= 3) {
            DebugLog.error("Main", "## disconnectSocket - Invalid socket ID : " + socketId);
            return;
        }
        if (sockets[socketId] != null) {
            DebugLog.debug("Main", "## disconnect from [id : " + socketId + "]");
            sockets[socketId].disconnect();
            sockets[socketId] = null;
        }
    }

    /**
     * Overwrites the slot without disconnecting any socket already in it. connectDtsSocket and
     * connectCssSocket disconnect first for that reason. Events go to the given message handler.
     */
    public boolean connectSocket(boolean tcp, int socketId, String host, int port, BlockingQueue<byte[]> queue, Handler messageHandler) {
        if (socketId >= 3) {
            DebugLog.error("Main", "## connectSocket - Invalid socket ID : " + socketId);
            return false;
        }
        if (tcp) {
            sockets[socketId] = new TcpSocket(socketId, queue, messageHandler);
        } else {
            sockets[socketId] = new UdpSocket(socketId, queue, messageHandler, context);
        }
        return sockets[socketId].connect(host, port);
    }

    /**
     * Unlike connectSocket, it first disconnects any socket already in the slot. It reports
     * through a ConnectionListener instead of the message handler.
     */
    public boolean connectSocketWithListener(boolean tcp, int socketId, String host, int port, BlockingQueue<byte[]> queue,
            BaseSocket.ConnectionListener socketListener) {
        if (socketId >= 3) {
            DebugLog.error("Main", "## connectSocket - Invalid socket ID : " + socketId);
            return false;
        }
        if (sockets[socketId] != null) {
            DebugLog.verbose("Main", "connectSocket - socket[" + socketId + "] already connected.");
            sockets[socketId].disconnect();
            sockets[socketId] = null;
        }
        if (tcp) {
            sockets[socketId] = new TcpSocket(socketId, queue, socketListener);
        } else {
            sockets[socketId] = new UdpSocket(socketId, queue, socketListener, context);
        }
        return sockets[socketId].connect(host, port);
    }

    /**
     * Opens socket 2 to the same remote address the DTS socket reached, on the given port, so
     * sockets[0] must already be set. On a TCP connect it registers the new socket with the DTS
     * using the user code and socket key; on UDP it sends four UDP connect packets.
     */
    public boolean connectAudioSocket(final long userCode, final long socketKey, final boolean tcp, int port) {
        BaseSocket.ConnectionListener socketListener = new BaseSocket.ConnectionListener() {
            long audioUserCode = userCode;
            long audioSocketKey = socketKey;

            @Override
            public void onConnected(BaseSocket socket) {
                DebugLog.info("Main", (tcp ? "TCP " : "UDP ") + "DTS(Audio) connect success. [" + AppManager.this.config.getDtsHost() + "(" + socket.getRemoteAddress() + "):" + AppManager.this.config.getDtsPort() + "]");
                // connectionType is set before anything is sent. sendUdpConnect goes through
                // sendToServer, which checks this field when choosing a socket.
                if (tcp) {
                    AppManager.this.connectionType = ConnectionType.tcp;
                    AppManager.this.sendDtsAddAudioSocket(audioUserCode, audioSocketKey);
                } else {
                    AppManager.this.connectionType = ConnectionType.udp;
                    for (int i = 0; i < 4; i++) {
                        AppManager.this.sendUdpConnect();
                    }
                }
            }

            @Override
            public void onConnectFailed(BaseSocket socket) {
                // Failure or error on socket 2 sets connectionType back to none, so sendToServer
                // returns every packet to the DTS socket, and then the audio slot is cleared.
                if (socket.getSocketIndex() == 2) {
                    DebugLog.verbose("Main", "## Audio socket connect fail.");
                    AppManager.this.connectionType = ConnectionType.none;
                    AppManager.this.disconnectSocket(2);
                } else {
                    DebugLog.verbose("Main", "## Invalid socket id [" + socket.getSocketIndex() + "] receive.");
                }
            }

            @Override
            public void onError(BaseSocket socket) {
                if (socket.getSocketIndex() == 2) {
                    DebugLog.verbose("Main", "## Audio socket disconnected.");
                    AppManager.this.connectionType = ConnectionType.none;
                    AppManager.this.disconnectSocket(2);
                } else {
                    DebugLog.verbose("Main", "## Invalid socket id [" + socket.getSocketIndex() + "] receive.");
                }
            }
        };
        return connectSocketWithListener(tcp, 2, sockets[0].getRemoteAddress(), port, receiveQueue, socketListener);
    }

    /**
     * Users listed at join time are added quietly: only message 18 goes out, while handleNewUser
     * also posts 1000 with the user.
     */
    private void handleExistUser(User2 user) {
        addUser(user);
        getInstance().postEmptyMessage(18);
        DebugLog.info("Main", "Exist user : " + Long.toHexString(user.getUserCode()) + "[" + user.getUserId() + "]  DTS Key[" + Long.toHexString(user.getSessionId()) + "] User count[" + getUserCount() + "]");
    }

    /**
     * The own entry is never added to userMap; it only posts 1002. Every other user is added,
     * replacing any entry with the same code, and announced with 1000 and 18.
     */
    private void handleNewUser(User2 user) {
        if (sessionInfo.userCode == user.getUserCode()) {
            getInstance().postEmptyMessage(1002);
        } else {
            addUser(user);
            getInstance().postMessage(1000, user);
            getInstance().postEmptyMessage(18);
            DebugLog.info("Main", "New user : " + Long.toHexString(user.getUserCode()) + "[" + user.getUserId() + "]  DTS Key[" + Long.toHexString(user.getSessionId()) + "] User count[" + getUserCount() + "]");
        }
    }

    /**
     * Runs when the DTS announces this client's own entry. Media info goes out first. With
     * autoStartEnabled the state moves from 1 to 2, or from any other state to 4, and the CSS
     * connect starts. Otherwise the state becomes 5 and message 51 is posted with show FALSE.
     */
    private void handleRegisterSuccess(User2 user) {
        DebugLog.info("Main", "Register Success My ID " + sessionInfo.myId);
        sessionInfo.myUser = user;
        sessionInfo.registered = true;
        sendMediaInfoAndMulticastGroup();
        if (getInstance().autoStartEnabled) {
            sessionState = sessionState == 1 ? 2 : 4;
            connectCss();
        } else {
            sessionState = 5;
            HashMap<String, Object> map = new HashMap<>();
            map.put("show", Boolean.FALSE);
            postMessage(51, map);
        }
    }

    /**
     * An unknown user code gives an empty string rather than null, so callers can print the result
     * directly.
     */
    public String getUserName(long userCode) {
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return "";
        }
        return user.getDisplayName();
    }

    /**
     * Runs the whole cleanup for a user who left: the user map, the on-air map, roles, file
     * sender, MAC and screen share, net-status speakers and permission requests.
     */
    private void handleUserDisconnect(User2 user) {
        DebugLog.debug("Main", "Main::OnDisconnectUser() user id : " + user.getUserId());
        removeUser(user);
        DebugLog.debug("Main", "Disconnect user : " + Long.toHexString(user.getUserCode()) + "[" + user.getUserId() + "] DTS Key[" + Long.toHexString(user.getSessionId()) + "] User count[" + getUserCount() + "]");
        removeOnAirUser(user.getUserCode());
        if (!user.isHidden()) {
            showMessage(getString(R.string.ids_app_0302, new Object[]{user.getDisplayName()}));
        }
        if (sessionInfo.fileSenderCode == user.getUserCode()) {
            sessionInfo.fileSenderCode = 0L;
        }
        // When the moderator leaves, the code is cleared. If the session is not free-authority and
        // isSpeaker(0L) holds for the own user, this client asks for the moderator role (authority
        // 1).
        if (isModerator(user.getUserCode())) {
            showMessage(getString(R.string.ids_app_0303));
            sessionInfo.moderatorCode = 0L;
            if (!sessionInfo.freeAuthority && isSpeaker(0L)) {
                sendAuthorityRequest(sessionInfo.userCode, (byte) 1);
            }
        }
        if (isPresenter(user.getUserCode())) {
            sessionInfo.presenterCode = 0L;
        }
        // If the user owned MAC or screen share, message 43 reports video again from the last
        // layout counts, the listener hears of the change, and MAC audio stops.
        boolean screenStopped = false;
        boolean macStopped = false;
        if (sessionInfo.macUserCode == user.getUserCode()) {
            sessionInfo.macUserCode = 0L;
            macStopped = true;
        }
        if (sessionInfo.screenUserCode == user.getUserCode()) {
            sessionInfo.screenUserCode = 0L;
            screenStopped = true;
        }
        if (macStopped || screenStopped) {
            DebugLog.info("Main", "MAC User disconnected. onAirCount : " + onAirCount + " / displayUserVideoCount : " + displayVideoCount);
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", displayVideoCount > 0 ? Boolean.TRUE : Boolean.FALSE);
            map.put("novideo", onAirCount > 0 ? Boolean.TRUE : Boolean.FALSE);
            map.put("mac_start", Boolean.FALSE);
            postMessage(43, map);
            if (presenceListener != null) {
                presenceListener.onScreenShareChanged();
            }
            if (audioCallback != null) {
                audioCallback.stopMacAudio();
            }
        }
        removeSpeaker(user);
        // When the last net-status speaker is gone, net status reporting is switched off with 0.
        if (speakerList == null || speakerList.size() == 0) {
            sendSystemNetStatus((byte) 0);
        }
        // Message 26 carries whether any permission requests remain after this user's requests are
        // dropped.
        if (removePermissionsByUser(user) != 0) {
            postMessage(26, Boolean.TRUE);
        } else {
            postMessage(26, Boolean.FALSE);
        }
    }

    private void disconnectUserByCode(long userCode) {
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        handleUserDisconnect(user);
    }

    /**
     * Works on a copy of the matching codes, because each disconnect removes its user from userMap
     * while the list is walked.
     */
    private void disconnectUsersByKey(long dtsKey) {
        ArrayList<Long> codes = getUserCodesByKey(dtsKey);
        for (int i = 0; i < codes.size(); i++) {
            disconnectUserByCode(codes.get(i).longValue());
        }
    }

    public long getMyUserCode() {
        // Returns -1 until registration has set sessionInfo.myUser.
        return sessionInfo.myUser != null ? sessionInfo.myUser.getUserCode() : -1L;
    }

    public String getMyUserId() {
        return sessionInfo.myUser != null ? sessionInfo.myUser.getUserId() : null;
    }

    public String getMyDisplayName() {
        return sessionInfo.myUser != null ? sessionInfo.myUser.getDisplayName() : null;
    }

    public void showOkMessage(int resId) {
        // Message 2 carries a caption and a message. Here the caption is the OK string and the
        // message is the given resource.
        HashMap<String, Object> map = new HashMap<>();
        map.put("caption", getString(R.string.ids_app_ok));
        map.put("message", getString(resId));
        postMessage(2, map);
    }

    public void showMessageBox(String message, String caption) {
        DebugLog.info("Main", "MessageBox - caption : " + caption + " / message : " + message);
        HashMap<String, Object> map = new HashMap<>();
        map.put("caption", caption);
        map.put("message", message);
        postMessage(2, map);
    }

    public String getDocFilePath(String fileName) {
        if (fileName != null && !fileName.equalsIgnoreCase("")) {
            return context.getFilesDir().getAbsolutePath() + "/docs/" + fileName;
        }
        return "";
    }

    /**
     * Besides the moderator and presenter, any user whose drawing right is on counts as well. The
     * result is false before registration.
     */
    public boolean isPresenterOrModerator() {
        if (sessionInfo.myUser == null) {
            return false;
        }
        if (sessionInfo.myUser.getUserCode() == getModeratorCode()) {
            return true;
        }
        if (sessionInfo.myUser.getUserCode() == getPresenterCode()) {
            return true;
        }
        return sessionInfo.myUser.isDrawEnabled();
    }

    public void setColorIndex(int colorIndex) {
        if (sessionInfo.myUser == null) {
            return;
        }
        sessionInfo.myUser.setPenColor(ColorConverter.toBgr(colorIndex));
    }

    public void disconnectAll() {
        // Audio goes first, and connectionType is reset as soon as socket 2 is gone, so
        // sendToServer stops choosing it. cssReady is cleared after the CSS closes.
        disconnectSocket(2);
        connectionType = ConnectionType.none;
        disconnectSocket(0);
        disconnectSocket(1);
        cssReady = false;
    }

    /**
     * This releases everything held for the session. dialogManager and documentManager are set to null.
     * init recreates the dialog manager, and getDocumentManager recreates the other on demand.
     */
    public void onFinish() {
        // The upload queue and document list are cleared before the sockets close. The receive
        // thread is interrupted only after the sockets are gone, so nothing new arrives in its
        // queue.
        DebugLog.debug("Main", "Main::OnFinish()..............................!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        getContentUploadManager().clearQueue();
        if (documentManager != null) {
            documentManager.reset();
            documentManager = null;
        }
        disconnectAll();
        connectThread = interruptThread(connectThread);
        if (dialogManager != null) {
            dialogManager.reset();
            dialogManager = null;
        }
        // userMap is cleared under its lock here, and clearSessionState clears it again along with
        // the other session fields.
        synchronized (userMap) {
            userMap.clear();
        }
        if (sessionInfo != null) {
            clearSessionState();
        }
        clearPermissions();
    }

    // Sends a keep-alive on idle sockets; the DTS socket only every 20th tick, CSS only once ready.
    public void checkSocketTimeout() {
        try {
            retryCount++;
            BaseSocket[] list = sockets;
            boolean resetCounter = false;
            for (int i = 0; i < list.length; i++) {
                BaseSocket socket = list[i];
                // checkIdleAndReset runs first for every non-null socket, so its idle state is
                // used up even when the keep-alive is skipped below.
                if (socket != null && socket.checkIdleAndReset() && socket.isConnected()) {
                    if (socket.getSocketIndex() == 0) {
                        // Example: with one call per tick, the DTS socket gets a keep-alive at the
                        // earliest on the 20th call, after which retryCount returns to 0. If the
                        // socket is not idle on that call, the counter keeps growing and the next
                        // idle call sends one.
                        if (retryCount < 20) {
                            continue;
                        }
                        resetCounter = true;
                    } else if (socket.getSocketIndex() == 1 && !cssReady) {
                        continue;
                    }
                    sendKeepAlive(socket.getSocketIndex());
                }
            }
            if (resetCounter) {
                retryCount = 0;
            }
        } catch (Exception e) {}
    }

    public synchronized boolean isAudioOnly() {
        return sessionInfo.audioOnly;
    }

    public void setBaseTimeMillis(long timeMillis) {
        // Negative values are ignored. Resetting startElapsedMillis with the base makes the clock
        // count on from this value: a base of 60000 reads 60000 now and 61000 a second later.
        if (timeMillis < 0L) {
            return;
        }
        synchronized (this) {
            baseTimeMillis = timeMillis;
            startElapsedMillis = SystemClock.elapsedRealtime();
        }
    }

    public String getSessionName() {
        return sessionInfo.sessionName;
    }

    /**
     * Acts only when this client holds authority and the requester is known, not blocked and has
     * control. Type 0 grants camera supremacy, 1 the moderator role, 2 the presenter role and 4
     * drawing rights; requests that are already met are dropped. Other types do nothing.
     */
    public void handlePermission(CallPermission permission) {
        if (permission == null) {
            return;
        }
        if (!isMyAuthority()) {
            return;
        }
        User2 user = getInstance().getUserByCode(permission.userId);
        if (user == null) {
            return;
        }
        if (user.isBlocked()) {
            return;
        }
        if (!user.hasControl()) {
            return;
        }
        if ((int) permission.permissionType == 0) {
            // This client's own camera request is passed on only when it has share control; any
            // other user's camera request is always passed on.
            if (!hasShareControl(0L) && permission.userId == getMyUserCode()) {
                return;
            }
            sendCamSupremacyRequest(permission.userId, getMyUserCode(), (byte) 1, -1L);
        } else if ((int) permission.permissionType == 1) {
            if (isModerator(permission.userId)) {
                return;
            }
            sendAuthorityRequest(permission.userId, (byte) 1);
        } else if ((int) permission.permissionType == 2) {
            if (isPresenter(permission.userId)) {
                return;
            }
            sendAuthorityRequest(permission.userId, (byte) 2);
        } else if ((int) permission.permissionType == 4) {
            // Drawing rights are granted only by a client with share control, and only to a user
            // who has neither share control nor drawing on. The local flag is set before the DTS
            // is told.
            if (!hasShareControl(0L)) {
                return;
            }
            if (hasShareControl(permission.userId)) {
                return;
            }
            if (user.isDrawEnabled()) {
                return;
            }
            user.setDrawEnabled(true);
            sendDrawPermission(0L, permission.userId, true);
        }
    }

    public void init(Context appContext) {
        // Keeps the application context, not the caller's, so the long-lived instance does not
        // hold a shorter-lived context. The dialog manager is recreated here after onFinish has
        // cleared it.
        context = appContext.getApplicationContext();
        displayVideoCount = 0;
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
    }

    /**
     * Empties every per-session collection and role field, but keeps sessionInfo and myUser as
     * objects, only resetting myUser. speakerList becomes null rather than empty, and addSpeaker
     * creates a new list when needed.
     */
    public void clearSessionState() {
        if (userMap != null) {
            userMap.clear();
        }
        if (speakerList != null) {
            speakerList.clear();
            speakerList = null;
        }
        displayVideoCount = 0;
        if (onAirMap != null) {
            onAirMap.clear();
        }
        if (layoutOnAirMap != null) {
            layoutOnAirMap.clear();
        }
        if (sessionInfo != null) {
            // All three view slots return to zero content and file ids, and message 80 is posted
            // with FALSE.
            for (int i = 0; i < 3; i++) {
                sessionInfo.viewSlots[i] = new ViewSlot(0L, 0L);
            }
            if (sessionInfo.myUser != null) {
                sessionInfo.myUser.reset();
            }
            sessionInfo.moderatorCode = 0L;
            sessionInfo.presenterCode = 0L;
            sessionInfo.registered = false;
            postMessage(80, Boolean.valueOf(false));
        }
    }

    /**
     * Only users with share control may change it. The layout value wraps in the range 0 to 4:
     * from 4 a step of +1 gives 5, which becomes 0; from 0 a step of -1 gives -1, which becomes 4.
     * The new value is only requested from the server; sessionInfo changes when the server
     * answers.
     */
    public void changeVideoLayout(int step) {
        if (isAudioOnly()) {
            return;
        }
        if (!hasShareControl(0L)) {
            showMessageRes(R.string.ids_app_0306);
            return;
        }
        int layout = (int) (sessionInfo.videoLayout + step);
        if (layout < 0) {
            layout = 4;
        }
        int nextLayout = layout > 4 ? 0 : layout;
        sendVideoLayout(sessionInfo.sessionCode, getMyUserCode(), (byte) nextLayout);
    }

    /**
     * Moves step positions away from the file shown in view 1, in the document manager's order,
     * and opens that file through message 36. When getFileAt has nothing at the new index, only a
     * log line results.
     */
    public void changeDoc(int step) {
        if (!hasShareControl(0L)) {
            showMessageRes(R.string.ids_app_0308);
            return;
        }
        ContentManager manager = getDocumentManager();
        ViewSlot slot = getViewSlot(1);
        int index = manager.indexOfFile(slot.getContentId(), slot.getFileId()) + step;
        ContentFile file = manager.getFileAt(index);
        if (file != null) {
            postMessage(36, file);
            return;
        }
        DebugLog.info("Main", "Main::changeDoc cannot find file " + index);
    }

    public long getDtsUserCode() {
        return sessionInfo.userCode;
    }

    /**
     * Users with share control are never muted by mute-all, whatever the flag. Every other user,
     * and the own user, follow the new value.
     */
    public void applyMicMuteAll(boolean muteAll) {
        boolean oldMuteAll = sessionInfo.micMuteAll;
        sessionInfo.micMuteAll = muteAll;
        synchronized (userMap) {
            for (Map.Entry<Long, User2> entry : userMap.entrySet()) {
                User2 user = entry.getValue();
                if (hasShareControl(user.getUserCode())) {
                    user.setMuted(false);
                    continue;
                }
                user.setMuted(muteAll);
            }
        }
        if (sessionInfo.myUser != null) {
            int oldMute = sessionInfo.myUser.getMode();
            if (hasShareControl(0L)) {
                sessionInfo.myUser.setMuted(false);
            } else {
                sessionInfo.myUser.setMuted(muteAll);
            }
            // Message 42 goes out when the own mute mode changed. It also goes out when this
            // client has share control and the mute-all flag flipped, so that side's UI refreshes
            // even though its own mode stays the same.
            if (oldMute != sessionInfo.myUser.getMode()) {
                DebugLog.info("Main", "mute state change : " + oldMute + " -> " + sessionInfo.myUser.getMode());
                getInstance().postEmptyMessage(42);
            }
            if (hasShareControl(0L) && oldMuteAll != muteAll) {
                getInstance().postEmptyMessage(42);
            }
        }
    }

    public void applyAudioOnly(boolean audioOnly) {
        DebugLog.info("Main", "Main::setAudioOnly() mSessionInfo.audioOnly: " + sessionInfo.audioOnly + " audioOnly: " + audioOnly);
        // The media callback hears every value, but presenceListener hears only a change.
        // sessionInfo is updated last, so the comparison sees the old value.
        if (audioCallback != null) {
            audioCallback.setAudioOnly(audioOnly);
        }
        if (presenceListener != null && sessionInfo.audioOnly != audioOnly) {
            presenceListener.onAudioOnlyChanged(audioOnly);
        }
        sessionInfo.audioOnly = audioOnly;
    }

    public boolean isFreeAuthority() {
        return sessionInfo.freeAuthority;
    }

    public boolean isMyAuthority() {
        return sessionInfo.myUser.getUserCode() == getSupremacyCode();
    }

    /**
     * The moderator wins over the presenter; the result is 0 when neither role is set.
     */
    public long getSupremacyCode() {
        if (sessionInfo.moderatorCode != 0L) {
            return sessionInfo.moderatorCode;
        }
        if (sessionInfo.presenterCode != 0L) {
            return sessionInfo.presenterCode;
        }
        return 0L;
    }

    public long getPresenterCode() {
        return sessionInfo.presenterCode;
    }

    public long getModeratorCode() {
        return sessionInfo.moderatorCode;
    }

    /**
     * A code of 0 stands for this client. A code that is still 0 after that substitution never
     * matches, even when no moderator is set.
     */
    public boolean isModerator(long userCode) {
        if (userCode == 0L) {
            userCode = sessionInfo.myUser.getUserCode();
        }
        return userCode != 0L && sessionInfo.moderatorCode == userCode;
    }

    public boolean isPresenter(long userCode) {
        if (userCode == 0L) {
            userCode = sessionInfo.myUser.getUserCode();
        }
        return userCode != 0L && sessionInfo.presenterCode == userCode;
    }

    /**
     * A code of 0 stands for the own user; an unknown code gives false. The next two methods
     * follow the same rule.
     */
    public boolean hasUserControl(long userCode) {
        User2 user;
        if (userCode == 0L) {
            user = sessionInfo.myUser;
        } else {
            user = getUserByCode(userCode);
        }
        return user != null && user.hasControl();
    }

    public boolean isObserverUser(long userCode) {
        User2 user;
        if (userCode == 0L) {
            user = sessionInfo.myUser;
        } else {
            user = getUserByCode(userCode);
        }
        return user != null && user.isObserver();
    }

    public boolean isHiddenUser(long userCode) {
        User2 user;
        if (userCode == 0L) {
            user = sessionInfo.myUser;
        } else {
            user = getUserByCode(userCode);
        }
        return user != null && user.isHidden();
    }

    public boolean isMacOn() {
        return sessionInfo.macUserCode != 0L;
    }

    public boolean isScreenShareOn() {
        return sessionInfo.screenUserCode != 0L;
    }

    /**
     * Share control means being the moderator or the presenter, with 0 standing for the own user.
     * Every call writes a log line, including the frequent calls from the packet handlers.
     */
    public boolean hasShareControl(long userCode) {
        if (userCode == 0L) {
            userCode = sessionInfo.myUser.getUserCode();
        }
        DebugLog.info("Main", "enableShareControl userCode : " + userCode + " isModerator : " + (isModerator(userCode) ? "true" : "false") + " isPresenter : " + (isPresenter(userCode) ? "true" : "false"));
        return userCode != 0L && (isModerator(userCode) || isPresenter(userCode));
    }

    /**
     * A code of 0 checks the own user. An unknown user counts as not speaking.
     */
    public boolean isSpeaker(long userCode) {
        User2 user;
        if (userCode == 0L) {
            user = sessionInfo.myUser;
        } else {
            user = getUserByCode(userCode);
        }
        if (user != null) {
            return user.isSpeaking();
        }
        return false;
    }

    public void addUser(User2 user) {
        synchronized (userMap) {
            // An entry with the same code is replaced, which is how user updates from
            // handleNewUser take effect.
            userMap.put(user.getUserCode(), user);
        }
    }

    public void removeUser(User2 user) {
        synchronized (userMap) {
            userMap.remove(Long.valueOf(user.getUserCode()));
            // Message 1001 is posted while the map lock is still held, carrying the removed user.
            getInstance().postMessage(1001, user);
        }
    }

    /**
     * The own user is matched first, outside the lock, so it is found even though it is never
     * stored in userMap.
     */
    public User2 getUserByCode(long userCode) {
        if (userCode == sessionInfo.myUser.getUserCode()) {
            return sessionInfo.myUser;
        }
        synchronized (userMap) {
            return userMap.get(userCode);
        }
    }

    public int getUserCount() {
        synchronized (userMap) {
            return userMap.size();
        }
    }

    /**
     * A linear scan with an exact, case-sensitive compareTo match; it returns the first match in
     * user-code order, or null.
     */
    public User2 getUserById(String userId) {
        synchronized (userMap) {
            for (Map.Entry<Long, User2> entry : userMap.entrySet()) {
                if (entry.getValue().getUserId().compareTo(userId) == 0) {
                    return entry.getValue();
                }
            }
            return null;
        }
    }

    /**
     * Collects the codes of every user whose session id equals the DTS key, so callers can act on
     * them after the lock is released.
     */
    public ArrayList<Long> getUserCodesByKey(long dtsKey) {
        synchronized (userMap) {
            ArrayList<Long> codes = new ArrayList<>();
            for (Map.Entry<Long, User2> entry : userMap.entrySet()) {
                if (entry.getValue().getSessionId() == dtsKey) {
                    codes.add(entry.getKey());
                }
            }
            return codes;
        }
    }

    /**
     * Masks the own feature bits. Callers test a feature by comparing with the mask, as in
     * getUserFunction(64L) == 64L, the bit buildSessionInfoText lists as Chat. Before registration
     * every feature reads as 0.
     */
    public long getUserFunction(long mask) {
        if (sessionInfo.myUser == null) {
            return 0L;
        }
        return sessionInfo.myUser.applyFeatureMask(mask);
    }

    /**
     * A user already in the list by code is not added twice. The list is created on demand because
     * clearSessionState leaves it null.
     */
    private void addSpeaker(User2 user) {
        if (user == null) {
            return;
        }
        if (speakerList == null) {
            speakerList = new ArrayList<>();
        }
        synchronized (speakerList) {
            for (User2 speaker : speakerList) {
                if (speaker.getUserCode() == user.getUserCode()) {
                    return;
                }
            }
            speakerList.add(user);
        }
    }

    private void removeSpeaker(User2 user) {
        if (user == null) {
            return;
        }
        if (speakerList == null) {
            return;
        }
        synchronized (speakerList) {
            // Removes by object equality rather than by code, which works because the same User2
            // objects are passed in and out.
            speakerList.remove(user);
        }
    }

    /**
     * Returns the size after adding. A null user, or one already present, leaves the map unchanged
     * and returns its size. Other users are marked on air, while the own user is stored without
     * that flag.
     */
    private int addOnAirUser(User2 user) {
        synchronized (onAirMap) {
            int size = onAirMap.size();
            if (user == null) {
                return size;
            }
            if (onAirMap.get(user.getUserCode()) != null) {
                return size;
            }
            if (user.getUserCode() != getMyUserCode()) {
                user.setOnAir(true);
            }
            user.getMediaType();
            onAirMap.put(user.getUserCode(), user);
            return onAirMap.size();
        }
    }

    /**
     * Returns the count still on air. Callers use 0 to decide that the stop message 43 should go
     * out.
     */
    private int removeOnAirUser(long userCode) {
        synchronized (onAirMap) {
            User2 user = onAirMap.get(userCode);
            if (user != null) {
                user.setOnAir(false);
                user.getMediaType();
                onAirMap.remove(Long.valueOf(userCode));
            }
            return onAirMap.size();
        }
    }

    /**
     * Returns the first on-air user whose video bounds contain the point, checked in ascending
     * user-code order because onAirMap is a TreeMap.
     */
    public User2 getUserByPosition(Point point) {
        synchronized (onAirMap) {
            DebugLog.info("Main", "Main::getUserByPosition mMapOnAirList.size() = " + onAirMap.size());
            for (Map.Entry<Long, User2> entry : onAirMap.entrySet()) {
                User2 user = entry.getValue();
                if (user != null && user.containsPoint(point)) {
                    return user;
                }
            }
            return null;
        }
    }

    /**
     * Returns the index of the first layout rectangle that contains the point, in packet order, or
     * -1 when none does.
     */
    public int getLayoutIndex(Point point) {
        synchronized (layoutList) {
            for (LayoutInfo layout : layoutList) {
                if (layout.contains(point)) {
                    return layout.getIndex();
                }
            }
            return -1;
        }
    }

    /**
     * Empty or null text writes only a zero length and returns true. Otherwise the seedx
     * A-encoding is written with a short length prefix, and the buffer's write result is returned.
     */
    public boolean putStringA(String text, PacketBuffer packet) {
        if (text != null && text.length() != 0) {
            byte[] encoded = seedx.EncoderStringA(text);
            return packet.writeLengthPrefixedBytes(encoded, (short) encoded.length);
        }
        packet.writeShort((short) 0);
        return true;
    }

    public boolean putStringWithFlag(String text, PacketBuffer2 buffer, boolean withLength) {
        if (text != null && text.length() != 0) {
            byte[] encoded = seedx.EncoderStringW(text);
            // withLength selects between a length-prefixed block and raw bytes. Empty text always
            // writes a zero short, whatever the flag.
            if (withLength) {
                buffer.writeBytesWithLength(encoded, (short) encoded.length);
            } else {
                buffer.writeBytes(encoded);
            }
            return true;
        }
        buffer.writeShort((short) 0);
        return true;
    }

    public boolean putStringW(String text, PacketBuffer packet) {
        if (text != null && text.length() != 0) {
            byte[] encoded = seedx.EncoderStringW(text);
            return packet.writeLengthPrefixedBytes(encoded, (short) encoded.length);
        }
        packet.writeShort((short) 0);
        return true;
    }

    /**
     * Reads a length-prefixed encoded block and decodes it in place. The UTF-16 text is then read
     * starting at offset 5 of the decoded block, using the decoded length. A zero length, or a
     * decode that reports 0 or less, gives null.
     */
    public String readUtf16StringFrom(PacketBuffer2 buffer) throws Exception {
        int length = buffer.readUnsignedShort();
        String result = null;
        if (length == 0) {
            return null;
        }
        byte[] data = new byte[length];
        buffer.readBytes(data);
        int decodedLength = seedx.Decoder(data, 0, length);
        return decodedLength > 0 ? StringUtils2.readUtf16String(data, 5, decodedLength).trim() : result;
    }

    /**
     * Same layout as readUtf16StringFrom but for a PacketBuffer. Every content name, path and chat
     * text on the receive side goes through here.
     */
    public String decodeString(PacketBuffer packet) throws Exception {
        int length = packet.readUnsignedShort();
        String result = null;
        if (length == 0) {
            return null;
        }
        byte[] data = new byte[length];
        packet.readFully(data);
        int decodedLength = seedx.Decoder(data, 0, length);
        return decodedLength > 0 ? StringUtils2.readUtf16String(data, 5, decodedLength).trim() : result;
    }

    /**
     * The layout is a header byte and then a 32-bit length. The length is checked against the
     * whole buffer size before anything is allocated. A header that is not encrypted, an unknown
     * header value or a failed decode gives null; the utf16 flag picks the text reader.
     */
    public String readEncryptedString(PacketBuffer2 buffer, boolean utf16) throws Exception {
        byte header = buffer.readByte();
        long rawLength = buffer.readUnsignedInt();
        if (rawLength > buffer.getBuffer().length) {
            throw new Exception("Invalid string length : " + rawLength);
        }
        int length = (int) rawLength;
        byte[] data = new byte[length];
        buffer.readBytes(data, 0, length);
        if (seedx.IsEncrypted(header)) {
            int headerValue = seedx.GetHeaderValue(header);
            if (headerValue != -1) {
                int decodedLength = seedx.DecoderNoHeader(data, length, headerValue);
                if (decodedLength != -1) {
                    return utf16 ? StringUtils2.readUtf16String(data, 0, decodedLength).trim() : StringUtils2.readAsciiString(data, 0, decodedLength).trim();
                }
            }
        }
        return null;
    }

    /**
     * Created on first use, because onFinish sets the field to null and callers reach it through
     * this getter. The next getter follows the same pattern.
     */
    public ContentManager getDocumentManager() {
        if (documentManager == null) {
            documentManager = new ContentManager();
        }
        return documentManager;
    }

    public ContentUploadManager getContentUploadManager() {
        if (contentUploadManager == null) {
            contentUploadManager = new ContentUploadManager();
        }
        return contentUploadManager;
    }

    /**
     * Views 1 and 2 map to slots 0 and 1; any other view number is ignored.
     */
    public void setContentSlot(long contentId, long fileId, int viewNum) {
        if (viewNum >= 1 && viewNum < 3) {
            sessionInfo.viewSlots[viewNum - 1] = new ViewSlot(contentId, fileId);
        }
    }

    /**
     * Views 1 to 3 map to slots 0 to 2. Any other number gives null.
     */
    public ViewSlot getViewSlot(int viewNum) {
        if (viewNum >= 1 && viewNum <= 3) {
            return sessionInfo.viewSlots[viewNum - 1];
        }
        return null;
    }

    /**
     * With seedx present, the data is written through DataToEncodedFile. Without it, the stream is
     * written to the file unchanged. A failure is logged and returns false, and a null stream or
     * path returns false without trying.
     */
    public boolean saveStreamToFile(ByteArrayOutputStream stream, String path) {
        boolean saved = false;
        if (stream != null && path != null) {
            try {
                if (seedx != null) {
                    saved = seedx.DataToEncodedFile(stream, path);
                } else {
                    stream.writeTo(new FileOutputStream(path));
                    saved = true;
                }
            } catch (Exception e) {
                DebugLog.info("Main", "Main::contentDataToEncryptedFile() write fail.", e);
            }
            return saved;
        }
        return false;
    }

    /**
     * A contentId of 0 always posts close message 38 for view 1. Otherwise the method returns
     * early only when both the content and file ids differ from view 1's.
     */
    public void closeContentIfMatch(byte viewNum, long contentId, long fileId) {
        ViewSlot slot = getViewSlot(1);
        if (contentId != 0L && slot.getContentId() != contentId && slot.getFileId() != fileId) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("viewNum", 1);
        postMessage(38, map);
    }

    /**
     * Posts close message 38 for view 1 only when view 1 shows exactly this content; a content id
     * of 0 does nothing.
     */
    public void closeContentIfCurrent(long contentId) {
        if (contentId == 0L) {
            return;
        }
        ViewSlot slot = getViewSlot(1);
        if (slot != null && slot.getContentId() == contentId) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("viewNum", 1);
            postMessage(38, map);
        }
    }

    /**
     * Always sends the drawing to the DTS. The holder of authority also sends a copy of the same
     * drawing to the CSS.
     */
    public void drawDataFromUser(long target, byte viewNum, long contentId, long fileId, DrawObject drawObject) {
        sendDrawData(target, viewNum, contentId, fileId, drawObject);
        if (isMyAuthority()) {
            sendDrawDataToCss(contentId, fileId, drawObject);
        }
    }

    /**
     * The CSS copy is cleared only when the clear targets everyone (target 0).
     */
    public void drawClearFromUser(long target, byte viewNum, long contentId, long fileId) {
        sendDrawClear(target, viewNum);
        if (target == 0L) {
            sendDrawClearToCss(contentId, fileId);
        }
    }

    /**
     * Clears view 1's drawing for everyone, using the content and file shown in view 1.
     */
    public void clearCurrentDrawing() {
        if (!autoStartEnabled) {
            return;
        }
        ViewSlot slot = getViewSlot(1);
        drawClearFromUser(0L, (byte) 1, slot.getContentId(), slot.getFileId());
    }

    /**
     * A keep-alive is command 16 with a single zero byte. Socket ids other than 0 and 1 build the
     * packet but send nothing.
     */
    public void sendKeepAlive(int socketId) {
        PacketBuffer packet = getInstance().newPacket((byte) 16);
        packet.writeByte((byte) 0);
        packet.finalizeLength();
        if (socketId == 0) {
            sendToServer(packet);
        } else if (socketId == 1) {
            sendToCss(packet);
        }
    }

    /**
     * Builds the text returned to an information request: session, own addresses, servers, app
     * version and the own feature bits. For example, features 65 sets bits 1 and 64 and prints
     * CTRL/Chat. A missing package name only skips the version line.
     */
    private String buildSessionInfoText() {
        StringBuilder builder = new StringBuilder();
        builder.append("\r\n[INFORMATION]\r\n");
        builder.append("Session Code\t: " + sessionInfo.sessionCode + " (" + sessionInfo.sessionName + ")\r\n");
        builder.append("My Info\t\t: " + getMyUserId() + "(" + getMyDisplayName() + ") - Local IP:" + sessionInfo.localIp + "(Remote IP:" + sessionInfo.remoteIp + ") - Primary Spk : " + (sessionInfo.myUser.isSpeaking() ? "1" : "0") + "\r\n");
        builder.append("DTS\t\t: " + sessionInfo.dtsHost + ":" + sessionInfo.dtsPort + "\r\n");
        builder.append("MPS\t\t: " + sessionInfo.mpsHost + ":" + sessionInfo.mpsPort + "\r\n");
        builder.append("CSS\t\t: " + sessionInfo.cssHost + ":" + sessionInfo.cssPort + "\r\n");
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.append("Version\t\t: " + packageInfo.versionName + "." + packageInfo.versionCode + " (android)\r\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder functions = new StringBuilder();
        // Each set bit appends its label, with a slash before every label except CTRL. A user
        // without bit 1 therefore gets a list that starts with a slash.
        long features = sessionInfo.myUser.getFeatures();
        if ((features & 1L) == 1L) {
            functions.append("CTRL");
        }
        if ((features & 2L) == 2L) {
            functions.append("/Video");
        }
        if ((features & 4L) == 4L) {
            functions.append("/Audio");
        }
        if ((features & 8L) == 8L) {
            functions.append("/Doc");
        }
        if ((features & 16L) == 16L) {
            functions.append("/MAC");
        }
        if ((features & 32L) == 32L) {
            functions.append("/SCRShare");
        }
        if ((features & 64L) == 64L) {
            functions.append("/Chat");
        }
        if ((features & 128L) == 128L) {
            functions.append("/REC");
        }
        if ((features & 256L) == 256L) {
            functions.append("/SCRCAP");
        }
        if ((features & 512L) == 512L) {
            functions.append("/PRT");
        }
        if ((features & 1024L) == 1024L) {
            functions.append("/File");
        }
        return builder.append("User Function\t: " + functions.toString() + "\r\n").toString();
    }

    private String buildDeviceInfoText() {
        // Brand, model and release come from android.os.Build. The text is sent as a second entry
        // after the session text for information type 3.
        String deviceInfo = "Device Info : " + Build.BRAND + " " + Build.MODEL + " / OS Version : " + Build.VERSION.RELEASE + "\r\n";
        return "" + deviceInfo;
    }

    public EncodingInfo getEncodingInfo() {
        return encodingInfos[1];
    }

    /**
     * Reading starts at offset 4, where every handler's first readByte takes the sub-mode. Offset
     * 5 onward is the body that the net status and add-on-fly handlers forward.
     */
    private void onSocketReceive(byte[] data) throws InterruptedException {
        PacketBuffer packet = new PacketBuffer(data);
        packet.setReadIndex((short) 4);
        packet.markEndOfPayload();
        try {
            // CSS commands use negative byte values, and DTS commands are positive. Commands 10,
            // 11 and 50 go to the media callback when one is set, and 12 to 14 are read and
            // dropped.
            switch (packet.getCommandValue()) {
                case -56:
                    procInitCss(packet);
                    break;
                case -55:
                    procContentControl(packet);
                    break;
                case -54:
                    procContentList(packet);
                    break;
                case 1:
                    procInit(packet);
                    break;
                case 3:
                    procUser(packet);
                    break;
                case 5:
                    procControl(packet);
                    break;
                case 6:
                    procMessage(packet);
                    break;
                case 7:
                    procMediaControl(packet);
                    break;
                case 10:
                    if (audioCallback != null) {
                        audioCallback.onVideoPacket(packet);
                    }
                    break;
                case 11:
                    if (audioCallback != null) {
                        audioCallback.onAudioPacket(packet);
                    }
                    break;
                case 12:
                case 13:
                case 14:
                    break;
                case 15:
                    procSystem(packet);
                    break;
                case 50:
                    if (audioCallback != null) {
                        audioCallback.onUdpPacket(packet);
                    }
                    break;
                default:
                    DebugLog.verbose("Main", "Main::OnSocketReceive() Unknown Cmd : " + (int) packet.getCommandValue());
                    break;
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            DebugLog.error("Main", "OnSocketReceive Error : " + e.toString());
            e.printStackTrace();
        }
    }

    private void procInit(PacketBuffer packet) throws Exception {
        if (packet.readByte() == 2) {
            procInitDtsSubResponse(packet);
        }
    }

    /**
     * A failure reading the addresses does not stop the handshake. A version mismatch sets
     * versionMismatch, posts 53 and stops. Otherwise the socket key is kept, and next step 3
     * continues with the session init.
     */
    private void procInitDtsSubResponse(PacketBuffer packet) throws Exception {
        long version = packet.readUnsignedInt();
        long socketKey = packet.readUnsignedInt();
        byte nextStep = packet.readByte();
        try {
            sessionInfo.remoteIp = packet.readIpAddress();
            sessionInfo.localIp = sockets[0].getLocalAddress();
            DebugLog.info("Main", "CMain::ProcInitDTSSubResponseInfo remoteIP : " + sessionInfo.remoteIp + " localIP : " + sessionInfo.localIp);
        } catch (Exception e) {
            DebugLog.info("Main", "CMain::ProcInitDTSSubResponseInfo remoteAddr read fail.", e);
        }
        DebugLog.info("Main", "procInitDTSSubResponseInfo version : " + version + " DTS : " + ServerVersion.DTS);
        if (version != ServerVersion.DTS) {
            versionMismatch = true;
            DebugLog.error("Main", "CMain::ProcInitDTSSubResponseInfo() dwVersion != DTS_SERVER_VERSION");
            postMessage(53, null);
            return;
        }
        sessionInfo.socketKey = socketKey;
        if (nextStep == 3) {
            sendUserSubSessionInit();
        }
    }

    private void procUser(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        switch (mode) {
            case 2:
                procUserSubSessionReady(packet);
                break;
            case 4:
                procUserSubSessionKeyResponse(packet);
                break;
            case 8:
                procUserSubSuccessInDts(packet);
                break;
            case 9:
                procUserSubEnter(packet);
                break;
            case 12:
                procUserSubDisconnect(packet);
                break;
            case 13:
                procUserSubSessionTimeout(packet);
                break;
            case 15:
                procUserSubSessionEnd(packet);
                break;
            case 17:
                procUserSubSupremacy(packet);
                break;
            case 19:
            case 23:
                break;
            case 21:
                procUserSubUserUpdate(packet);
                break;
            case 22:
                procUserSubExistUser(packet);
                break;
            case 25:
                procUserSubRequestAudioDataSocket(packet);
                break;
            case 29:
                procUserSubRequestAudioDataUdpSocket(packet);
            default:
                DebugLog.verbose("Main", "Main::ProcUser() unknown bMode : " + (int) mode);
                break;
        }
    }

    /**
     * The DTS assigns a user code here. It is stored in config and copied to lastUserCode along
     * with the session and own ids, and then the session key request goes out.
     */
    private void procUserSubSessionReady(PacketBuffer packet) throws Exception {
        DebugLog.debug("Main", "Main::ProcUserSubSessionReady() Packet Length : " + packet.getPayloadLength());
        config.setUserCode(packet.readUnsignedInt());
        DebugLog.debug("Main", "Main::procUserSubSessionReady() userCode : " + config.getUserCode());
        sessionInfo.sessionCode = config.getSessionId();
        sessionInfo.myId = config.getUserId();
        sessionInfo.myName = config.getUserName();
        sessionInfo.lastUserCode = config.getUserCode();
        sendUserSubSessionKeyRequest();
    }

    /**
     * Skips two 32-bit fields, then reads a length-prefixed key; a zero length or a short read
     * logs and stops the handshake. The key is reversed in place before RSA decryption, seedx is
     * keyed with the result, and only then is sendUserSubInit sent, since that packet carries
     * seedx-encoded strings.
     */
    private void procUserSubSessionKeyResponse(PacketBuffer packet) throws Exception {
        DebugLog.debug("Main", "Main::ProcUserSubSessionKeyResponse() Packet Length : " + packet.getPayloadLength());
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        int keyLength = packet.readUnsignedShort();
        if (keyLength == 0) {
            DebugLog.error("Main", "Main::ProcUserSubSessionKeyResponse() sessionKeyLength : " + keyLength);
            return;
        }
        byte[] encryptedKey = new byte[keyLength];
        if (!packet.readBytes(encryptedKey, keyLength)) {
            DebugLog.error("Main", "Main::ProcUserSubSessionKeyResponse() read fail.");
            return;
        }
        RsaKeyExporter.reverseBytes(encryptedKey);
        byte[] sessionKey = rsaKeyExporter.decrypt(encryptedKey);
        seedx.SeedxInit(sessionKey);
        sendUserSubInit();
    }

    /**
     * Stores this client's DTS user code and session flag, then reads the two encoding profiles in
     * the order width, height, bitrate, key interval, frame rate. The unsigned 16-bit values are
     * narrowed to short, so 40000 is stored as -25536.
     */
    private void procUserSubSuccessInDts(PacketBuffer packet) throws Exception {
        DebugLog.debug("Main", "Main::ProcUserSubSuccessInDTS() Packet Length : " + packet.getPayloadLength());
        sessionInfo.userCode = packet.readUnsignedInt();
        sessionInfo.sessionFlag = packet.readInt();
        DebugLog.debug("Main", "Main::ProcUserSubSuccessInDTS() mSessionInfo.userCode : " + sessionInfo.userCode);
        encodingInfos[0].width = (short) packet.readUnsignedShort();
        encodingInfos[0].height = (short) packet.readUnsignedShort();
        encodingInfos[0].bitrate = (short) packet.readUnsignedShort();
        encodingInfos[0].keyInterval = (short) packet.readUnsignedShort();
        encodingInfos[0].frameRate = (short) packet.readUnsignedShort();
        DebugLog.debug("Main", "Encoding Info [0] = {W : " + (int) encodingInfos[0].width + ", H : " + (int) encodingInfos[0].height + ", K : " + (int) encodingInfos[0].keyInterval + ", B : " + (int) encodingInfos[0].bitrate + "Kbps, F : " + (int) encodingInfos[0].frameRate + "fps}");
        encodingInfos[1].width = (short) packet.readUnsignedShort();
        encodingInfos[1].height = (short) packet.readUnsignedShort();
        encodingInfos[1].bitrate = (short) packet.readUnsignedShort();
        encodingInfos[1].keyInterval = (short) packet.readUnsignedShort();
        encodingInfos[1].frameRate = (short) packet.readUnsignedShort();
        DebugLog.debug("Main", "Encoding Info [1] = {W : " + (int) encodingInfos[1].width + ", H : " + (int) encodingInfos[1].height + ", K : " + (int) encodingInfos[1].keyInterval + ", B : " + (int) encodingInfos[1].bitrate + "Kbps, F : " + (int) encodingInfos[1].frameRate + "fps}");
        // Asks the CSS for its init info. If the CSS socket is not connected yet, sendTo drops the
        // packet with a log line.
        sendInitCssRequestInfo();
    }

    /**
     * The third fromPacket argument is false only for the own entry. For that entry registration
     * completes first, and then handleNewUser posts 1002 without adding it to userMap.
     */
    private void procUserSubEnter(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        User2 user = User2.fromPacket(userCode, packet, userCode != sessionInfo.userCode);
        if (userCode == sessionInfo.userCode) {
            handleRegisterSuccess(user);
            handleNewUser(user);
        } else {
            handleNewUser(user);
        }
    }

    /**
     * Skips a 32-bit field, then reads a record count. Each record is preceded by an unsigned
     * short that must be positive; a zero stops reading the rest of the packet.
     */
    private void procUserSubExistUser(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "RECV TCmdUserSubExistUser2");
        packet.readUnsignedInt();
        byte count = packet.readByte();
        for (int i = 0; i < count; i++) {
            if (packet.readUnsignedShort() <= 0) {
                return;
            }
            handleExistUser(User2.fromPacket(packet.readUnsignedInt(), packet, true));
        }
    }

    private void procUserSubDisconnect(PacketBuffer packet) throws Exception {
        // Packets for another session are ignored; each code that follows runs the full
        // handleUserDisconnect for a known user.
        packet.skipReadBytes(4);
        if (packet.readUnsignedInt() != sessionInfo.sessionCode) {
            DebugLog.verbose("Main", "CMain::ProcUserSubDisconnect() dwSessionCode != mSessionInfo.sessionCode");
            return;
        }
        try {
            // reads user codes until the packet runs out
            while (true) {
                disconnectUserByCode(packet.readUnsignedInt());
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Drops every user whose session id matches the 64-bit DTS key, but only for this session.
     */
    private void procUserSubSessionTimeout(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sessionCode = packet.readUnsignedInt();
        long dtsKey = packet.readLong();
        if (sessionCode != sessionInfo.sessionCode) {
            return;
        }
        disconnectUsersByKey(dtsKey);
    }

    private void procUserSubSessionEnd(PacketBuffer packet) throws Exception {
        // Only marks the session as ended; no socket is closed here.
        sessionInfo.sessionDisabled = true;
    }

    /**
     * Two 32-bit fields are skipped, then the new moderator and presenter codes are read. The old
     * supremacy code is taken before they are stored, so the changes below can be compared.
     */
    private void procUserSubSupremacy(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long moderator = packet.readUnsignedInt();
        long presenter = packet.readUnsignedInt();
        long oldSupremacy = getSupremacyCode();
        DebugLog.info("Main", "oldSupremacy : " + oldSupremacy + " newModerator : " + moderator + " newPresenter : " + presenter);
        boolean changed;
        if (sessionInfo.moderatorCode != moderator) {
            sessionInfo.moderatorCode = moderator;
            changed = true;
        } else {
            changed = false;
        }
        if (sessionInfo.presenterCode != presenter) {
            sessionInfo.presenterCode = presenter;
            changed = true;
        }
        // When a role changed and the file sender no longer has share control, the sender slot is
        // cleared. If the sender was this client, the DTS is told first with type 1 and a zero
        // sender.
        if (changed && !hasShareControl(sessionInfo.fileSenderCode)) {
            if (sessionInfo.fileSenderCode == sessionInfo.userCode) {
                sendFileSenderChange((byte) 1, 0L);
            }
            sessionInfo.fileSenderCode = 0L;
        }
        // Chat is offered when the own feature bit 64 is set and chat is on or this client has
        // share control; the result goes out as message 4.
        postMessage(4, Boolean.valueOf(getUserFunction(64L) == 64L && (sessionInfo.chatEnabled || hasShareControl(0L))));
        long newSupremacy = getSupremacyCode();
        // A client that now holds supremacy pushes its session environment. A client that just
        // lost supremacy clears its pending requests and posts 26 with FALSE.
        if (sessionInfo.userCode == newSupremacy) {
            sendInitEnvFromSupremacy(0L);
        }
        if (oldSupremacy != newSupremacy && oldSupremacy == sessionInfo.userCode) {
            clearPermissions();
            postMessage(26, Boolean.FALSE);
        }
        // Gaining share control turns on the own drawing right. Under mute-all it also unmutes the
        // own user and switches the speakerphone off through the mic callback.
        if (hasShareControl(0L)) {
            sessionInfo.myUser.setDrawEnabled(true);
            if (sessionInfo.micMuteAll) {
                micVolumeCallback.setSpeakerphone(false);
                sessionInfo.myUser.setMuted(false);
            }
        }
        if (presenceListener != null) {
            presenceListener.onSupremacyChanged(presenter, moderator, oldSupremacy);
        }
    }

    /**
     * The own entry is refreshed in place and re-posted with 1000. Any other user goes through
     * handleNewUser, which replaces the map entry.
     */
    private void procUserSubUserUpdate(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        if (userCode == sessionInfo.userCode) {
            sessionInfo.myUser.readFrom(userCode, packet, true);
            getInstance().postMessage(1000, sessionInfo.myUser);
        } else {
            handleNewUser(User2.fromPacket(userCode, packet, true));
        }
    }

    /**
     * The TCP audio socket opens only when both the user code and the socket key match what this
     * client received, and it uses the DTS port.
     */
    private void procUserSubRequestAudioDataSocket(PacketBuffer packet) throws Exception {
        long userCode = packet.readUnsignedInt();
        long socketKey = packet.readUnsignedInt();
        if (userCode != sessionInfo.userCode) {
            DebugLog.verbose("Main", "procUserSubRequestAudioDataSocket : userCode not match.");
            return;
        }
        if (socketKey != sessionInfo.socketKey) {
            DebugLog.verbose("Main", "procUserSubRequestAudioDataSocket : socketKey not match.");
            return;
        }
        connectAudioSocket(userCode, socketKey, true, config.getDtsPort());
    }

    /**
     * The UDP variant carries its own port and a 64-bit key; only the user code is compared before
     * connecting.
     */
    private void procUserSubRequestAudioDataUdpSocket(PacketBuffer packet) throws Exception {
        long userCode = packet.readUnsignedInt();
        int port = packet.readUnsignedShort();
        long socketKey = packet.readLong();
        if (userCode != sessionInfo.userCode) {
            DebugLog.verbose("Main", "procUserSubRequestAudioDataUDPSocket : userCode not match.");
            return;
        }
        connectAudioSocket(userCode, socketKey, false, port);
    }

    /**
     * Sub-modes 40 and 41 are relayed to the CSS unchanged, and only by the client marked as CSS
     * reporter. Modes 14 and 52 share the rotate-all handler.
     */
    private void procMessage(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        switch (mode) {
            case 2:
                procMessageSubChat(packet);
                break;
            case 5:
                procMessageSubContentsClose(packet);
                break;
            case 6:
                procMessageSubContentsDraw(packet);
                break;
            case 7:
                procMessageSubContentsDrawClear(packet);
                break;
            case 8:
                procMessageSubContentsOpenRequest(packet);
                break;
            case 9:
                procMessageSubContentsOpen(packet);
                break;
            case 10:
                procMessageSubPoll(packet);
                break;
            case 11:
                procMessageSubPollAction(packet);
                break;
            case 12:
                procMessageSubContentsRotate(packet);
                break;
            case 14:
            case 52:
                procMessageSubContentsRotateAll(packet);
                break;
            case 15:
                procMessageSubInitEnvFromSupremacy(packet);
                break;
            case 16:
                procMessageSubInitEnvFromPrivate(packet);
                break;
            case 17:
                procMessageSubCallPermission(packet);
                break;
            case 18:
                procMessageSubNotice(packet);
                break;
            case 19:
            case 20:
            case 22:
            case 28:
            case 32:
            case 36:
            case 38:
                break;
            case 21:
                procMessageSubSetAlwaysOnTop(packet);
                break;
            case 24:
                procMessageSubSetDrawPermission(packet);
                break;
            case 25:
                procMessageSubSetFullScreen(packet);
                break;
            case 26:
                procMessageSubSetHand(packet);
                break;
            case 27:
                procMessageSubSetLayoutLimit(packet);
                break;
            case 29:
                procMessageSubSetUserMicMute(packet);
                break;
            case 30:
                procMessageSubShowUserInfo(packet);
                break;
            case 31:
                procMessageSubInformationRequest(packet);
                break;
            case 37:
                procMessageSubNetStatusRequest(packet);
                break;
            case 40:
            case 41:
                DebugLog.info("Main", "RECV " + (mode == 40 ? "TCmdMessageSubCSSAddList" : "TCmdMessageSubContentListUpdate") + " [isCSSReporter : " + (sessionInfo.cssReporter ? "YES" : "NO") + "]");
                if (sessionInfo.cssReporter) {
                    sendToCss(packet);
                }
                break;
            case 42:
                procMessageSubContentsRotateAllRequest(packet);
                break;
            case 51:
                procMessageSubContentsRotateAllResponse(packet);
                break;
            case 53:
                procMessageSubContentsRotateAllNotify(packet);
                break;
            default:
                DebugLog.verbose("Main", "Main::procMessage() unknown bMode : " + (int) mode);
                break;
        }
    }

    /**
     * The slot is stored even when the file is not known yet, which lets the file open later. An
     * unknown file, or one whose status is neither 1 nor 2, is registered with registerFileKey.
     * Status 2 opens at once through message 37, and status 1 waits.
     */
    private void procMessageSubContentsOpen(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        byte viewNum = packet.readByte();
        DebugLog.info("Main", "RECV TCmdMessageSubContentsOpen [viewNum:" + (int) viewNum + " content id : " + contentId + " file id : " + fileId);
        if (contentId != 0L && fileId != 0L) {
            setContentSlot(contentId, fileId, (int) viewNum);
            ContentManager manager = getDocumentManager();
            ContentFile file = manager.findFile(contentId, fileId);
            if (file == null) {
                manager.registerFileKey(contentId, fileId);
                return;
            }
            DebugLog.info("Main", "procMessageSubContentsOpen() downloadState : " + file.getFileStatus());
            if (file.getFileStatus() == 2) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", -1L);
                map.put("contentID", contentId);
                map.put("fileID", fileId);
                map.put("viewNum", (int) viewNum);
                DebugLog.info("Main", "procMessageSubContentsOpen post HM_OPEN_CONTENT " + map);
                getInstance().postMessage(37, map);
            } else if (file.getFileStatus() != 1) {
                manager.registerFileKey(contentId, fileId);
            }
        }
    }

    /**
     * Only a sender with share control can close a view; the view number is passed to the UI as an
     * int in message 38.
     */
    private void procMessageSubContentsClose(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte viewNum = packet.readByte();
        DebugLog.info("Main", "RECV TCmdMessageSubContentsClose ");
        if (!hasShareControl(sender)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("viewNum", (int) viewNum);
        getInstance().postMessage(38, map);
    }

    /**
     * With non-zero ids, the authority holder copies the rest of the packet to the CSS, and
     * otherwise the CSS reporter sends only a notify. Only view 1 drawings reach the UI: message
     * 70 carries the sender and the packet, positioned just after the view number.
     */
    private void procMessageSubContentsDraw(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        byte viewNum = packet.readByte();
        if (contentId != 0L && fileId != 0L) {
            if (isMyAuthority()) {
                relayDrawDataToCss(contentId, fileId, packet);
            } else if (sessionInfo.cssReporter) {
                sendDrawNotify(contentId, fileId);
            }
        }
        if (viewNum != 1) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("sender", (int) sender);
        map.put("buffer", packet);
        postMessage(70, map);
    }

    /**
     * Only view 1 is cleared. The content and file ids are an optional trailing pair, read only
     * when 8 bytes remain, and they matter only to the CSS reporter.
     */
    private void procMessageSubContentsDrawClear(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        if (packet.readByte() != 1) {
            return;
        }
        if (packet.getReadableSpace() >= 8L) {
            try {
                long contentId = packet.readUnsignedInt();
                long fileId = packet.readUnsignedInt();
                if (sessionInfo.cssReporter) {
                    sendDrawClearNotify(contentId, fileId);
                }
            } catch (Exception e) {
                DebugLog.info("Main", "procMessageSubContentsDrawClear expansion read error");
            }
        }
        postEmptyMessage(71);
    }

    /**
     * Only the supremacy holder answers, with view 1's ids, or zeros when no slot exists. This is
     * how a client that just joined learns which content is open.
     */
    private void procMessageSubContentsOpenRequest(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long requester = packet.readUnsignedInt();
        if (getSupremacyCode() == getMyUserCode()) {
            ViewSlot slot = getViewSlot(1);
            if (slot == null) {
                sendContentsOpen(requester, 0L, 0L, (byte) 1);
            } else {
                sendContentsOpen(requester, slot.getContentId(), slot.getFileId(), (byte) 1);
            }
        }
    }

    /**
     * Only polls whose next byte is 1 reach the listener. The poll record is parsed before the
     * listener check.
     */
    private void procMessageSubPoll(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        if (packet.readByte() != 1) {
            return;
        }
        PollRecord record = PollRecord.fromReader(packet);
        if (listener != null) {
            listener.onPollReceived(sender, record);
        }
    }

    private void procMessageSubPollAction(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        if (packet.readByte() != 1) {
            return;
        }
        byte action = packet.readByte();
        byte value = packet.readByte();
        if (listener != null) {
            listener.onPollAction(sender, action, value);
        }
    }

    /**
     * A hasInfo byte of 1 is followed by the flags word, the view mode and the file sender. Any
     * other value leaves the session settings unchanged.
     */
    private void procMessageSubInitEnvFromSupremacy(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte hasInfo = packet.readByte();
        if (hasInfo == 1) {
            SupremacyInfo info = new SupremacyInfo();
            info.flags = packet.readIntRaw();
            info.viewMode = (short) packet.readUnsignedShort();
            info.fileSenderCode = packet.readUnsignedInt();
            applySupremacyInfo(info);
        }
        assert hasInfo == 1;
    }

    /**
     * The flags word is read at bit positions 0, 1 and 2, the same positions
     * sendInitEnvFromSupremacy writes. The one view mode is copied into all three view-mode
     * fields.
     */
    private void applySupremacyInfo(SupremacyInfo info) {
        assert info != null;
        if (info == null) {
            return;
        }
        sessionInfo.alwaysOnTop = DwordBits.readBits(info.flags, 0, 1) != 0L;
        sessionInfo.fullScreen = DwordBits.readBits(info.flags, 1, 1) != 0L;
        sessionInfo.viewNameFixed = DwordBits.readBits(info.flags, 2, 1) != 0L;
        sessionInfo.viewModeA = info.viewMode;
        sessionInfo.viewModeB = info.viewMode;
        sessionInfo.viewModeC = info.viewMode;
        sessionInfo.fileSenderCode = info.fileSenderCode;
        DebugLog.info("Main", "WB InitEnvFromSupremacy => alwaysOnTop : " + (sessionInfo.alwaysOnTop ? "YES" : "NO") + " / fullScreen : " + (sessionInfo.fullScreen ? "YES" : "NO") + " / viewName : " + (sessionInfo.viewNameFixed ? "YES" : "NO") + " / viewMode : " + info.viewMode + " / fileSender : " + Long.toHexString(sessionInfo.fileSenderCode));
    }

    /**
     * The requester is an optional trailing field, used only when 4 bytes remain and only by the
     * CSS reporter. The document manager reopens the file with the new rotation. The UI is
     * refreshed through message 39 only when view 1 shows this content and the file id is 0 or
     * matches.
     */
    private void procMessageSubContentsRotate(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        byte rotate = packet.readByte();
        DebugLog.info("Main", "RECV TCmdMessageSubContentsRotate [contentID : " + Long.toHexString(contentId) + " fileID : " + Long.toHexString(fileId) + " rotate : " + (int) rotate + "]");
        if (contentId != 0L && fileId != 0L) {
            if (packet.getReadableSpace() >= 4L) {
                try {
                    long requester = packet.readUnsignedInt();
                    if (sessionInfo.cssReporter) {
                        sendRotateNotify(contentId, fileId, rotate, requester);
                    }
                } catch (Exception e) {
                    DebugLog.info("Main", "procMessageSubContentsRotate expansion read error");
                }
            }
            getInstance().getDocumentManager().requestFileOpen(contentId, fileId, rotate);
            ViewSlot slot = getViewSlot(1);
            if (contentId == slot.getContentId() && (fileId == 0L || fileId == slot.getFileId())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("contentID", contentId);
                map.put("fileID", fileId);
                getInstance().postMessage(39, map);
            }
        }
    }

    /**
     * The own echo is ignored, as is a user not in the map. The flags word is read only when the
     * next byte is 1.
     */
    private void procMessageSubInitEnvFromPrivate(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        if (sessionInfo.userCode == userCode) {
            return;
        }
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        byte hasInfo = packet.readByte();
        if (hasInfo == 1) {
            ContentFlags flags = new ContentFlags();
            flags.bits = packet.readIntRaw();
            applyPrivateEnv(user, flags);
        }
        assert hasInfo == 1;
    }

    /**
     * Reads single bits at positions 0, 2 and 3 and a two-bit mute mode at position 4. This
     * matches what sendInitEnvFromPrivate writes, and position 6 is not read here.
     */
    private void applyPrivateEnv(User2 user, ContentFlags flags) {
        assert flags != null;
        if (flags == null) {
            return;
        }
        user.setCameraOn(DwordBits.readBits(flags.bits, 0, 1) != 0L);
        user.setDrawEnabled(DwordBits.readBits(flags.bits, 2, 1) != 0L);
        user.setHandRaised(DwordBits.readBits(flags.bits, 3, 1) != 0L);
        user.setMode((int) DwordBits.readBits(flags.bits, 4, 2));
        DebugLog.info("Main", "WB InitEnvFromPrivate ID : " + user.getUserId() + " / camCtrl : " + (user.isCameraOn() ? "YES" : "NO") + " / enableDraw : " + (user.isDrawEnabled() ? "YES" : "NO") + " / isHand : " + (user.isHandRaised() ? "YES" : "NO") + " / mute : " + user.getMode());
    }

    /**
     * An unknown sender gets a placeholder name from resources. A message with a non-zero target
     * is private and is marked with * in the timestamp field.
     */
    private void procMessageSubChat(PacketBuffer packet) throws Exception {
        long target = packet.readUnsignedInt();
        long sender = packet.readUnsignedInt();
        String text = decodeString(packet);
        ChatMessage2 chat = new ChatMessage2();
        User2 user = getUserByCode(sender);
        if (user == null) {
            chat.sender = getString(R.string.ids_chat_0001);
        } else {
            chat.sender = user.getDisplayName();
        }
        chat.text = text;
        if (target != 0L) {
            chat.timestamp = "*";
        }
        getInstance().postMessage(40, chat);
    }

    /**
     * Only the authority holder keeps requests. An unknown requester is ignored, and repeats
     * collapse in addPermission before message 26 with TRUE.
     */
    private void procMessageSubCallPermission(PacketBuffer packet) throws Exception {
        if (!isMyAuthority()) {
            return;
        }
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        byte type = packet.readByte();
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        addPermission(type, user);
        postMessage(26, Boolean.TRUE);
    }

    /**
     * Like full screen below, this is only honoured from a sender with share control.
     */
    private void procMessageSubSetAlwaysOnTop(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte value = packet.readByte();
        if (!hasShareControl(sender)) {
            return;
        }
        sessionInfo.alwaysOnTop = value != 0;
    }

    /**
     * A change aimed at this client is applied whatever the sender, while changes for others need
     * a sender with share control. Message 18 always goes out, and 24 only when the own drawing
     * right actually changed.
     */
    private void procMessageSubSetDrawPermission(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        long target = packet.readUnsignedInt();
        byte value = packet.readByte();
        boolean myChanged = false;
        boolean enable;
        if (value != 0) {
            enable = true;
        } else {
            enable = false;
        }
        if (target == getMyUserCode()) {
            if (sessionInfo.myUser.isDrawEnabled() != enable) {
                sessionInfo.myUser.setDrawEnabled(enable);
                myChanged = true;
            }
        } else if (hasShareControl(sender)) {
            User2 user = getUserByCode(target);
            if (user != null) {
                user.setDrawEnabled(enable);
            }
        }
        getInstance().postEmptyMessage(18);
        if (myChanged) {
            postEmptyMessage(24);
        }
    }

    private void procMessageSubSetFullScreen(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte value = packet.readByte();
        if (!hasShareControl(sender)) {
            return;
        }
        sessionInfo.fullScreen = value != 0;
    }

    private void procMessageSubSetHand(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        byte value = packet.readByte();
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        user.setHandRaised(value != 0);
    }

    /**
     * Type 1 resets the limit to 50, type 2 sets it to the packet value, and other types are
     * ignored.
     */
    private void procMessageSubSetLayoutLimit(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte type = packet.readByte();
        long value = packet.readUnsignedInt();
        if (type == 1) {
            sessionInfo.layoutLimit = 50;
        } else if (type == 2) {
            sessionInfo.layoutLimit = (int) value;
        }
    }

    /**
     * The raw mute byte becomes the user's mode, the same mode field that applyPrivateEnv and
     * applyMicMuteAll change.
     */
    private void procMessageSubSetUserMicMute(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        byte mute = packet.readByte();
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        user.setMode(mute);
    }

    /**
     * Type 0 answers with volume, local IP and system info, and type 14 with local IP alone. Types
     * 9 and 10 set the mic or speaker volume from a percent, so 75 becomes 0.75. The remaining
     * types are only logged.
     */
    private void procMessageSubShowUserInfo(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long requester = packet.readUnsignedInt();
        byte type = packet.readByte();
        if (type == 0) {
            sendUserVolumeInfo(requester);
            sendUserLocalIpInfo(requester);
            sendUserSystemInfo(requester);
        } else if (type == 12) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_SET_CAPTURE_VIDEODEVICE");
        } else if (type == 2) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_REQUEST_AUDIODEVICE");
        } else if (type == 11) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_SET_AUDIOWAVEIN");
        } else if (type == 10) {
            long volume = packet.readUnsignedInt();
            if (speakerVolumeCallback != null) {
                speakerVolumeCallback.setVolume(volume / 100.0F);
            }
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_SET_SPK_VOLUME " + volume);
        } else if (type == 9) {
            long volume = packet.readUnsignedInt();
            if (micVolumeCallback != null) {
                micVolumeCallback.setVolume(volume / 100.0F);
            }
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_SET_MIC_VOLUME " + volume);
        } else if (type == 4) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_REQUEST_AUDIOVOLUME");
        } else if (type == 8) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_RESPONSE_AUDIOVOLUME");
        } else if (type == 3) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_REQUEST_AUDIOWAVEIN");
        } else if (type == 7) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_RESPONSE_AUDIOWAVEIN");
        } else if (type == 2) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_REQUEST_AUDIODEVICE");
        } else if (type == 6) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_RESPONSE_AUDIODEVICE");
        } else if (type == 1) {
            DebugLog.info("Main", "Main::procMessageSubShowUserInfo receive VU_REQUEST_VIDEODEVICE");
        } else if (type != 5 && type == 14) {
            sendUserLocalIpInfo(requester);
        }
    }

    /**
     * Two 32-bit fields are skipped, then the type byte and another 32-bit field are read. The
     * type picks a localized notice, any unknown type falls back to a default text, and the result
     * is posted as message 45.
     */
    private void procMessageSubNotice(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte type = packet.readByte();
        packet.skipReadBytes(4);
        String message;
        switch (type) {
            case 1:
                message = getString(R.string.ids_app_0401);
                break;
            case 2:
                message = getString(R.string.ids_app_0402);
                break;
            case 3:
                message = getString(R.string.ids_app_0403);
                break;
            case 4:
                message = getString(R.string.ids_app_0404);
                break;
            case 5:
                message = getString(R.string.ids_app_0407);
                break;
            case 6:
                message = getString(R.string.ids_app_0400);
                break;
            case 7:
                message = getString(R.string.ids_app_0405);
                break;
            case 8:
                message = getString(R.string.ids_app_0414);
                break;
            default:
                message = getString(R.string.ids_app_0406);
                break;
        }
        getInstance().postMessage(45, message);
    }

    /**
     * Type 1 returns the session text. Type 3 returns the session text and then the device text as
     * two separate packets, and type 2 sends nothing.
     */
    private void procMessageSubInformationRequest(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long requester = packet.readUnsignedInt();
        byte type = packet.readByte();
        if (type != 2) {
            if (type == 1) {
                sendMessageSubUserSessionInfo(requester, (byte) 2, buildSessionInfoText());
            } else if (type == 3) {
                sendMessageSubUserSessionInfo(requester, (byte) 2, buildSessionInfoText());
                sendMessageSubUserSessionInfo(requester, (byte) 2, buildDeviceInfoText());
            }
        }
    }

    /**
     * Start 1 adds the requester, and when the list was empty before, net status reporting starts
     * with 1. Any other value removes the requester, and removing the last one stops reporting
     * with 0. Own requests and unknown users are ignored.
     */
    private void procMessageSubNetStatusRequest(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long requester = packet.readUnsignedInt();
        byte start = packet.readByte();
        DebugLog.info("Main", "recv TCmdMessageSubNetStatusRequest");
        if (requester == sessionInfo.userCode) {
            return;
        }
        User2 user = getUserByCode(requester);
        if (user == null) {
            return;
        }
        if (start == 1) {
            boolean wasEmpty = speakerList == null || speakerList.size() == 0;
            addSpeaker(user);
            if (wasEmpty) {
                sendSystemNetStatus((byte) 1);
            }
        } else {
            removeSpeaker(user);
            if (speakerList == null || speakerList.size() == 0) {
                sendSystemNetStatus((byte) 0);
            }
        }
    }

    /**
     * Passes the requester's rotate-all request on to the CSS, tagged with this client's code.
     */
    private void procMessageSubContentsRotateAllRequest(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        long requester = packet.readUnsignedInt();
        sendContentsRotateAllRequest(packet.readUnsignedInt(), packet.readByte(), requester);
    }

    /**
     * Turns the CSS answer into a notify request for the DTS, stamped with the elapsed real time.
     */
    private void procMessageSubContentsRotateAllResponse(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "RECV TCmdMessageSubContentsRotateAllResponse");
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        sendRotateAllNotifyRequest(packet.readUnsignedInt(), packet.readByte(), SystemClock.elapsedRealtime());
    }

    /**
     * Only the CSS reporter passes the rotation on to the CSS.
     */
    private void procMessageSubContentsRotateAllNotify(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        long requester = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        byte rotate = packet.readByte();
        if (sessionInfo.cssReporter) {
            sendRotateAllNotify(contentId, rotate, requester);
        }
    }

    private void procControl(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        DebugLog.debug("Main", "Main::ProcControl() bMode : " + (int) mode);
        switch (mode) {
            case 0:
                procControlSubInitEnvFromMps(packet);
                break;
            case 1:
                procControlSubSetAudioOnly(packet);
                break;
            case 2:
                procControlSubSetVoice(packet);
                break;
            case 3:
                procControlSubSetChatting(packet);
                break;
            case 4:
                procControlSubSetUserSpeaker(packet);
                break;
            case 5:
                procControlSubSetAudioAllowed(packet);
                break;
            case 6:
                procControlSubSetMicMuteAll(packet);
                break;
            case 7:
                procControlSubSetRecord(packet);
                break;
            case 8:
                procControlSubSetMvasPosChange(packet);
                break;
            case 11:
                procControlSubRemainTime(packet);
                break;
            case 50:
                procControlSubOption(packet);
                break;
            default:
                DebugLog.verbose("Main", "Main::ProcControl() unknown bMode : " + (int) mode);
                break;
        }
    }

    /**
     * Reads three times (current, start, end), the initial layout and frame mode, and the MPS
     * address and port. A failed 4-byte address read logs and ends the handling.
     */
    private void procControlSubInitEnvFromMps(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        int options = packet.readShort();
        DateTime currentTime = packet.readHeader();
        DateTime startTime = packet.readHeader();
        DateTime endTime = packet.readHeader();
        byte videoLayout = packet.readByte();
        byte videoFrameMode = packet.readByte();
        byte[] address = new byte[4];
        if (!packet.readBytes(address, 4)) {
            DebugLog.error("Main", "Main::ProcControlSubInitEnvFromMPS MPS address read fail.");
            return;
        }
        sessionInfo.mpsHost = StringUtils2.formatIpAddress(address);
        sessionInfo.mpsPort = packet.readUnsignedShort();
        DebugLog.info("Main", "MPS Server Information Setup : " + sessionInfo.mpsHost + ":" + sessionInfo.mpsPort);
        int[] limitBits = ByteUtils.toBits(packet.readByte());
        byte extraFlags = packet.readByte();
        ByteUtils.toBits(extraFlags);
        boolean confLimit;
        if (limitBits[0] == 1) {
            confLimit = true;
        } else {
            confLimit = false;
        }
        // Seconds left in the session. For example, an end time 3,600,000 ms after the current
        // time gives 3600. Message 46 carries that value only when limit bit 0 is set, and 0
        // otherwise.
        long remain = (endTime.toDate().getTime() - currentTime.toDate().getTime()) / 1000L;
        DebugLog.info("Main", "confLimit : " + (confLimit ? "YES" : "NO") + " / startTime : " + startTime.toDate().toString() + " / endTime : " + endTime.toDate().toString() + "  / currentTime : " + currentTime.toDate().toString() + " / remain : " + remain);
        postMessage(46, Long.valueOf(!confLimit ? 0L : remain));
        WordBits.readBits(extraFlags, 0, 7);
        byte maxVideoNumDoc = packet.readByte();
        byte maxVideoNumVideo = packet.readByte();
        packet.readUnsignedShort();
        byte videoQuality = packet.readByte();
        byte hasSupremacyInfo = packet.readByte();
        // A supremacy block is present only when this byte is 1 and is applied like the
        // InitEnvFromSupremacy packet.
        if (hasSupremacyInfo == 1) {
            SupremacyInfo info = new SupremacyInfo();
            info.flags = packet.readIntRaw();
            info.viewMode = (short) packet.readUnsignedShort();
            info.fileSenderCode = packet.readUnsignedInt();
            applySupremacyInfo(info);
        }
        assert hasSupremacyInfo == 1;
        DebugLog.info("Main", "looker count : " + packet.readUnsignedInt());
        // Options word bits: 0 free authority, 1 audio allowed, 2 mute all, 3 chat, 4 voice, 5
        // audio only, 11 VAS and 12 recording. Bits 6 to 9 are read without effect.
        boolean freeAuthorityOn = WordBits.readBits(options, 0, 1) == 1;
        boolean audioAllowed = WordBits.readBits(options, 1, 1) == 1;
        boolean muteAll = WordBits.readBits(options, 2, 1) == 1;
        boolean chatEnabled = WordBits.readBits(options, 3, 1) == 1;
        boolean voiceEnabled = WordBits.readBits(options, 4, 1) == 1;
        boolean audioOnly = WordBits.readBits(options, 5, 1) == 1;
        WordBits.readBits(options, 6, 1);
        WordBits.readBits(options, 7, 1);
        WordBits.readBits(options, 8, 1);
        WordBits.readBits(options, 9, 1);
        boolean vasEnabled = WordBits.readBits(options, 11, 1) == 1;
        boolean recordingEnabled = WordBits.readBits(options, 12, 1) == 1;
        // A user without control never sees free authority or voice as on, whatever the server
        // sent.
        if (!hasUserControl(0L)) {
            freeAuthorityOn = false;
            voiceEnabled = false;
        }
        DebugLog.info("Main", "free authority change : " + (sessionInfo.freeAuthority ? "free" : "not free") + " -> " + (freeAuthorityOn ? "free" : "not free"));
        sessionInfo.freeAuthority = freeAuthorityOn;
        if (presenceListener != null) {
            presenceListener.onFreeAuthorityChanged(freeAuthorityOn);
        }
        sessionInfo.audioAllowed = audioAllowed;
        applyMicMuteAll(muteAll);
        DebugLog.info("Main", "ProcControlSubInitEnvFromMPS : mute all : " + muteAll);
        sessionInfo.chatEnabled = chatEnabled;
        DebugLog.info("Main", "enable chatting : " + (chatEnabled ? "true" : "false") + "(" + (getUserFunction(64L) == 64L && (sessionInfo.chatEnabled || hasShareControl(0L)) ? "true" : "false") + ")");
        postMessage(4, Boolean.valueOf(getUserFunction(64L) == 64L && (sessionInfo.chatEnabled || hasShareControl(0L))));
        applyAudioOnly(audioOnly);
        sessionInfo.voiceEnabled = voiceEnabled;
        sessionInfo.vasEnabled = vasEnabled;
        sessionInfo.recordingEnabled = recordingEnabled;
        sessionInfo.videoFrameMode = videoFrameMode;
        postMessage(23, Integer.valueOf(videoFrameMode));
        sessionInfo.videoLayout = videoLayout;
        DebugLog.info("Main", "ProcControlSubInitEnvFromMPS videoLayout: " + sessionInfo.videoLayout);
        sessionInfo.maxVideoNumDoc = maxVideoNumDoc;
        sessionInfo.maxVideoNumVideo = maxVideoNumVideo;
        sessionInfo.videoQuality = videoQuality;
        // Runs last so the DTS receives the own environment after mute-all and the other options
        // have been applied locally.
        sendInitEnvFromPrivate(0L);
    }

    private void procControlSubOption(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        long options = packet.readUnsignedInt();
        long firstBit = DwordBits.readBits(options, 0, 1);
        int state = firstBit < 1L ? -1 : firstBit == 1L ? 0 : 1;
        DwordBits.readBits(options, 5, 1);
    }

    /**
     * Skips two 32-bit fields; any non-zero byte turns audio-only on.
     */
    private void procControlSubSetAudioOnly(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "RECV TCmdControlSubSetAudioOnly");
        packet.skipReadBytes(4);
        packet.readUnsignedInt();
        applyAudioOnly(packet.readByte() != 0);
    }

    /**
     * Voice changes are honoured only from a sender with share control.
     */
    private void procControlSubSetVoice(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte value = packet.readByte();
        if (hasShareControl(sender)) {
            sessionInfo.voiceEnabled = value != 0;
        }
    }

    /**
     * Reposts chat availability with the same rule used elsewhere: feature bit 64 and chat on, or
     * share control.
     */
    private void procControlSubSetChatting(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte value = packet.readByte();
        sessionInfo.chatEnabled = value != 0;
        postMessage(4, Boolean.valueOf(getUserFunction(64L) == 64L && (sessionInfo.chatEnabled || hasShareControl(0L))));
    }

    private void procControlSubSetUserSpeaker(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        byte value = packet.readByte();
        User2 user = getUserByCode(userCode);
        if (user != null) {
            user.setSpeaking(value != 0);
        }
    }

    private void procControlSubSetAudioAllowed(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte value = packet.readByte();
        sessionInfo.audioAllowed = value != 0;
    }

    /**
     * An unchanged value is ignored, so users are not muted again and message 42 does not fire a
     * second time.
     */
    private void procControlSubSetMicMuteAll(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        boolean muteAll;
        if (packet.readByte() != 0) {
            muteAll = true;
        } else {
            muteAll = false;
        }
        if (sessionInfo.micMuteAll == muteAll) {
            return;
        }
        applyMicMuteAll(muteAll);
    }

    /**
     * Shows a recording notice only when another user starts recording (value 1). The resource is
     * found by name for the session's string type.
     */
    private void procControlSubSetRecord(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte value = packet.readByte();
        packet.readUnsignedInt();
        if (value == 1) {
            if (sender == getMyUserCode()) {
                return;
            }
            int resId = ResourceResolver.getInstance().findResourceId("ids_app_0413", getInstance().getConfig().getSessionStringType());
            getInstance().postMessage(45, getString(resId));
        }
    }

    /**
     * Stores the VAS flag from any sender and posts 83.
     */
    private void procControlSubSetMvasPosChange(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.readUnsignedInt();
        byte value = packet.readByte();
        sessionInfo.vasEnabled = value != 0;
        DebugLog.info("Main", "procControlSubSetMVASPosChange() VAS enable = " + sessionInfo.vasEnabled);
        postEmptyMessage(84);
    }

    /**
     * Posts the remaining-time field as message 47 without any conversion.
     */
    private void procControlSubRemainTime(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        postMessage(47, Long.valueOf(packet.readUnsignedInt()));
    }

    /**
     * Negative sub-modes are layout and conference settings. The listed no-op modes are read and
     * dropped.
     */
    private void procMediaControl(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        switch (mode) {
            case -94:
                procMediaControlSubSetVideoLayout(packet);
                break;
            case -93:
                procMediaControlSubSetConferenceMode(packet);
                break;
            case -92:
                procMediaControlSubSetMaxMvasVideoCount(packet);
                break;
            case -90:
            case -89:
            case -87:
            case 12:
            case 81:
            case 84:
            case 121:
            case 124:
                break;
            case 3:
                procMediaControlSubVideoLayout(packet);
                break;
            case 5:
                procMediaControlSubCamRequest(packet);
                break;
            case 6:
                procMediaControlSubCamStart(packet);
                break;
            case 8:
                procMediaControlSubCamStop(packet);
                break;
            case 11:
                procMediaControlSubCamSupremacy(packet);
                break;
            case 13:
                procMediaControlSubCamAutoStart(packet);
                break;
            case 15:
                procMediaControlSubCamVideoSendOptionChange(packet);
                break;
            case 83:
                procMediaControlSubMacStart(packet);
                break;
            case 85:
                procMediaControlSubMacStop(packet);
                break;
            case 86:
                procMediaControlSubMacSpkSync(packet);
                break;
            case 123:
                procMediaControlSubScrStart(packet);
                break;
            case 125:
                procMediaControlSubScrStop(packet);
                break;
            default:
                DebugLog.info("Main", "Main::ProcMediaControl() Unknown mode " + (int) mode);
                break;
        }
    }

    private void procMediaControlSubCamRequest(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        byte type = packet.readByte();
        if (getUserByCode(userCode) == null) {
            return;
        }
        if (type == 2) {
            return;
        }
        if (type == 3) {
            return;
        }
    }

    /**
     * Both the started user and the requester must be known, and the started user is marked on
     * air. For the own user, media type becomes 1, the callback sends audio, and video follows the
     * send flag; message 80 is posted with TRUE. Other users get media type 5.
     */
    private void procMediaControlSubCamStart(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "procMediaControlSubCAMStart");
        packet.readInt();
        int userCodeValue = packet.readInt();
        int requesterValue = packet.readInt();
        packet.readInt();
        packet.readByte();
        packet.readByte();
        byte sendVideo = packet.readByte();
        long userCode = userCodeValue;
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        if (getUserByCode((long) requesterValue) == null) {
            return;
        }
        if (!user.isOnAir()) {
            user.setOnAir(true);
        }
        if (userCode == getMyUserCode()) {
            if (audioCallback != null) {
                audioCallback.setSendMedia(sendVideo == 1, true);
            }
            user.setMediaType((byte) 1);
            postMessage(80, Boolean.valueOf(true));
        } else {
            user.setMediaType((byte) 5);
        }
        postEmptyMessage(18);
    }

    /**
     * Stops own sending when the stop is for this client. Message 43 with start FALSE goes out
     * only when nobody remains on air and neither MAC nor screen share is running.
     */
    private void procMediaControlSubCamStop(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "procMediaControlSubCAMStop");
        packet.skipReadBytes(4);
        long userCode = packet.readUnsignedInt();
        packet.skipReadBytes(4);
        packet.skipReadBytes(1);
        if (getUserByCode(userCode) == null) {
            return;
        }
        if (userCode == getMyUserCode()) {
            DebugLog.info("Main", "procMediaControlSubCAMStop myCode");
            if (audioCallback != null) {
                audioCallback.setSendMedia(false, false);
            }
            postMessage(80, Boolean.valueOf(false));
        }
        if (removeOnAirUser(userCode) == 0 && !isMacOn() && !isScreenShareOn()) {
            DebugLog.info("Main", "procMediaControlSubCAMStop call HM_MPS_VIDEO_START_OR_STOP");
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", Boolean.FALSE);
            postMessage(43, map);
        }
        postEmptyMessage(18);
    }

    /**
     * State 1 is a start request with a key. On API 23 and later without mic permission, the start
     * goes ahead only for a non-zero video option, when not audio-only and with camera permission
     * granted.
     */
    private void procMediaControlSubCamSupremacy(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        byte state = packet.readByte();
        boolean sendEnabled = true;
        if (state == 1) {
            long requestKey = packet.readUnsignedInt();
            byte videoSendOption = packet.readByte();
            if (Build.VERSION.SDK_INT >= 23
                    && ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                if (videoSendOption == 0) {
                    return;
                }
                if (isAudioOnly()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Option 2 leaves the stored send flag alone; option 1 enables video and any other
            // value disables it. Message 81 tells the UI the flag changed.
            if (videoSendOption != 2) {
                AppConfig.getInstance().setEnabled(videoSendOption != 1 ? false : sendEnabled);
                postEmptyMessage(81);
            }
            DebugLog.info("Main", " procMediaControlSubCAMSupremacy() VA_ON. videoSendOption = " + (int) videoSendOption);
            startCamera(0, (int) requestKey);
        } else if (state == 0) {
            if (audioCallback != null) {
                audioCallback.setSendMedia(false, false);
            }
            sendCamStopRequest(0);
        } else if ((state & 0xFF) == 200) {
            startCamera(0, -1);
        }
    }

    /**
     * Rebuilds the layout from scratch. The entry count and layout size come first, and the size
     * goes to the media callback. Both layout collections are cleared before the entries are read.
     */
    private void procMediaControlSubVideoLayout(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long count = packet.readUnsignedInt();
        int layoutWidth = packet.readUnsignedShort();
        int layoutHeight = packet.readUnsignedShort();
        if (audioCallback != null) {
            audioCallback.setLayoutSize(layoutWidth, layoutHeight);
        }
        synchronized (layoutList) {
            layoutList.clear();
        }
        synchronized (onAirMap) {
            layoutOnAirMap.clear();
        }
        onAirCount = 0;
        int videoCount = 0;
        // Flag bit value 1 means audio in use, 2 means video in use (only when width and height
        // are positive) and 0x10 means video is sent. For example, flags 0x13 on a 320 by 240
        // entry gives video, audio and send on.
        for (int i = 0; i < count; i++) {
            long userCode = packet.readUnsignedInt();
            byte flags = packet.readByte();
            int left = packet.readUnsignedShort();
            int top = packet.readUnsignedShort();
            int width = packet.readUnsignedShort();
            int height = packet.readUnsignedShort();
            synchronized (layoutList) {
                int size = layoutList.size();
                // Every entry gets a layout rectangle, even one with user code 0 or an unknown
                // user, so layout indexes follow packet order.
                layoutList.add(new LayoutInfo(userCode, size, left, top, width, height));
            }
            if (userCode == 0L) {
                DebugLog.info("Main", "Layout " + i + " : null(0) useAudio(0) {" + left + ", " + top + "} - {" + width + ", " + height + "}");
            } else {
                // The log line names the user only when the lookup finds one, so a layout entry
                // that names an unknown user code still reaches the skip further down.
                User2 logUser = getUserByCode(userCode);
                DebugLog.info("Main", "Layout " + i + " : " + (logUser != null ? logUser.getUserId() : "null") + "(" + userCode + ") useAudio(0) {" + left + ", " + top + "} - {" + width + ", " + height + "}");
            }
            boolean sendVideoOn = true;
            byte useVideo;
            if (width > 0 && height > 0) {
                useVideo = (byte) ((flags & 2) == 2 ? 1 : 0);
            } else {
                useVideo = 0;
            }
            if (userCode != 0L) {
                byte useAudio = (byte) (flags & 1);
                byte sendVideo = (byte) (flags & 0x10);
                if (useVideo > 0) {
                    onAirCount++;
                }
                if (useVideo > 0 && sendVideo > 0) {
                    videoCount++;
                }
                synchronized (onAirMap) {
                    User2 user = onAirMap.get(userCode);
                    if (user == null) {
                        // A user first seen in this layout is added on air with media type 1 for
                        // the own user and 5 for others. The own user's entry also posts message
                        // 81.
                        if (userCode == getMyUserCode()) {
                            user = sessionInfo.myUser;
                            user.setMediaType((byte) 1);
                        } else {
                            user = getUserByCode(userCode);
                            if (user == null) {
                                continue;
                            }
                            user.setMediaType((byte) 5);
                        }
                        addOnAirUser(user);
                    }
                    if (userCode == getMyUserCode()) {
                        postEmptyMessage(81);
                    }
                    DebugLog.info("Main", "procMediaControlSubVideoLayout() userID: " + user.getUserId() + " mediaType : " + (int) user.getMediaType() + " useVideo : " + (int) useVideo + " useAudio : " + (int) useAudio + " sendVideo : " + (int) sendVideo);
                    user.setMediaUse(useVideo != 0, useAudio != 0);
                    user.setVideoBounds(new Rect(left, top, left + width, top + height));
                    // Only the own user (media type 1) drives the media callback's send state from
                    // this entry's flags.
                    if (user.getMediaType() == 1 && audioCallback != null) {
                        audioCallback.setSendMedia(sendVideo != 0, useAudio != 0);
                    }
                    if (sendVideo == 0) {
                        sendVideoOn = false;
                    }
                    user.setVideoEnabled(sendVideoOn);
                    layoutOnAirMap.put(user.getUserCode(), user);
                }
            }
        }
        // Users on air before but missing from this layout are marked off air. The new layout's
        // users then replace onAirMap.
        synchronized (onAirMap) {
            for (Map.Entry<Long, User2> entry : onAirMap.entrySet()) {
                User2 user = entry.getValue();
                if (user == null || layoutOnAirMap.get(user.getUserCode()) != null) {
                    continue;
                }
                user.setOnAir(false);
            }
            onAirMap.clear();
            onAirMap.putAll(layoutOnAirMap);
        }
        DebugLog.info("Main", "displayUserVideoCount_ : " + displayVideoCount + " / displayUserVideoCount :  " + videoCount);
        DebugLog.info("Main", "procMediaControlSubVideoLayout() onAirCount : " + onAirCount + " / displayUserVideoCount :  " + videoCount);
        // A move from no sent video to some posts start TRUE. No sent video and no MAC or screen
        // share posts start FALSE, with novideo TRUE when entries still have video in use.
        // displayVideoCount stores the new count for the next comparison.
        if (displayVideoCount == 0 && videoCount != 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", Boolean.TRUE);
            postMessage(43, map);
        } else if (videoCount <= 0 && !isMacOn() && !isScreenShareOn()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", Boolean.FALSE);
            if (onAirCount > 0) {
                map.put("novideo", Boolean.TRUE);
            } else {
                map.put("novideo", Boolean.FALSE);
            }
            postMessage(43, map);
        }
        displayVideoCount = videoCount;
    }

    /**
     * Only send options 0 and 1 are accepted, and only for a known user. A change for this client
     * updates the media callback, the stored AppConfig flag and message 81.
     */
    private void procMediaControlSubCamVideoSendOptionChange(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        long userCode = packet.readUnsignedInt();
        packet.readUnsignedInt();
        byte sendVideo = packet.readByte();
        if (getUserByCode(userCode) == null) {
            return;
        }
        if (sendVideo != 0 && sendVideo != 1) {
            DebugLog.error("Main", "procMediaControlSubCAMVideoSendOptionChange() sendVideoOption read error");
            return;
        }
        long myCode = getMyUserCode();
        int videoCount = 0;
        if (userCode == myCode && audioCallback != null) {
            audioCallback.setSendMedia(sendVideo == 1, true);
            AppConfig.getInstance().setEnabled(sendVideo == 1);
            postEmptyMessage(81);
        }
        DebugLog.info("Main", "procMediaControlSubCAMVideoSendOptionChange() sendVideo : " + (int) sendVideo);
        // Every on-air user counts toward onAirCount, and users with video enabled toward
        // videoCount. The same start and stop messages as the layout handler follow from the new
        // counts.
        synchronized (onAirMap) {
            onAirMap.get(userCode).setVideoEnabled(sendVideo == 1);
            onAirCount = 0;
            for (Map.Entry<Long, User2> entry : onAirMap.entrySet()) {
                User2 user = entry.getValue();
                onAirCount++;
                if (user.isVideoEnabled()) {
                    videoCount++;
                }
            }
            if (videoCount <= 0 && !isMacOn() && !isScreenShareOn()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("start", Boolean.FALSE);
                if (onAirCount > 0) {
                    map.put("novideo", Boolean.TRUE);
                } else {
                    map.put("novideo", Boolean.FALSE);
                }
                postMessage(43, map);
            }
            if (displayVideoCount == 0 && videoCount != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("start", Boolean.TRUE);
                postMessage(43, map);
            }
            displayVideoCount = videoCount;
        }
    }

    /**
     * On API 23 and later, it returns early only when both camera and mic permission are denied.
     * It needs own control and a known target. If the user is not on air yet, message 11 is posted
     * with 1, and the camera starts on the main looper 3 seconds later.
     */
    private void procMediaControlSubCamAutoStart(PacketBuffer packet) throws Exception {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        long userCode = packet.readUnsignedInt();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubCAMAutoStart - recv: " + Long.toHexString(userCode));
        User2 user = getUserByCode(userCode);
        if (user == null) {
            return;
        }
        if (!hasUserControl(0L)) {
            return;
        }
        if (!user.isOnAir()) {
            postMessageInt(11, 1);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppManager.this.startCamera(0, -1);
                }
            }, 3000L);
        }
    }

    /**
     * Records the setter as the MAC owner. Video on posts message 43 with mac_start TRUE and
     * notifies the listener; audio on starts MAC audio with the codec, rate, sample size and
     * channels from the packet.
     */
    private void procMediaControlSubMacStart(PacketBuffer packet) throws Exception {
        long receiver = packet.readUnsignedInt();
        long setter = packet.readUnsignedInt();
        byte videoEnable = packet.readByte();
        byte videoCodec = packet.readByte();
        int videoWidth = packet.readUnsignedShort();
        int videoHeight = packet.readUnsignedShort();
        byte audioEnable = packet.readByte();
        byte audioCodec = packet.readByte();
        int samplesPerSec = packet.readUnsignedShort();
        byte bitsPerSample = packet.readByte();
        byte channels = packet.readByte();
        int frame = packet.readUnsignedShort();
        int bitrate = packet.readUnsignedShort();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubMACStart - recv: " + Long.toHexString(receiver) + " / set: " + Long.toHexString(setter) + " / video {enable: " + (int) videoEnable + ", codec: " + (int) videoCodec + ", size: [" + videoWidth + ", " + videoHeight + "], frame: " + frame + ", bitrate: " + bitrate + "} / audio {enable: " + (int) audioEnable + ", codec: " + (int) audioCodec + ", samplesPerSec: " + samplesPerSec + ", bitsPerSample: " + (int) bitsPerSample + ", channels: " + (int) channels + "}");
        sessionInfo.macUserCode = setter;
        if (videoEnable != 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", Boolean.TRUE);
            map.put("novideo", Boolean.FALSE);
            map.put("mac_start", Boolean.TRUE);
            postMessage(43, map);
            if (presenceListener != null) {
                presenceListener.onScreenShareChanged();
            }
        }
        if (audioEnable != 0) {
            audioCallback.startMacAudio(audioCodec, samplesPerSec, bitsPerSample, channels);
        }
    }

    /**
     * Applies only when the requester is known and the setter still owns MAC. Message 43 then
     * restores the video state from the last layout counts, and MAC audio stops.
     */
    private void procMediaControlSubMacStop(PacketBuffer packet) throws Exception {
        long receiver = packet.readUnsignedInt();
        long setter = packet.readUnsignedInt();
        long requester = packet.readUnsignedInt();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubMACStop - recv: " + Long.toHexString(receiver) + " / set: " + Long.toHexString(setter) + " / request: " + Long.toHexString(requester));
        if (getUserByCode(requester) == null) {
            return;
        }
        if (sessionInfo.macUserCode != setter) {
            return;
        }
        sessionInfo.macUserCode = 0L;
        DebugLog.info("Main", "## RECV TCmdMediaControlSubMACStop - mSessionInfo.videoFrameMode : " + (int) sessionInfo.videoFrameMode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", displayVideoCount > 0 ? Boolean.TRUE : Boolean.FALSE);
        map.put("novideo", onAirCount > 0 ? Boolean.TRUE : Boolean.FALSE);
        map.put("mac_start", Boolean.FALSE);
        postMessage(43, map);
        if (presenceListener != null) {
            presenceListener.onScreenShareChanged();
        }
        audioCallback.stopMacAudio();
    }

    /**
     * Only the current MAC owner's volume is applied, scaled from a percent: 50 becomes 0.5.
     */
    private void procMediaControlSubMacSpkSync(PacketBuffer packet) throws Exception {
        long receiver = packet.readUnsignedInt();
        long setter = packet.readUnsignedInt();
        long volume = packet.readUnsignedInt();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubMACSpkSync - recv: %08X " + Long.toHexString(receiver) + " / set: " + Long.toHexString(setter) + " / volume : " + volume);
        if (sessionInfo.macUserCode != setter) {
            return;
        }
        float scaledVolume = volume / 100.0F;
        DebugLog.info("Main", "## RECV TCmdMediaControlSubMACSpkSync - volume / 100.f : " + scaledVolume);
        audioCallback.setMacVolume(scaledVolume);
    }

    /**
     * A second screen share is ignored while one is already active. Otherwise the setter becomes
     * the owner, and the same message 43 as a MAC start is posted.
     */
    private void procMediaControlSubScrStart(PacketBuffer packet) throws Exception {
        long receiver = packet.readUnsignedInt();
        long setter = packet.readUnsignedInt();
        int frame = packet.readUnsignedShort();
        int bitrate = packet.readUnsignedShort();
        int width = packet.readUnsignedShort();
        int height = packet.readUnsignedShort();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubScrStart - recv: " + Long.toHexString(receiver) + " / set: " + Long.toHexString(setter) + " / {size: [" + width + ", " + height + "], frame: " + frame + ", bitrate: " + bitrate + "}");
        if (sessionInfo.screenUserCode != 0L) {
            return;
        }
        sessionInfo.screenUserCode = setter;
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", Boolean.TRUE);
        map.put("novideo", Boolean.FALSE);
        map.put("mac_start", Boolean.TRUE);
        postMessage(43, map);
        if (presenceListener != null) {
            presenceListener.onScreenShareChanged();
        }
    }

    /**
     * Stops screen share only for a known requester and the current owner, then reposts the video
     * state like MAC stop.
     */
    private void procMediaControlSubScrStop(PacketBuffer packet) throws Exception {
        long receiver = packet.readUnsignedInt();
        long setter = packet.readUnsignedInt();
        long requester = packet.readUnsignedInt();
        DebugLog.info("Main", "## RECV TCmdMediaControlSubScrStop - recv: " + Long.toHexString(receiver) + " / set: " + Long.toHexString(setter) + " / request: " + Long.toHexString(requester));
        if (getUserByCode(requester) == null) {
            return;
        }
        if (sessionInfo.screenUserCode != setter) {
            return;
        }
        sessionInfo.screenUserCode = 0L;
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", displayVideoCount > 0 ? Boolean.TRUE : Boolean.FALSE);
        map.put("novideo", onAirCount > 0 ? Boolean.TRUE : Boolean.FALSE);
        map.put("mac_start", Boolean.FALSE);
        postMessage(43, map);
        if (presenceListener != null) {
            presenceListener.onScreenShareChanged();
        }
    }

    /**
     * Stores the layout the server set and posts 83, which changeVideoLayout relies on because it
     * only sends the request.
     */
    private void procMediaControlSubSetVideoLayout(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        byte layout = packet.readByte();
        sessionInfo.videoLayout = layout;
        postEmptyMessage(83);
    }

    /**
     * Only modes 1 and 2 are accepted, and only from a sender with share control; the mode goes to
     * the UI as message 23.
     */
    private void procMediaControlSubSetConferenceMode(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        long sender = packet.readUnsignedInt();
        byte mode = packet.readByte();
        if (!hasShareControl(sender)) {
            return;
        }
        if (mode != 2 && mode != 1) {
            return;
        }
        sessionInfo.videoFrameMode = mode;
        postMessage(23, Integer.valueOf(mode));
    }

    /**
     * The counts are signed bytes, and only values above 0 replace the stored ones, so a 0 keeps
     * the current setting.
     */
    private void procMediaControlSubSetMaxMvasVideoCount(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        packet.readByte();
        byte maxVideoNumDoc = packet.readByte();
        byte maxVideoNumVideo = packet.readByte();
        byte videoQuality = packet.readByte();
        if (maxVideoNumDoc > 0) {
            sessionInfo.maxVideoNumDoc = maxVideoNumDoc;
        }
        if (maxVideoNumVideo > 0) {
            sessionInfo.maxVideoNumVideo = maxVideoNumVideo;
        }
        if (videoQuality > 0) {
            sessionInfo.videoQuality = videoQuality;
        }
        postEmptyMessage(83);
    }

    private void procSystem(PacketBuffer packet) throws Exception {
        if (packet.readByte() == 2) {
            procSystemSubNetStatus(packet);
        }
    }

    /**
     * The body from offset 5 is forwarded to every speaker before it is parsed, under the speaker
     * list's lock. The twenty 32-bit values are then only logged.
     */
    private void procSystemSubNetStatus(PacketBuffer packet) throws Exception {
        byte[] buffer = packet.getBuffer();
        synchronized (speakerList) {
            for (User2 user : speakerList) {
                sendMessageSubNetStatus(user.getUserCode(), buffer, 5, packet.getPayloadLength() - 5);
            }
        }
        long v1 = packet.readInt();
        long v2 = packet.readInt();
        long v3 = packet.readInt();
        long v4 = packet.readInt();
        long v5 = packet.readInt();
        long v6 = packet.readInt();
        long v7 = packet.readInt();
        long v8 = packet.readInt();
        long v9 = packet.readInt();
        long v10 = packet.readInt();
        long v11 = packet.readInt();
        long v12 = packet.readInt();
        long v13 = packet.readInt();
        long v14 = packet.readInt();
        long v15 = packet.readInt();
        long v16 = packet.readInt();
        long v17 = packet.readInt();
        long v18 = packet.readInt();
        long v19 = packet.readInt();
        long v20 = packet.readInt();
        // Each scaled value is the raw value times 0.0015625, truncated toward zero; for example,
        // 6400 gives 10.
        long scaled7 = (long) (v7 * 0.0015625);
        long scaled9 = (long) (v9 * 0.0015625);
        long scaled17 = (long) (v17 * 0.0015625);
        long scaled19 = (long) (v19 * 0.0015625);
        long scaled2 = (long) (v2 * 0.0015625);
        long scaled12 = (long) (v12 * 0.0015625);
        long scaled14 = (long) (v14 * 0.0015625);
        long scaled4 = (long) (v4 * 0.0015625);
        DebugLog.info("Main", "NetStatus : " + v6 + "," + scaled7 + "," + v8 + "," + scaled9 + "," + v10 + "," + v16 + "," + scaled17 + "," + v18 + "," + scaled19 + "," + v20 + "," + v1 + "," + scaled2 + "," + v3 + "," + scaled4 + "," + v5 + "," + v11 + "," + scaled12 + "," + v13 + "," + scaled14 + "," + v15 + ",");
    }

    /**
     * Sub-mode 1 with a next step of 3 and the client's DTS version. The answer arrives in
     * procInitDtsSubResponse.
     */
    public void sendInitDtsRequest() {
        DebugLog.debug("Main", "Main::sendInitDTSSubRequestInfo()");
        PacketBuffer packet = getInstance().newPacket((byte) 1);
        packet.writeByte((byte) 1);
        packet.writeByte((byte) 3);
        packet.writeInt(ServerVersion.DTS);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Goes out directly on socket 2 and carries the user code and socket key on the new audio
     * connection itself.
     */
    public void sendDtsAddAudioSocket(long userCode, long socketKey) {
        DebugLog.debug("Main", "Main::sendInitDTSSubAddAudioSocket()");
        PacketBuffer packet = getInstance().newPacket((byte) 1);
        packet.writeByte((byte) 4);
        packet.writeInt((int) userCode);
        packet.writeInt((int) socketKey);
        packet.finalizeLength();
        sendTo(2, packet);
    }

    /**
     * Skipped while there is no DTS socket. It carries the socket key, the session id and the user
     * id. A previous user code is appended once, only when myUser exists and lastUserCode is
     * positive, and then cleared.
     */
    private void sendUserSubSessionInit() {
        DebugLog.debug("Main", "Main::sendUserSubSessionInit()");
        if (sockets[0] == null) {
            return;
        }
        PacketBuffer packet = getInstance().newPacket((byte) 3);
        packet.writeByte((byte) 1);
        packet.writeInt((int) sessionInfo.socketKey);
        packet.writeInt((int) config.getSessionId());
        packet.writeByte((byte) 2);
        packet.writeAsciiString(config.getUserId());
        if (sessionInfo.myUser != null && sessionInfo.lastUserCode > 0L) {
            DebugLog.info("Main", "sendUserSubSessionInit() LastUserCode for DTS: " + sessionInfo.lastUserCode);
            packet.writeByte((byte) 1);
            packet.writeInt((int) sessionInfo.lastUserCode);
            sessionInfo.lastUserCode = 0L;
        }
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * A new key pair is made for every request. If the algorithm is missing, the error is logged
     * and nothing is sent, which stops the handshake.
     */
    private void sendUserSubSessionKeyRequest() {
        DebugLog.debug("Main", "Main::sendUserSubSessionKeyRequest()");
        try {
            rsaKeyExporter.generateKeys();
            byte[] publicBlob = rsaKeyExporter.getPublicBlob();
            PacketBuffer packet = getInstance().newPacket((byte) 3);
            packet.writeByte((byte) 3);
            packet.writeInt(0);
            packet.writeInt((int) config.getUserCode());
            packet.writeInt((int) config.getSessionId());
            packet.writeLengthPrefixedBytes(publicBlob, (short) publicBlob.length);
            packet.finalizeLength();
            sendToServer(packet);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.error("Main", "sendUserSubSessionKeyRequest : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The password, own name, hosts and type texts go through seedx, so this must follow SeedxInit
     * in the key response handler. The login id is written as plain ASCII.
     */
    private void sendUserSubInit() {
        DebugLog.debug("Main", "Main::SendUserSubInit()");
        PacketBuffer packet = getInstance().newPacket((byte) 3);
        packet.writeByte((byte) 5);
        packet.writeByte((byte) (int) config.getUserType());
        packet.writeByte(sessionInfo.sessionMode);
        packet.writeByte(sessionInfo.connectType);
        packet.writeAsciiString(config.getLoginId());
        putStringA(config.getLoginPassword(), packet);
        putStringW(sessionInfo.myName, packet);
        packet.writeByte(sessionInfo.serverFlag);
        packet.writeInt((int) config.getUserFunc());
        putStringW(config.getDtsHost(), packet);
        putStringW(config.getCssHost(), packet);
        putStringW(config.getSessionTypeText(), packet);
        putStringW(config.getDtsHostText(), packet);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * The multicast flag is always false here because isMulticastEnabled returns false. The two
     * encoding profiles go back in the order they were read.
     */
    private void sendMediaInfoAndMulticastGroup() {
        DebugLog.debug("Main", "Main::SendMediaInfoAndMulticastGroup()");
        PacketBuffer packet = getInstance().newPacket((byte) 3);
        packet.writeByte((byte) 14);
        packet.writeBoolean(isMulticastEnabled());
        packet.writeInt((int) config.getSessionId());
        packet.writeInt((int) config.getUserCode());
        packet.writeInt((int) getDtsUserCode());
        packet.writeShort(encodingInfos[0].width);
        packet.writeShort(encodingInfos[0].height);
        packet.writeShort(encodingInfos[0].bitrate);
        packet.writeShort(encodingInfos[0].keyInterval);
        packet.writeShort(encodingInfos[0].frameRate);
        packet.writeShort(encodingInfos[1].width);
        packet.writeShort(encodingInfos[1].height);
        packet.writeShort(encodingInfos[1].bitrate);
        packet.writeShort(encodingInfos[1].keyInterval);
        packet.writeShort(encodingInfos[1].frameRate);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * handlePermission uses authority 1 for the moderator role and 2 for the presenter role;
     * userKey names the user who should receive the role.
     */
    public void sendAuthorityRequest(long userKey, byte authority) {
        DebugLog.debug("Main", "SEND TCmdUserSubAuthorityRequest [userKey : " + Long.toHexString(userKey) + ", authority : " + (int) authority + ", moderator : " + Long.toHexString(sessionInfo.moderatorCode) + ", presenter : " + Long.toHexString(sessionInfo.presenterCode) + "]");
        PacketBuffer packet = getInstance().newPacket((byte) 3);
        packet.writeByte((byte) 16);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(authority);
        packet.writeInt((int) userKey);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * A requestKey of 0 stands for the own code. option is written unchanged, and callers without
     * a key pass -1. The final video flag follows AppConfig but is forced to 0 when camera
     * permission is missing on API 23 and later.
     */
    public void startCamera(int requestKey, int option) {
        DebugLog.debug("Main", "Main::sendMediaControlSubCAMStartRequest()");
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 4);
        packet.writeInt((int) getMyUserCode());
        if (requestKey == 0) {
            packet.writeInt((int) getMyUserCode());
        } else {
            packet.writeInt(requestKey);
        }
        packet.writeByte((byte) 1);
        packet.writeByte((byte) 1);
        packet.writeShort((short) VideoEncodeConfig.getVideoWidth());
        packet.writeShort((short) VideoEncodeConfig.getVideoHeight());
        packet.writeByte((byte) 1);
        packet.writeByte(VideoEncodeConfig.isUseOpus() ? (byte) 102 : (byte) 101);
        packet.writeShort((short) 16000);
        packet.writeByte((byte) 16);
        packet.writeByte((byte) 1);
        packet.writeInt(option);
        byte sendVideo = (byte) (AppConfig.getInstance().isEnabled() ? 1 : 0);
        packet.writeByte(Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                ? (byte) 0 : sendVideo);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Before the packet goes out, message 43 with start FALSE is posted when the on-air map is
     * empty afterwards and neither MAC nor screen share runs. A requestKey of 0 writes the own
     * code into the packet.
     */
    public void sendCamStopRequest(int requestKey) {
        DebugLog.debug("Main", "Main::sendMediaControlSubCAMStopRequest() requestKey: " + requestKey);
        if (removeOnAirUser(requestKey) == 0 && !isMacOn() && !isScreenShareOn()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("start", Boolean.FALSE);
            postMessage(43, map);
            DebugLog.info("Main", "sendMediaControlSubCAMStopRequest call HM_MPS_VIDEO_START_OR_STOP");
        }
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 7);
        packet.writeInt((int) getMyUserCode());
        if (requestKey == 0) {
            packet.writeInt((int) getMyUserCode());
        } else {
            packet.writeInt(requestKey);
        }
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Only state 1 appends the extra option byte 2.
     */
    private void sendCamSupremacyRequest(long target, long sender, byte state, long requestKey) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 11);
        packet.writeInt((int) target);
        packet.writeInt((int) sender);
        packet.writeByte(state);
        packet.writeInt((int) requestKey);
        if (state == 1) {
            packet.writeByte((byte) 2);
        }
        packet.finalizeLength();
        sendToServer(packet);
    }

    private void sendVideoLayout(long sessionCode, long sender, byte layout) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) -94);
        packet.writeInt((int) sessionCode);
        packet.writeInt((int) sender);
        packet.writeByte(layout);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * A requestKey of 0 stands for the own code; the flag sent is AppConfig's current send
     * setting.
     */
    public void sendCamVideoSendOptionChange(long requestKey) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 14);
        packet.writeInt((int) getMyUserCode());
        if (requestKey == 0L) {
            packet.writeInt((int) getMyUserCode());
        } else {
            packet.writeInt((int) requestKey);
        }
        AppConfig appConfig = AppConfig.getInstance();
        packet.writeByte((byte) (appConfig.isEnabled() ? 1 : 0));
        DebugLog.debug("Main", "Main::sendMediaControlSubCAMVideoSendOptionChangeRequest() " + appConfig.isEnabled());
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Asks the supremacy holder which content is open. procMessageSubContentsOpenRequest on that
     * side answers with view 1's ids.
     */
    private void sendContentsOpenRequest() {
        long supremacy = getSupremacyCode();
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 8);
        packet.writeInt((int) supremacy);
        packet.writeInt((int) getMyUserCode());
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendContentsOpen(long target, long contentId, long fileId, byte viewNum) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 9);
        packet.writeInt((int) target);
        packet.writeInt((int) getMyUserCode());
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeByte(viewNum);
        packet.writeInt(0);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsOpen [" + (int) viewNum + " / " + contentId + " / " + fileId + "]");
    }

    /**
     * The three session booleans are packed into bits 0 to 2 and written in reverse byte order.
     * procMessageSubInitEnvFromSupremacy reads them back with readIntRaw.
     */
    public void sendInitEnvFromSupremacy(long target) {
        assert target == 0L;
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 15);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        long flags = DwordBits.writeBits(DwordBits.writeBits(DwordBits.writeBits(0L,
                0, 1, (long) (sessionInfo.alwaysOnTop ? 1 : 0)), 1, 1, (long) (sessionInfo.fullScreen ? 1 : 0)), 2, 1, (long) (sessionInfo.viewNameFixed ? 1 : 0));
        packet.writeByte((byte) 1);
        packet.writeIntReverse((int) flags);
        packet.writeShort((short) sessionInfo.viewModeA);
        packet.writeInt((int) sessionInfo.fileSenderCode);
        DebugLog.info("Main", "SEND TCmdMessageSubInitEnvFromSupremacy " + sessionInfo.viewModeA);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Packs own camera, drawing and hand flags with the two-bit mute mode, in the layout
     * applyPrivateEnv reads on other clients.
     */
    public void sendInitEnvFromPrivate(long target) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 16);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        assert target == 0L;
        ContentFlags flags = new ContentFlags();
        flags.bits = 0L;
        flags.bits = DwordBits.writeBits(flags.bits, 0, 1, (long) (sessionInfo.myUser.isCameraOn() ? 1 : 0));
        flags.bits = DwordBits.writeBits(flags.bits, 2, 1, (long) (sessionInfo.myUser.isDrawEnabled() ? 1 : 0));
        flags.bits = DwordBits.writeBits(flags.bits, 3, 1, (long) (sessionInfo.myUser.isHandRaised() ? 1 : 0));
        flags.bits = DwordBits.writeBits(flags.bits, 4, 2, sessionInfo.myUser.getMode());
        flags.bits = DwordBits.writeBits(flags.bits, 6, 1, 0L);
        DebugLog.info("Main", "SEND TCmdMessageSubInitEnvFromPrivate micMuteRaw : " + sessionInfo.myUser.getMode() + " " + Integer.toHexString((int) flags.bits));
        packet.writeByte((byte) 1);
        packet.writeIntReverse((int) flags.bits);
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendFileSenderChange(byte type, long fileSender) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 32);
        packet.writeInt(0);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        packet.writeInt((int) fileSender);
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendMessageSubUserSessionInfo(long target, byte type, String text) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 31);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        putStringW(text, packet);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Offset and length are narrowed to short before the copy, as the buffer API requires.
     */
    public void sendMessageSubNetStatus(long target, byte[] data, int offset, int length) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 38);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeBytesRange(data, (short) offset, (short) length);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Volumes in the range 0.0 to 1.0 are sent as integer percents, so 0.8 becomes 80. A missing
     * callback reports 0.
     */
    private void sendUserVolumeInfo(long target) {
        PacketBuffer2 buffer = new PacketBuffer2(512);
        float micVolume = micVolumeCallback != null ? micVolumeCallback.getVolume() : 0.0F;
        float speakerVolume = speakerVolumeCallback != null ? speakerVolumeCallback.getVolume() : 0.0F;
        buffer.writeInt((int) (micVolume * 100.0F));
        buffer.writeInt((int) (speakerVolume * 100.0F));
        sendMessageSubUserInfoRaw(target, (byte) 8, buffer);
    }

    private void sendUserLocalIpInfo(long target) {
        PacketBuffer2 buffer = new PacketBuffer2(512);
        putStringWithFlag(sessionInfo.localIp, buffer, true);
        sendMessageSubUserInfoRaw(target, (byte) 15, buffer);
    }

    /**
     * Runs on an AsyncTask, so sampling CPU and memory does not block the receive thread. Only the
     * first element of the parameter array is read.
     */
    private void sendUserSystemInfo(long target) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return report((Long[]) params);
            }

            protected Void report(Long... values) {
                long requester = values[0];
                PacketBuffer2 buffer = new PacketBuffer2(10);
                buffer.writeByte((byte) (int) SystemMonitor.getCpuUsage());
                buffer.writeByte((byte) (int) SystemMonitor.getMemoryUsage(AppManager.this.context, true));
                AppManager.this.sendMessageSubUserInfoRaw(requester, (byte) 16, buffer);
                return null;
            }
        }.execute(new Long[]{Long.valueOf(target), null});
    }

    /**
     * The payload is copied up to the buffer's write index, so only the bytes actually written are
     * sent.
     */
    public void sendMessageSubUserInfoRaw(long target, byte type, PacketBuffer2 buffer) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 30);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        packet.writeBytes(buffer.getBuffer(), (short) buffer.getWriteIndex());
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendPoll(long target, byte type, boolean flag, PollRecord record) {
        byte[] data = record.getAnswers();
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 10);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        packet.writeByte((byte) (flag ? 1 : 0));
        packet.writeInt((int) record.getDuration());
        packet.writeBytes(data, (short) data.length);
        packet.writeUtf16String(record.getPollKey());
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendPollAction(long target, byte type, byte action, boolean flag) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 11);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        packet.writeByte(action);
        packet.writeByte((byte) (flag ? 1 : 0));
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendMessageSubSetUserMicMute(long target, long userCode, int mute) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 29);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt((int) userCode);
        packet.writeByte((byte) mute);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND sendMessageSubSetUserMicMute : " + Long.toHexString(userCode) + " [" + mute + "]");
    }

    public void sendUserChat(String text, long target) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 2);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        putStringW(text, packet);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubUserChat : " + Long.toHexString(sessionInfo.userCode) + " -> " + Long.toHexString(target) + " [" + text + "]");
    }

    /**
     * A null drawing writes a zero short in place of the drawing bytes.
     */
    public void sendDrawData(long target, byte viewNum, long contentId, long fileId, DrawObject drawObject) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 6);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeByte(viewNum);
        if (drawObject == null) {
            packet.writeShort((short) 0);
        } else {
            PacketBuffer2 buffer = drawObject.toPacket();
            packet.writeBytes(buffer.getBuffer(), (short) buffer.getWriteIndex());
        }
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendDrawClear(long target, byte viewNum) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 7);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(viewNum);
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendCallPermission(long target, byte type) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 17);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(type);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubCallPermission : " + Long.toHexString(sessionInfo.userCode) + " -> " + Long.toHexString(target) + " [" + (int) type + "]");
    }

    public void sendDrawPermission(long target, long userCode, boolean enable) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 24);
        packet.writeInt((int) target);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt((int) userCode);
        packet.writeByte((byte) (enable ? 1 : 0));
        packet.finalizeLength();
        sendToServer(packet);
    }

    public void sendContentsClose(int viewNum) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 5);
        packet.writeInt(0);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte((byte) viewNum);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * Needs documentManager to exist, since it reads the next id from it directly.
     */
    public void sendContentListUpdate(long contentId, byte type, byte flag1, byte flag2, String name) {
        DebugLog.info("Main", "Main::sendMessageSubContentListUpdate()");
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 41);
        packet.writeInt(0);
        packet.writeInt(0);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt((int) documentManager.nextId());
        packet.writeInt((int) contentId);
        packet.writeByte(type);
        packet.writeByte(flag1);
        packet.writeByte(flag2);
        putStringW(name, packet);
        packet.finalizeLength();
        sendToServer(packet);
    }

    /**
     * 1 starts net status reporting and 0 stops it; procMessageSubNetStatusRequest and
     * handleUserDisconnect decide which.
     */
    public void sendSystemNetStatus(byte start) {
        PacketBuffer packet = getInstance().newPacket((byte) 15);
        packet.writeByte((byte) 1);
        packet.writeByte(start);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdSystemSubNetStatus : " + (int) start);
    }

    public void sendCamChangePosByIndex(long userCode, int index) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 10);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt((int) userCode);
        packet.writeInt(index);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMediaControlSubCAMChangePosByIndex : " + index);
    }

    public void sendCamChangePos(long fromUser, long toUser) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) 9);
        packet.writeInt((int) sessionInfo.userCode);
        int from = (int) fromUser;
        packet.writeInt(from);
        int to = (int) toUser;
        packet.writeInt(to);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMediaControlSubCAMChangePos " + Integer.toHexString(from) + " -> " + Integer.toHexString(to));
    }

    public void sendConferenceMode(byte mode) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) -93);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte(mode);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMediaControlSubSetConferenceMode ");
    }

    public void sendVideoKeyFrameRequest() {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) -95);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMediaControlSubVideoKeyFrameRequest ");
    }

    public void sendAudioOnly(boolean audioOnly) {
        PacketBuffer packet = getInstance().newPacket((byte) 5);
        packet.writeByte((byte) 1);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte((byte) (audioOnly ? 1 : 0));
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdControlSubSetAudioOnly " + (audioOnly ? "AudioOnly On" : "AudioOnly Off"));
    }

    public void sendMicMuteAllRequest(boolean muteAll) {
        PacketBuffer packet = getInstance().newPacket((byte) 5);
        packet.writeByte((byte) 6);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte((byte) (muteAll ? 1 : 0));
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdControlSubSetMicMuteAll " + (muteAll ? "MicMuteAll On" : "MicMuteAll Off"));
    }

    public void sendVasPosChange(boolean enable) {
        PacketBuffer packet = getInstance().newPacket((byte) 5);
        packet.writeByte((byte) 8);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte((byte) (enable ? 1 : 0));
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdControlSubSetMVASPosChange " + (enable ? "VAS enable" : "VAS disable"));
    }

    public void sendMaxMvasVideoCount(int maxDoc, int maxVideo, int quality) {
        PacketBuffer packet = getInstance().newPacket((byte) 7);
        packet.writeByte((byte) -92);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeByte((byte) (int) sessionInfo.videoLayout);
        byte maxVideoNumDoc = (byte) maxDoc;
        packet.writeByte(maxVideoNumDoc);
        byte maxVideoNumVideo = (byte) maxVideo;
        packet.writeByte(maxVideoNumVideo);
        byte videoQuality = (byte) quality;
        packet.writeByte(videoQuality);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdMediaControlSubSetMaxMVASVideoCount userCode: " + sessionInfo.userCode + " myCode: " + getMyUserCode());
        DebugLog.info("Main", "SEND TCmdMediaControlSubSetMaxMVASVideoCount videoLayout: " + sessionInfo.videoLayout + " maxVideoNumDoc: " + (int) maxVideoNumDoc + " maxVideoNumVideo: " + (int) maxVideoNumVideo + " videoQuality: " + (int) videoQuality);
    }

    /**
     * Command 24 always stays on the DTS socket, because sendToServer exempts it from audio
     * routing.
     */
    public void sendVideoDataSend(int value) {
        PacketBuffer packet = getInstance().newPacket((byte) 24);
        packet.writeByte((byte) 6);
        packet.writeInt((int) sessionInfo.userCode);
        packet.writeInt(value);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdFastControlSubSetVideoDataSend " + value);
    }

    /**
     * connectAudioSocket sends this four times right after the UDP audio socket opens.
     */
    public void sendUdpConnect() {
        PacketBuffer packet = getInstance().newPacket((byte) 52);
        packet.writeByte((byte) 0);
        packet.finalizeLength();
        sendToServer(packet);
        DebugLog.info("Main", "SEND TCmdUDPConnect");
    }

    /**
     * Sub-modes 3, 5 and 9 are the three CSS handshake answers; any other value is ignored.
     */
    private void procInitCss(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        if (mode == 3) {
            procInitCssSubResponse(packet);
        } else if (mode == 5) {
            procInitCssSubConnectSuccess(packet);
        } else if (mode == 9) {
            procInitCssSubSessionCheck(packet);
        }
    }

    /**
     * A version other than 65537 sets versionMismatch and posts 53. Otherwise the CSS socket key
     * is kept for the client init that follows.
     */
    private void procInitCssSubResponse(PacketBuffer packet) throws Exception {
        long version = packet.readUnsignedInt();
        long socketKey = packet.readUnsignedInt();
        if (version != 65537L) {
            versionMismatch = true;
            DebugLog.error("Main", "Main::procInitCSSSubResponseInfo() dwVersion != CSS_SERVER_VERSION");
            postMessage(53, null);
            return;
        }
        sessionInfo.cssSocketKey = socketKey;
        sendInitCssSubClientInit();
    }

    /**
     * The reporter flag is an optional trailing byte. The CSS user code is stored so the upload
     * results below can be matched, and also for the next reconnect.
     */
    private void procInitCssSubConnectSuccess(PacketBuffer packet) throws Exception {
        long userCode = packet.readUnsignedInt();
        packet.readByte();
        if (packet.getReadableSpace() > 0L) {
            byte reporter = packet.readByte();
            sessionInfo.cssReporter = reporter != 0;
            DebugLog.info("Main", "CSS Reporter : " + (sessionInfo.cssReporter ? "YES" : "NO"));
        }
        DebugLog.info("Main", "procInitCSSSubConnectSuccess() user code for CSS: " + userCode);
        sessionInfo.cssUserCode = userCode;
        sendInitCssSessionCheck();
    }

    /**
     * On success the CSS is ready and the state becomes 5, the wait message is hidden, and the
     * content list and the current view are requested. A false answer leaves everything pending.
     */
    private void procInitCssSubSessionCheck(PacketBuffer packet) throws Exception {
        if (packet.readBoolean()) {
            cssReady = true;
            sessionState = 5;
            HashMap<String, Object> map = new HashMap<>();
            map.put("show", Boolean.FALSE);
            postMessage(51, map);
            sendContentListRequest();
            sendContentsOpenRequest();
        }
    }

    private void procContentList(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        switch (mode) {
            case 2:
                procContentListSubItem(packet);
                break;
            case 4:
                procContentListSubFileItem(packet);
                break;
            case 5:
                procContentListSubAdd(packet);
                break;
            case 6:
                procContentListSubUpdate(packet);
                break;
            case 7:
                procContentListSubFileUpdate(packet);
                break;
            case 8:
                procContentListSubAddOnFly(packet);
                break;
            default:
                break;
        }
    }

    /**
     * Each packet carries one content, with the total count first. Message 22 goes out when the
     * manager holds that many, so with a count of 3 it fires after the third distinct item.
     */
    private void procContentListSubItem(PacketBuffer packet) throws Exception {
        long count = packet.readUnsignedInt();
        if (count == 0L) {
            DebugLog.info("Main", "RECV ContentItem item count == 0");
            return;
        }
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        byte type = packet.readByte();
        long owner = packet.readUnsignedInt();
        byte flag1 = packet.readByte();
        byte flag2 = packet.readByte();
        String name = decodeString(packet);
        byte extra = packet.readByte();
        DebugLog.info("Main", "RECV ContentItem " + contentId + " " + name);
        ContentInfo item = new ContentInfo(contentId, name, type, owner, flag1 != 0, flag2 != 0, extra);
        ContentManager manager = getDocumentManager();
        manager.addContent(item);
        manager.enqueueDownload(item);
        manager.beginDownload();
        if (count == manager.getContentCount()) {
            postEmptyMessage(22);
        }
    }

    /**
     * The CRC is an optional trailing field and becomes 0 when it is missing; type 1 is passed as
     * true.
     */
    private void procContentListSubFileItem(PacketBuffer packet) throws Exception {
        if (packet.readUnsignedInt() == 0L) {
            return;
        }
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        packet.skipReadBytes(4);
        byte type = packet.readByte();
        packet.skipReadBytes(4);
        String name = decodeString(packet);
        String path = decodeString(packet);
        int crc;
        try {
            crc = (int) packet.readUnsignedInt();
        } catch (Exception e) {
            DebugLog.info("Main", "RECV TCmdContentListSubFileItem crc field read fail.");
            crc = 0;
        }
        DebugLog.info("Main", "RECV FileItem " + contentId + " " + fileId + " " + name);
        getDocumentManager().onFileReceived(contentId, fileId, name, path, type == 1, crc);
    }

    /**
     * Contents already known are ignored. New ones are queued for download at once and announced
     * with message 22.
     */
    private void procContentListSubAdd(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        byte type = packet.readByte();
        long owner = packet.readUnsignedInt();
        byte flag1 = packet.readByte();
        byte flag2 = packet.readByte();
        String name = decodeString(packet);
        DebugLog.info("Main", "RECV Content Add " + contentId + " " + name);
        ContentManager manager = getDocumentManager();
        if (manager.findContent(contentId) != null) {
            return;
        }
        ContentInfo item = new ContentInfo(contentId, name, type, owner, flag1 != 0, flag2 != 0, (byte) 0);
        manager.addContent(item);
        manager.enqueueDownload(item);
        manager.beginDownload();
        postEmptyMessage(22);
    }

    private void procContentListSubUpdate(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        byte type = packet.readByte();
        byte flag1 = packet.readByte();
        byte flag2 = packet.readByte();
        String name = decodeString(packet);
        DebugLog.info("Main", "RECV Content Update " + contentId + " " + name);
        getDocumentManager().updateContent(contentId, type, flag1, flag2, name);
    }

    private void procContentListSubFileUpdate(PacketBuffer packet) throws Exception {
        packet.skipReadBytes(4);
        packet.skipReadBytes(4);
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        byte type = packet.readByte();
        String name = decodeString(packet);
        DebugLog.info("Main", "RECV Content File Update " + contentId + " " + fileId + " " + name);
        getDocumentManager().onFileEvent(contentId, fileId, type, name);
    }

    /**
     * Relays the CSS packet to the DTS as message sub-mode 40, copying from offset 5, past the
     * four leading bytes and the mode byte.
     */
    private void procContentListSubAddOnFly(PacketBuffer packet) throws Exception {
        DebugLog.info("Main", "RECV TCmdContentListSubAddOnFly and SEND TCmdMessageSubCSSAddList");
        PacketBuffer relay = getInstance().newPacket((byte) 6);
        relay.writeByte((byte) 40);
        relay.writeBytesRange(packet.getBuffer(), (short) 5, (short) (packet.getPayloadLength() - 5));
        relay.finalizeLength();
        sendToServer(relay);
    }

    private void procContentControl(PacketBuffer packet) throws Exception {
        byte mode = packet.readByte();
        switch (mode) {
            case 4:
                procContentControlSubUploadResult(packet);
                break;
            case 8:
                procContentControlSubFileUploadResult(packet);
                break;
            case 10:
                procContentControlSubFileDownloadResult(packet);
                break;
            case 12:
                procContentControlSubFileDownloadData(packet);
                break;
            case 16:
                procContentControlSubCssReporter(packet);
                break;
            default:
                DebugLog.info("Main", "procContentControl unknown mode : " + (int) mode);
                break;
        }
    }

    /**
     * Only results for this client's own CSS user code reach the upload manager; the next handler
     * checks the same field.
     */
    private void procContentControlSubUploadResult(PacketBuffer packet) throws Exception {
        long userCode = packet.readUnsignedInt();
        packet.skipReadBytes(4);
        long result = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        DebugLog.info("Main", "RECV procContentControlSubUploadResult " + contentId + " " + result);
        if (userCode != sessionInfo.cssUserCode) {
            return;
        }
        getContentUploadManager().onProgress(result, contentId);
    }

    private void procContentControlSubFileUploadResult(PacketBuffer packet) throws Exception {
        long userCode = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        long result = packet.readUnsignedInt();
        DebugLog.info("Main", "RECV TCCS_FILE_UPLOAD_RESULT " + result);
        if (userCode != sessionInfo.cssUserCode) {
            return;
        }
        getContentUploadManager().onChunkResult(result, contentId, fileId);
    }

    /**
     * The size field is present only when the result is 1, and results for another session are
     * ignored.
     */
    private void procContentControlSubFileDownloadResult(PacketBuffer packet) throws Exception {
        long sessionCode = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        long result = packet.readUnsignedInt();
        long size = result == 1L ? packet.readUnsignedInt() : 0L;
        if (sessionCode != sessionInfo.sessionCode) {
            return;
        }
        getDocumentManager().onFileDownloadResult(result, contentId, fileId, size);
    }

    /**
     * The packet is handed on positioned at the data that follows the offset and length fields.
     */
    private void procContentControlSubFileDownloadData(PacketBuffer packet) throws Exception {
        long sessionCode = packet.readUnsignedInt();
        long contentId = packet.readUnsignedInt();
        long fileId = packet.readUnsignedInt();
        long offset = packet.readUnsignedInt();
        getDocumentManager().onFileDataReceived(contentId, fileId, offset, packet.readUnsignedInt(), packet);
    }

    private void procContentControlSubCssReporter(PacketBuffer packet) throws Exception {
        packet.readUnsignedInt();
        packet.readUnsignedInt();
        byte reporter = packet.readByte();
        sessionInfo.cssReporter = reporter != 0;
        DebugLog.info("Main", "CSS Reporter : " + (sessionInfo.cssReporter ? "YES" : "NO"));
    }

    /**
     * Rotation applies to the whole content. The UI refresh uses view 1's file id when view 1
     * shows this content.
     */
    private void procMessageSubContentsRotateAll(PacketBuffer packet) throws Exception {
        long contentId = packet.readUnsignedInt();
        byte rotate = packet.readByte();
        getDocumentManager().setContentType(contentId, rotate);
        ViewSlot slot = getViewSlot(1);
        if (contentId == slot.getContentId()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("contentID", contentId);
            map.put("fileID", slot.getFileId());
            getInstance().postMessage(39, map);
        }
    }

    public void sendInitCssRequestInfo() {
        DebugLog.info("Main", "Main::sendInitCSSSubRequestInfo()");
        PacketBuffer packet = getInstance().newPacket((byte) -56);
        packet.writeByte((byte) 2);
        packet.writeByte((byte) 0);
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * Skipped while no CSS socket exists. It offers lastCssUserCode once, only when myUser exists
     * and the code is positive, and then clears it.
     */
    public void sendInitCssSubClientInit() {
        DebugLog.info("Main", "Main::sendInitCSSSubClientInit()");
        if (sockets[1] == null) {
            return;
        }
        PacketBuffer packet = getInstance().newPacket((byte) -56);
        packet.writeByte((byte) 4);
        packet.writeInt((int) sessionInfo.cssSocketKey);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeByte((byte) 1);
        packet.writeAsciiString(config.getUserId());
        if (sessionInfo.myUser != null && sessionInfo.lastCssUserCode > 0L) {
            DebugLog.info("Main", "sendInitCSSSubClientInit() LastContentUserCode for CSS: " + sessionInfo.lastCssUserCode);
            packet.writeByte((byte) 1);
            packet.writeInt((int) sessionInfo.lastCssUserCode);
            sessionInfo.lastCssUserCode = 0L;
        }
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * The login id and password are written through putStringA, so seedx must already be keyed.
     */
    public void sendInitCssSessionCheck() {
        DebugLog.info("Main", "Main::sendInitCSSSubSessionCheck()");
        PacketBuffer packet = getInstance().newPacket((byte) -56);
        packet.writeByte((byte) 8);
        putStringA(config.getLoginId(), packet);
        putStringA(config.getLoginPassword(), packet);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentListRequest() {
        DebugLog.info("Main", "Main::sendContentListSubListRequest()");
        PacketBuffer packet = getInstance().newPacket((byte) -54);
        packet.writeByte((byte) 1);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentFileListRequest(long contentId) {
        DebugLog.info("Main", "Main::sendContentListSubFileListRequest()");
        PacketBuffer packet = getInstance().newPacket((byte) -54);
        packet.writeByte((byte) 3);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) contentId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * The annotation flag is written as a byte and the option is widened to a 32-bit int.
     */
    public void sendContentFileDownload(long contentId, long fileId, boolean annotation, byte option) {
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 9);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeByte((byte) (annotation ? 1 : 0));
        packet.writeInt(option);
        packet.finalizeLength();
        sendToCss(packet);
        DebugLog.info("Main", ">> SEND TCmdContentControlSubFileDownloadRequest [C : " + Long.toHexString(contentId) + " / F : " + Long.toHexString(fileId) + " / Anno : " + (annotation ? "YES" : "NO") + "]");
    }

    public void sendContentFileDownloadAll(long contentId, long fileId, long offset) {
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 10);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeInt((int) offset);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentFileDownloadAbort(long contentId, long fileId) {
        DebugLog.info("Main", "Main::sendContentControlSubFileDownloadAbort()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 11);
        packet.writeInt((int) sessionInfo.sessionCode);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * Size is narrowed to 32 bits, and the content name is written through putStringW.
     */
    public void sendContentUploadPrepare(byte type, String name, long size, boolean flag1, boolean flag2, boolean flag3) {
        DebugLog.info("Main", "Main::sendContentControlSubUploadPrepare()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 1);
        packet.writeInt(0);
        packet.writeByte(type);
        packet.writeInt((int) size);
        packet.writeByte((byte) (flag1 ? 1 : 0));
        packet.writeByte((byte) (flag2 ? 1 : 0));
        packet.writeByte((byte) (flag3 ? 1 : 0));
        putStringW(name, packet);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentUploadAbort(long contentId) {
        DebugLog.info("Main", "Main::sendContentControlSubUploadAbort()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 2);
        packet.writeInt((int) contentId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentFileUploadPrepare(long contentId, long fileId, long size, long crc, byte type, String name) {
        DebugLog.info("Main", "Main::sendContentControlSubFileUploadPrepare()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 5);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeInt((int) size);
        packet.writeInt((int) crc);
        packet.writeByte(type);
        putStringW(name, packet);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentFileUploadAbort(long contentId, long fileId) {
        DebugLog.info("Main", "Main::sendContentControlSubFileUploadAbort()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 6);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendContentFileUploadComplete(long contentId, long fileId) {
        DebugLog.info("Main", "Main::sendContentControlSubFileUploadComplete()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 7);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * Skips null packets and packets with nothing written.
     */
    public void sendToCssIfValid(PacketBuffer packet) {
        if (packet != null && packet.getWriteIndex() != 0) {
            sendToCss(packet);
        }
    }

    public void sendContentUploadComplete(long contentId) {
        DebugLog.info("Main", "Main::sendContentControlSubUploadComplete()");
        PacketBuffer packet = getInstance().newPacket((byte) -55);
        packet.writeByte((byte) 3);
        packet.writeInt((int) contentId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * The length field is the drawing size plus 6, so a 100-byte drawing writes 106, followed by a
     * fixed 32-bit constant and the length-prefixed drawing. A null drawing writes only a zero
     * length.
     */
    public void sendDrawDataToCss(long contentId, long fileId, DrawObject drawObject) {
        DebugLog.info("Main", "Main::sendMessageSubContentsDrawDataToCSS()");
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 6);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        if (drawObject != null) {
            PacketBuffer2 buffer = drawObject.toPacket();
            packet.writeInt(buffer.getWriteIndex() + 6);
            packet.writeInt(2018915359);
            packet.writeLengthPrefixedBytes(buffer.getBuffer(), (short) buffer.getWriteIndex());
        } else {
            packet.writeInt(0);
        }
        packet.finalizeLength();
        sendToCss(packet);
    }

    /**
     * Same framing as sendDrawDataToCss, but the drawing is the unread remainder of the received
     * packet.
     */
    public void relayDrawDataToCss(long contentId, long fileId, PacketBuffer source) {
        DebugLog.info("Main", "Main::sendMessageSubContentsDrawData2()");
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 6);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeInt((int) (source.getReadableSpace() + 6L));
        packet.writeInt(2018915359);
        packet.writeLengthPrefixedBytesWithOffset(source.getBuffer(), (short) source.getReadPosition(), (short) (int) source.getReadableSpace());
        packet.finalizeLength();
        sendToCss(packet);
    }

    public void sendDrawClearToCss(long contentId, long fileId) {
        DebugLog.info("Main", "Main::sendMessageSubContentsDrawClearToCSS()");
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 7);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
    }

    private void sendContentsRotateAllRequest(long contentId, byte rotate, long requester) {
        DebugLog.info("Main", "Main::sendMessageSubContentsRotateAllRequest()");
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 13);
        packet.writeInt((int) contentId);
        packet.writeByte(rotate);
        packet.writeInt((int) requester);
        packet.writeInt((int) getMyUserCode());
        packet.finalizeLength();
        sendToCss(packet);
    }

    private void sendDrawNotify(long contentId, long fileId) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 49);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsDrawDataNotify");
    }

    private void sendDrawClearNotify(long contentId, long fileId) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 50);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.finalizeLength();
        sendToCss(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsDrawClearNotify");
    }

    private void sendRotateNotify(long contentId, long fileId, byte rotate, long requester) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 48);
        packet.writeInt((int) contentId);
        packet.writeInt((int) fileId);
        packet.writeByte(rotate);
        packet.writeInt((int) requester);
        packet.finalizeLength();
        sendToCss(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsRotateNotify");
    }

    /**
     * Sent straight on the DTS socket, with the elapsed time truncated to 32 bits.
     */
    private void sendRotateAllNotifyRequest(long contentId, byte rotate, long time) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 53);
        packet.writeInt(0);
        packet.writeInt(0);
        packet.writeInt((int) time);
        packet.writeInt((int) contentId);
        packet.writeByte(rotate);
        packet.finalizeLength();
        sendToDts(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsRotateAllNotifyRequest");
    }

    private void sendRotateAllNotify(long contentId, byte rotate, long requester) {
        PacketBuffer packet = getInstance().newPacket((byte) 6);
        packet.writeByte((byte) 47);
        packet.writeInt((int) contentId);
        packet.writeByte(rotate);
        packet.writeInt((int) requester);
        packet.finalizeLength();
        sendToCss(packet);
        DebugLog.info("Main", "SEND TCmdMessageSubContentsRotateAllNotify");
    }

    /**
     * Only logs on failure and never throws, so callers must check the condition themselves.
     */
    public void verify(boolean condition, String message) {
        if (!condition) {
            DebugLog.error("Main", "verify failed : " + message);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * True once the socket at the index (0 DTS, 1 CSS, 2 audio) is connected.
     */
    public boolean isReady(int socketId) {
        return socketId >= 0 && socketId < 3 && sockets[socketId] != null && sockets[socketId].isConnected();
    }

    /**
     * Flips between the front and the back camera (isAudioMode) and keeps the choice; the camera
     * opens with it on its next start.
     */
    public void changeCamera(int option) {
        // The option argument is not read; save is called right after the flip.
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setVisible(!appConfig.isVisible());
        appConfig.save();
    }

    public String getDirectoryPath(String name) {
        return context.getFilesDir().getAbsolutePath() + "/" + name;
    }

    /**
     * Removing a request also acts on it, because handlePermission grants what it asked for.
     */
    public void removePermission(CallPermission permission) {
        synchronized (permissions) {
            permissions.remove(permission);
        }
        handlePermission(permission);
    }

    /**
     * The capture side reports the timestamp of each audio frame it reads.
     */
    public synchronized void updateAudioTimestamp(long timestamp) {
        lastAudioTimestamp = timestamp;
    }

    /**
     * Always false, so sendMediaInfoAndMulticastGroup never asks for multicast.
     */
    public boolean isMulticastEnabled() {
        return false;
    }

    /**
     * The JVM builds INSTANCE when the holder class is first used, on the first getInstance call,
     * and class initialization makes that step thread-safe.
     */
    private static class SingletonHolder {
        static final AppManager INSTANCE = new AppManager();
    }

    /**
     * An inner class, so a copy needs the outer instance; every accessor locks the stats object
     * itself.
     */
    public class SessionStats {
        private long dtsRecvCount = 0L;
        private long dtsRecvBytes = 0L;
        private long dtsSendCount = 0L;
        private long dtsSendBytes = 0L;
        private long dtsQueued = 0L;
        private long audioRecvCount = 0L;
        private long audioRecvBytes = 0L;
        private long audioSendCount = 0L;
        private long audioSendBytes = 0L;
        private long audioQueued = 0L;
        private long cssRecvCount = 0L;
        private long cssRecvBytes = 0L;
        private long cssSendCount = 0L;
        private long cssSendBytes = 0L;
        private long cssQueued = 0L;
        private float cpuUsage = 0.0F;
        private float memUsage = 0.0F;
        private int fps = 0;
        private int totalFrameCount = 0;
        private int totalKeyFrameCount = 0;
        private long totalByteCount = 0L;
        private int lastFrameCount = 0;
        private int lastKeyFrameCount = 0;
        private long lastByteCount = 0L;
        private int frameCount = 0;
        private int keyFrameCount = 0;
        private long byteCount = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public synchronized long getDtsRecvCount() {
            return dtsRecvCount;
        }

        public synchronized long getDtsRecvBytes() {
            return dtsRecvBytes;
        }

        public synchronized long getDtsSendCount() {
            return dtsSendCount;
        }

        public synchronized long getDtsSendBytes() {
            return dtsSendBytes;
        }

        public synchronized long getDtsQueued() {
            return dtsQueued;
        }

        public synchronized long getAudioRecvCount() {
            return audioRecvCount;
        }

        public synchronized long getAudioRecvBytes() {
            return audioRecvBytes;
        }

        public synchronized long getAudioSendCount() {
            return audioSendCount;
        }

        public synchronized long getAudioSendBytes() {
            return audioSendBytes;
        }

        public synchronized long getAudioQueued() {
            return audioQueued;
        }

        public synchronized long getCssRecvCount() {
            return cssRecvCount;
        }

        public synchronized long getCssRecvBytes() {
            return cssRecvBytes;
        }

        public synchronized long getCssSendCount() {
            return cssSendCount;
        }

        public synchronized long getCssSendBytes() {
            return cssSendBytes;
        }

        public synchronized long getCssQueued() {
            return cssQueued;
        }

        public synchronized float getCpuUsage() {
            return cpuUsage;
        }

        public synchronized float getMemUsage() {
            return memUsage;
        }

        public synchronized int getFps() {
            return fps;
        }

        public synchronized int getTotalFrameCount() {
            return totalFrameCount;
        }

        public synchronized int getTotalKeyFrameCount() {
            return totalKeyFrameCount;
        }

        public synchronized long getTotalByteCount() {
            return totalByteCount;
        }

        public synchronized int getLastFrameCount() {
            return lastFrameCount;
        }

        public synchronized int getLastKeyFrameCount() {
            return lastKeyFrameCount;
        }

        public synchronized long getLastByteCount() {
            return lastByteCount;
        }

        public synchronized int getFrameCount() {
            return frameCount;
        }

        public synchronized int getKeyFrameCount() {
            return keyFrameCount;
        }

        public synchronized long getByteCount() {
            return byteCount;
        }

        @Override
        public synchronized String toString() {
            // Byte counts are divided by 128 and printed with a k suffix, so 25600 bytes prints as
            // 200k.
            return "DTS {r : " + dtsRecvBytes / 128L + "k (" + dtsRecvCount + "), s : " + dtsSendBytes / 128L + "k (" + dtsSendCount + ") " + dtsQueued + "}\nAudio {r : "
                    + audioRecvBytes / 128L + "k (" + audioRecvCount + "), s : " + audioSendBytes / 128L + "k (" + audioSendCount + ") " + audioQueued + "}\nCSS {r : " + cssRecvBytes / 128L
                    + "k (" + cssRecvCount + "), s : " + cssSendBytes / 128L + "k (" + cssSendCount + ") " + cssQueued + "}\nCPU : " + (int) cpuUsage + "%, MEM : "
                    + (int) memUsage + "%, fps : " + fps + "\nEncoding Info : " + lastByteCount / 128L + "k, " + lastFrameCount + "fr (key : " + lastKeyFrameCount + "fr)";
        }

        public synchronized void set(long dtsRecvCount, long dtsRecvBytes, long dtsSendCount, long dtsSendBytes, long dtsQueued,
                long audioRecvCount, long audioRecvBytes, long audioSendCount, long audioSendBytes, long audioQueued,
                long cssRecvCount, long cssRecvBytes, long cssSendCount, long cssSendBytes, long cssQueued,
                float cpuUsage, float memUsage, int fps) {
            this.dtsRecvCount = dtsRecvCount;
            this.dtsRecvBytes = dtsRecvBytes;
            this.dtsSendCount = dtsSendCount;
            this.dtsSendBytes = dtsSendBytes;
            this.dtsQueued = dtsQueued;
            this.audioRecvCount = audioRecvCount;
            this.audioRecvBytes = audioRecvBytes;
            this.audioSendCount = audioSendCount;
            this.audioSendBytes = audioSendBytes;
            this.audioQueued = audioQueued;
            this.cssRecvCount = cssRecvCount;
            this.cssRecvBytes = cssRecvBytes;
            this.cssSendCount = cssSendCount;
            this.cssSendBytes = cssSendBytes;
            this.cssQueued = cssQueued;
            this.cpuUsage = cpuUsage;
            this.memUsage = memUsage;
            this.fps = fps;
        }

        /**
         * Each getter takes the other object's lock while this object's lock is held.
         */
        public synchronized void copyFrom(SessionStats other) {
            dtsRecvCount = other.getDtsRecvCount();
            dtsRecvBytes = other.getDtsRecvBytes();
            dtsSendCount = other.getDtsSendCount();
            dtsSendBytes = other.getDtsSendBytes();
            dtsQueued = other.getDtsQueued();
            audioRecvCount = other.getAudioRecvCount();
            audioRecvBytes = other.getAudioRecvBytes();
            audioSendCount = other.getAudioSendCount();
            audioSendBytes = other.getAudioSendBytes();
            audioQueued = other.getAudioQueued();
            cssRecvCount = other.getCssRecvCount();
            cssRecvBytes = other.getCssRecvBytes();
            cssSendCount = other.getCssSendCount();
            cssSendBytes = other.getCssSendBytes();
            cssQueued = other.getCssQueued();
            cpuUsage = other.getCpuUsage();
            memUsage = other.getMemUsage();
            fps = other.getFps();
            totalFrameCount = other.getTotalFrameCount();
            totalByteCount = other.getTotalByteCount();
            totalKeyFrameCount = other.getTotalKeyFrameCount();
            lastFrameCount = other.getLastFrameCount();
            lastByteCount = other.getLastByteCount();
            lastKeyFrameCount = other.getLastKeyFrameCount();
            frameCount = other.getFrameCount();
            byteCount = other.getByteCount();
            keyFrameCount = other.getKeyFrameCount();
        }

        public synchronized SessionStats copy() {
            SessionStats stats = new SessionStats();
            stats.copyFrom(this);
            return stats;
        }

        public synchronized void record(int bytes, boolean keyFrame) {
            frameCount++;
            byteCount += (long) bytes;
            if (keyFrame) {
                keyFrameCount++;
            }
        }

        /**
         * Example: with 30 frames this period and a total of 100, the last count becomes 30, the
         * total becomes 130 and the period count returns to 0. Bytes and key frames follow the
         * same steps.
         */
        public synchronized void rollOver() {
            lastFrameCount = frameCount;
            totalFrameCount += frameCount;
            frameCount = 0;
            lastByteCount = byteCount;
            totalByteCount += byteCount;
            byteCount = 0L;
            lastKeyFrameCount = keyFrameCount;
            totalKeyFrameCount += keyFrameCount;
            keyFrameCount = 0;
        }
    }

    private enum ConnectionType {
        none,
        tcp,
        udp
    }

    /**
     * Blocks on take and ends when interrupted. Any other exception that gets out of
     * onSocketReceive is logged and also ends the loop.
     */
    class ReceiveDataRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    AppManager.this.onSocketReceive(AppManager.this.receiveQueue.take());
                }
            } catch (InterruptedException e) {} catch (Exception e) {
                DebugLog.error("Main", "RunnableProcessReceiveData::run() : " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain public fields with no locking, written mostly by the receive thread and read by UI
     * callers.
     */
    public class SessionInfo {
        public boolean chatEnabled;
        public boolean audioOnly;
        public boolean voiceEnabled;
        public boolean vasEnabled;
        public SessionType sessionType;
        public long macUserCode;
        public long screenUserCode;
        public int maxVideoNumDoc;
        public int maxVideoNumVideo;
        public int videoQuality;
        public String mpsHost;
        public int mpsPort;
        public String sessionName;
        public byte serverFlag;
        public byte sessionMode;
        public byte connectType;
        public long cssUserCode;
        public String myId;
        public String myName;
        public User2 myUser;
        public String remoteIp;
        public String localIp;
        public String dtsHost;
        public int dtsPort;
        public String cssHost;
        public int cssPort;
        public boolean freeAuthority;
        public boolean audioAllowed;
        /**
         * Both socket keys come from the init responses and are echoed in the session and client
         * init packets.
         */
        public long socketKey = 0L;
        public long cssSocketKey = 0L;
        public long sessionCode = 0L;
        public byte mode = 1;
        public long userCode = 0L;
        /**
         * Each of these previous user codes is offered to its server once after a reconnect, then
         * set to 0 by the sender.
         */
        public long lastUserCode = 0L;
        public long lastCssUserCode = 0L;
        public boolean sessionDisabled = false;
        public boolean micMuteAll = false;
        public boolean recordingEnabled = false;
        public long moderatorCode = 0L;
        public long presenterCode = 0L;
        public int sessionFlag = 0;
        public boolean registered = false;
        public boolean alwaysOnTop = false;
        public boolean fullScreen = false;
        public boolean viewNameFixed = false;
        public long fileSenderCode = 0L;
        public int pendingPresenter = 0;
        public int maxLayoutCount = 1;
        /**
         * Type 1 of the layout limit packet resets it to this default.
         */
        public int layoutLimit = 50;
        public int viewModeA = -1;
        public int viewModeB = -1;
        public int viewModeC = -1;
        public long videoLayout = 0L;
        public byte videoFrameMode = 2;
        /**
         * Three view slots, reset to zero ids by clearSessionState; only view 1 is read by the
         * content handlers.
         */
        public ViewSlot[] viewSlots = new ViewSlot[3];
        public boolean cssReporter;
        public boolean roleRequestEnabled = true;

        public SessionInfo() {
            for (int i = 0; i < 3; i++) {
                viewSlots[i] = new ViewSlot(0L, 0L);
            }
            cssReporter = false;
        }
    }

    public enum SessionType {
        SessionType_Normal,
        SessionType_Moyeee_Normal,
        SessionType_Moyeee_Cast,
        SessionType_Moyeee_Meeting,
        SessionType_Contents
    }

    /**
     * Immutable; setContentSlot replaces the slot instead of changing it.
     */
    public class ViewSlot {
        private long contentId = 0L;
        private long fileId = 0L;

        ViewSlot(long contentId, long fileId) {
            this.contentId = contentId;
            this.fileId = fileId;
        }

        public long getContentId() {
            return contentId;
        }

        public long getFileId() {
            return fileId;
        }
    }

    class SessionConfig {
        private long userCode;
        private String sessionTypeText;
        private String dtsHostText;
        private String userId;
        private String userName;
        private long userType;
        private long userFunc;
        private String dtsIp;
        private int dtsPort;
        private boolean useCss;
        private String contentIp;
        private int contentPort;
        private boolean supportMulticast;
        private String multicastIp;
        private int multicastPort;
        private String multicastKeyIp;
        private long sessionIdNumber;
        private String sessionName;
        private long sessionMaxUser;
        private long maxStreamFrame;
        private long maxStreamSpeed;
        private long maxVideoSize;
        private long maxVideoFrame;
        private long maxVideoSpeed;
        private long defaultVideoFrame;
        private long defaultVideoSpeed;
        private long defaultVideoSize;
        private long defaultStreamFrame;
        private long defaultStreamSpeed;
        private long defaultStreamSize;
        private boolean enableVoip;
        private boolean enableInvite;
        private String inviteUrl;
        private String phoneUrl;
        private String webHelpUrl;
        private boolean isFixedOnAir;
        private boolean enableRecord;
        private SessionType sessionType;
        private String sessionStringType;

        public long getUserCode() {
            return userCode;
        }

        public void setUserCode(long code) {
            userCode = code;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserType() {
            return userType;
        }

        public long getUserFunc() {
            return userFunc;
        }

        public String getDtsHost() {
            return dtsIp;
        }

        public int getDtsPort() {
            return dtsPort;
        }

        public String getCssHost() {
            return contentIp;
        }

        public int getCssPort() {
            return contentPort;
        }

        public long getSessionId() {
            return sessionIdNumber;
        }

        public String getSessionName() {
            return sessionName;
        }

        public SessionType getSessionType() {
            return sessionType;
        }

        public String getSessionTypeText() {
            return sessionTypeText;
        }

        public String getDtsHostText() {
            return dtsHostText;
        }

        public String getSessionStringType() {
            return sessionStringType;
        }

        /**
         * The text is trimmed before parsing. null or unparseable text gives the default: " 42 "
         * gives 42 and "4x" gives the default.
         */
        private long parseLong(String text, long defaultValue) {
            if (text == null) {
                return defaultValue;
            }
            try {
                return Long.valueOf(text.trim());
            } catch (Exception e) {
                return defaultValue;
            }
        }

        private int parseInt(String text, int defaultValue) {
            if (text == null) {
                return defaultValue;
            }
            try {
                return Integer.valueOf(text.trim());
            } catch (Exception e) {
                return defaultValue;
            }
        }

        private String trim(String text) {
            if (text == null) {
                return null;
            }
            return text.trim();
        }

        /**
         * Every value comes from the launcher map with a default, so missing keys never throw. A
         * session_type outside 0 to 4 falls back to the second enum entry, as does 1.
         */
        public SessionConfig(HashMap<String, String> params) {
            userId = trim(params.get("userid"));
            userName = trim(params.get("username"));
            userType = parseLong(params.get("usertype"), 0L);
            userFunc = parseLong(params.get("userfunc"), 0L);
            dtsIp = trim(params.get("dtsip"));
            dtsPort = parseInt(params.get("dtsport"), 0);
            useCss = parseInt(params.get("use_css"), 0) != 0;
            contentIp = trim(params.get("contentip"));
            contentPort = parseInt(params.get("contentport"), 0);
            supportMulticast = parseInt(params.get("supportmulticast"), 0) != 0;
            multicastIp = trim(params.get("multicastip"));
            multicastPort = parseInt(params.get("multicastport"), 0);
            multicastKeyIp = trim(params.get("multicastkeyip"));
            sessionIdNumber = parseLong(params.get("sessionid"), 0L);
            sessionName = trim(params.get("sessionname"));
            sessionMaxUser = parseLong(params.get("sessionmaxuser"), 0L);
            maxStreamFrame = parseLong(params.get("maxstreamframe"), 0L);
            maxStreamSpeed = parseLong(params.get("maxstreamspeed"), 0L);
            maxVideoSize = parseLong(params.get("maxvideosize"), 0L);
            maxVideoFrame = parseLong(params.get("maxvideoframe"), 0L);
            maxVideoSpeed = parseLong(params.get("maxvideospeed"), 0L);
            defaultVideoFrame = parseLong(params.get("default_videoframe"), 0L);
            defaultVideoSpeed = parseLong(params.get("default_videospeed"), 0L);
            defaultVideoSize = parseLong(params.get("default_videosize"), 0L);
            defaultStreamFrame = parseLong(params.get("default_streamframe"), 0L);
            defaultStreamSpeed = parseLong(params.get("default_streamspeed"), 0L);
            defaultStreamSize = parseLong(params.get("default_streamsize"), 0L);
            enableVoip = parseLong(params.get("enablevoip"), 0L) != 0L;
            enableInvite = parseLong(params.get("enableinvite"), 0L) != 0L;
            inviteUrl = trim(params.get("inviteurl"));
            phoneUrl = trim(params.get("phoneurl"));
            webHelpUrl = trim(params.get("webhelpurl"));
            isFixedOnAir = parseLong(params.get("isfixedonair"), 0L) != 0L;
            enableRecord = parseLong(params.get("enablerecord"), 0L) != 0L;
            switch (parseInt(params.get("session_type"), 0)) {
                case 0:
                    sessionType = SessionType.SessionType_Normal;
                    break;
                case 1:
                    sessionType = SessionType.SessionType_Moyeee_Normal;
                    break;
                case 2:
                    sessionType = SessionType.SessionType_Moyeee_Cast;
                    break;
                case 3:
                    sessionType = SessionType.SessionType_Moyeee_Meeting;
                    break;
                case 4:
                    sessionType = SessionType.SessionType_Contents;
                    break;
                default:
                    sessionType = SessionType.SessionType_Moyeee_Normal;
                    break;
            }
            // A missing sessionStringType becomes "0"; a present one is trimmed.
            if (params.get("sessionStringType") == null) {
                sessionStringType = "0";
            } else {
                sessionStringType = trim(params.get("sessionStringType"));
            }
        }

        public String getLoginId() {
            return "12345";
        }

        public String getLoginPassword() {
            return "";
        }
    }

    public interface ControlListener {
        void onPollAction(long sender, byte action, byte value);

        void onPollReceived(long sender, PollRecord record);
    }

    public interface PresenceListener {
        void onScreenShareChanged();

        void onSupremacyChanged(long presenter, long moderator, long oldSupremacy);

        void onFreeAuthorityChanged(boolean freeAuthority);

        void onAudioOnlyChanged(boolean audioOnly);
    }

    public interface MediaCallback {
        int getFrameRate();

        void startMacAudio(byte codec, int samplesPerSec, byte bitsPerSample, byte channels);

        void setMacVolume(float volume);

        void setLayoutSize(int width, int height);

        void onVideoPacket(PacketBuffer packet) throws Exception;

        void setAudioOnly(boolean audioOnly);

        void setSendMedia(boolean sendVideo, boolean useAudio);

        void stopMacAudio();

        void onAudioPacket(PacketBuffer packet) throws Exception;

        void onUdpPacket(PacketBuffer packet) throws Exception;
    }

    /**
     * Holds the private environment word: camera, drawing, hand and mute bits.
     */
    public static class ContentFlags {
        public long bits;
    }

    /**
     * Values read from a supremacy block before applySupremacyInfo copies them into SessionInfo.
     */
    public class SupremacyInfo {
        public long flags;
        public short viewMode;
        public long fileSenderCode;
    }

    /**
     * One encoding profile, each field a signed 16-bit copy of an unsigned wire value.
     */
    public class EncodingInfo {
        public short width;
        public short height;
        public short bitrate;
        public short keyInterval;
        public short frameRate;
    }
}
