package com.welrozo.imsdk;

/*
 * Stand-in for the native library "imsdk" (the IM client engine and its server), which can't be
 * had here. Test scope only: the Robolectric shadows of com.welrozo.imsdk (Shadow*.java beside
 * this file) hand their native calls to this class. It keeps the accounts, contacts, groups,
 * messages and sessions of every user in memory, answers each request through the callback it was
 * given (posted to the main looper, after the call has returned its request id, as the engine
 * answers from its own thread) and calls the handlers given to Runtime.initialize as the engine
 * does when a user comes online or something changes. It opens no network connection: the
 * address handed to Runtime.initIMSServer is only recorded. Verification codes, which the server
 * would send by SMS, are written to the log under the tag "imsdk".
 */

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welrozo.imsdk.handler.IEnterpriseSyncHandle;
import com.welrozo.imsdk.handler.IFriendSyncHandler;
import com.welrozo.imsdk.handler.IGroupSyncHandler;
import com.welrozo.imsdk.handler.INotifyHandler;
import com.welrozo.imsdk.handler.IUserSyncHandler;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.types.BizGroup;
import com.welrozo.imsdk.types.CollectMessageInfo;
import com.welrozo.imsdk.types.DeviceInfo;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FixStickInfo;
import com.welrozo.imsdk.types.FriendGroup;
import com.welrozo.imsdk.types.FriendInfo;
import com.welrozo.imsdk.types.GroupInfo;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.RecentSessionInfo;
import com.welrozo.imsdk.types.RecentSessionSyncType;
import com.welrozo.imsdk.types.UserInfo;
import com.welrozo.imsdk.types.UserPublicInfo;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@DoNotInstrument
public final class ImEngine {

    public static final String TAG = "imsdk";

    // Result codes, as the Java side reads them (LoginFragment, RegisterFragment, ResetPwdFragment ...).
    public static final int OK = 200;
    public static final int ALREADY_REGISTERED = 1007;
    public static final int NOT_REGISTERED = 1008;
    public static final int WRONG_VERIFICATION_CODE = 1009;
    public static final int ACCOUNT_NOT_REGISTERED = 2506;
    public static final int WRONG_PASSWORD = 2508;
    public static final int DEVICE_VERIFICATION_NEEDED = 2528;
    public static final int NOT_INITIALIZED = 60001;
    public static final int NOT_LOGGED_IN = 401;
    public static final int NOT_FOUND = 404;
    public static final int NO_PERMISSION = 403;

    /** One account on the stand-in server, with what its own client would hold locally. */
    static final class Account {
        final int uid;
        String account;
        String password;
        String email = "";
        final UserInfo info = new UserInfo();
        String token = "";
        String privateKey = "";
        IMStatus status = IMStatus.Offline;
        int loginTime;
        boolean deviceAuthorization;
        final List<DeviceInfo> devices = new ArrayList<>();
        /** The devices other than this one where the account is logged in (loginElsewhere). */
        final List<com.welrozo.imsdk.types.DeviceStatus> elsewhere = new ArrayList<>();
        final Map<String, Conversation> sessions = new LinkedHashMap<>();
        final List<MessageItem> inbox = new ArrayList<>();
        final Map<Integer, FriendInfo> friends = new LinkedHashMap<>();
        final List<FriendGroup> friendGroups = new ArrayList<>();
        final List<String> tagIds = new ArrayList<>();
        final List<String> tagNames = new ArrayList<>();
        final List<CollectMessageInfo> collects = new ArrayList<>();
        String[] push;
        int masterEnter;

        Account(int uid, String account, String password) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            info.setUserNumber(uid);
            info.setMobile(account);
            info.setNickName(account);
        }

        UserPublicInfo publicInfo() {
            UserPublicInfo p = new UserPublicInfo();
            p.setUserNumber(uid);
            p.setNickName(info.getNickName());
            p.setPersonalSignature(info.getPersonalSignature());
            p.setSex(info.getSex());
            p.setAvatar(info.getAvatar());
            p.setExtend(info.getExtend());
            return p;
        }
    }

    /** A session of one user: the messages of a peer or a group, its unread count and sticking. */
    static final class Conversation {
        final int sessionId;
        final int sessionType;
        /** Read and changed by requests on several threads at once (the client makes them on its io threads), as the library allows. */
        final List<MessageItem> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        int unread;
        boolean removed;
        long stickTime;
        long time;

        Conversation(int sessionId, int sessionType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
        }

        RecentSessionInfo info() {
            RecentSessionInfo s = new RecentSessionInfo();
            s.setSessionId(sessionId);
            s.setSessionType(sessionType);
            s.setUnreadMsgCount(unread);
            s.setMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
            s.setTimestamp(time);
            s.setSyncType(RecentSessionSyncType.SessionSync_AddOrUpdate);
            return s;
        }
    }

    /** A group on the server: its info and its members by user number. */
    static final class Group {
        final GroupInfo info = new GroupInfo();
        final Map<Integer, GroupMember> members = new LinkedHashMap<>();
        final List<Integer> blacklist = new ArrayList<>();
        final List<Integer> whitelist = new ArrayList<>();
        final Map<Short, Short> noticeStates = new LinkedHashMap<>();
    }

    /** An enterprise: its info, departments by id, staff by user number, and who is in which department. */
    static final class Enterprise {
        final com.welrozo.imsdk.types.EnterInfo info = new com.welrozo.imsdk.types.EnterInfo();
        final Map<String, com.welrozo.imsdk.types.DepartmentInfo> depts = new LinkedHashMap<>();
        final Map<Integer, com.welrozo.imsdk.types.EnterUserInfo> staff = new LinkedHashMap<>();
        final List<com.welrozo.imsdk.types.DeptMemberInfo> deptMembers = new ArrayList<>();
        int nextDept = 1;
    }

    /** A verification code the server has "sent": what it is for, the session id and the code. */
    static final class Pending {
        final String purpose;
        final String identificationCode;
        final String code;
        String commitKey;
        int userNumber;

        Pending(String purpose, String identificationCode, String code) {
            this.purpose = purpose;
            this.identificationCode = identificationCode;
            this.code = code;
        }
    }

    /** A request waiting for an answer: to become friends, to join a group or an enterprise. */
    static final class Application {
        final String code = UUID.randomUUID().toString();
        final String kind;
        final int from;
        final int to;
        final int target;
        final int fromGroup;
        final String content;
        final Map<String, Object> extra = new HashMap<>();

        Application(String kind, int from, int to, int target, int fromGroup, String content) {
            this.kind = kind;
            this.from = from;
            this.to = to;
            this.target = target;
            this.fromGroup = fromGroup;
            this.content = content;
        }
    }

    /** Told of each login, as the servers that take the IM server's tokens learn of them (the start joins its stand-in servers). */
    public interface LoginListener {
        void loggedIn(String token, int uid, String name);
    }

    /** A jssdk grant the server holds for a page's token: whose it is, the api names, since when (ms) and for how many minutes. */
    static final class Grant {
        final int userNumber;
        final ArrayList<String> names;
        final long createTime;
        final long minutes;

        Grant(int userNumber, ArrayList<String> names, long createTime, long minutes) {
            this.userNumber = userNumber;
            this.names = names;
            this.createTime = createTime;
            this.minutes = minutes;
        }
    }

    /** The verify notices' business type codes, numbered from 1 in the biz catalogue. */
    static final String[] BIZ_TYPES = {"friend", "group", "enter"};

    static String serverHost;
    static int serverPort;
    static boolean initialized;
    static SDKSettings settings;
    static INotifyHandler notifyHandler;
    static IUserSyncHandler userSyncHandler;
    static IGroupSyncHandler groupSyncHandler;
    static IEnterpriseSyncHandle enterpriseSyncHandler;
    static IFriendSyncHandler friendSyncHandler;

    static final Map<Integer, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Account> byAccount = new HashMap<>();
    static final Map<String, Pending> pending = new HashMap<>();
    static final Map<Integer, Group> groups = new LinkedHashMap<>();
    static final Map<String, com.welrozo.imsdk.types.QRCodeInfo> qrCodes = new HashMap<>();
    static final Map<String, Application> applications = new LinkedHashMap<>();
    static final List<String> events = new ArrayList<>();
    static final Map<Integer, Enterprise> enterprises = new LinkedHashMap<>();
    static final Map<String, Grant> grants = new HashMap<>();
    static final List<LoginListener> loginListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    static int nextEnter = 30001;
    static Account current;
    /** The login whose sync the engine still owes the client (see announceLogin), or null. */
    private static Account unsynced;
    static final DeviceInfo thisDevice = new DeviceInfo();
    static int nextUid = 10000001; // user numbers have the eight digits that the program reads (@mentions)
    static int nextGroup = 20001;
    static int nextRequest = 1;
    static long lastTime;
    private static final SecureRandom random = new SecureRandom();

    static {
        reset();
    }

    private ImEngine() {
    }

    /** Forgets every account, group and message, as a fresh server and client would have none. */
    public static void reset() {
        serverHost = null;
        serverPort = 0;
        initialized = false;
        settings = null;
        notifyHandler = null;
        userSyncHandler = null;
        groupSyncHandler = null;
        enterpriseSyncHandler = null;
        friendSyncHandler = null;
        accounts.clear();
        byAccount.clear();
        pending.clear();
        groups.clear();
        qrCodes.clear();
        applications.clear();
        events.clear();
        enterprises.clear();
        grants.clear();
        nextEnter = 30001;
        current = null;
        unsynced = null;
        nextUid = 10000001;
        nextGroup = 20001;
        nextRequest = 1;
        lastTime = 0;
        thisDevice.setDeviceId(UUID.randomUUID().toString());
        thisDevice.setDeviceName(android.os.Build.MODEL);
        thisDevice.setDeviceModel(android.os.Build.MODEL);
        thisDevice.setDeviceVendor(android.os.Build.MANUFACTURER);
        thisDevice.setDeviceType(DeviceType.Android);
    }

    // ---- plumbing -------------------------------------------------------------------------

    /** Runs r on the main looper after the current call has returned, as an answer from the engine thread. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Every request: first the sync the engine still owes the current login (see announceLogin). */
    static synchronized int nextRequestId() {
        if (unsynced != null && unsynced == current) {
            sync(unsynced);
        }
        unsynced = null;
        return nextRequest++;
    }

    /** Milliseconds, strictly increasing, so that message records page in a stable order. */
    static long now() {
        long t = System.currentTimeMillis();
        lastTime = t > lastTime ? t : lastTime + 1;
        return lastTime;
    }

    static <T extends BaseResult> T result(T r, int code, String message) {
        r.setResultCode(code);
        r.setResultMessage(message);
        return r;
    }

    static <T extends BaseResult> T ok(T r) {
        return result(r, OK, "success");
    }

    /** r with code and the message of code. */
    static <T extends BaseResult> T coded(T r, int code) {
        return result(r, code, message(code));
    }

    /** The onCompleted method of a callback of the engine. */
    interface Reply<R> {
        void onCompleted(int requestId, R result);
    }

    /** Gives the request an id and answers it with r once the call has returned the id. */
    static <R> int answer(Reply<R> cb, R r) {
        int id = nextRequestId();
        post(() -> cb.onCompleted(id, r));
        return id;
    }

    /** Answers a request that only needs a result code. */
    static int answer(Reply<BaseResult> cb, int code) {
        return answer(cb, coded(new BaseResult(), code));
    }

    /** The code of a request that needs a logged-in user, or OK. */
    static int loginState() {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        return current == null ? NOT_LOGGED_IN : OK;
    }

    static String message(int code) {
        switch (code) {
            case OK: return "success";
            case ALREADY_REGISTERED: return "the account is already registered";
            case NOT_REGISTERED: return "the account is not registered";
            case WRONG_VERIFICATION_CODE: return "wrong verification code";
            case ACCOUNT_NOT_REGISTERED: return "the account is not registered";
            case WRONG_PASSWORD: return "wrong account or password";
            case DEVICE_VERIFICATION_NEEDED: return "this device must be verified";
            case NOT_INITIALIZED: return "the sdk is not initialized";
            case NOT_LOGGED_IN: return "not logged in";
            case NO_PERMISSION: return "no permission";
            case ShadowUser.QR_CODE_NOT_EXIST: return "the QR code does not exist";
            default: return "not found";
        }
    }

    // ---- accounts -------------------------------------------------------------------------

    static Account account(String account) {
        return account == null ? null : byAccount.get(account);
    }

    static Account addAccount(int uid, String account, String password) {
        Account a = new Account(uid, account, password);
        accounts.put(uid, a);
        byAccount.put(account, a);
        if (uid >= nextUid) {
            nextUid = uid + 1;
        }
        return a;
    }

    /** Issues a verification code for account and writes it to the log, the SMS that can't be sent here. */
    static Pending sendCode(String purpose, String account) {
        Pending p = new Pending(purpose, UUID.randomUUID().toString(),
                String.valueOf(100000 + random.nextInt(900000)));
        pending.put(purpose + ":" + account, p);
        Log.i(TAG, "verification code for " + account + ": " + p.code);
        return p;
    }

    /** The pending code of account if identificationCode and code both match it, else null. */
    static Pending checkCode(String purpose, String account, String identificationCode, String code) {
        Pending p = pending.get(purpose + ":" + account);
        if (p == null || !p.identificationCode.equals(identificationCode) || !p.code.equals(code)) {
            return null;
        }
        return p;
    }

    static boolean isAuthorized(Account a) {
        for (DeviceInfo d : a.devices) {
            if (d.getDeviceId().equals(thisDevice.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    static DeviceInfo copyOfThisDevice() {
        DeviceInfo d = new DeviceInfo();
        d.setDeviceId(thisDevice.getDeviceId());
        d.setDeviceName(thisDevice.getDeviceName());
        d.setDeviceAlias(thisDevice.getDeviceAlias());
        d.setDeviceModel(thisDevice.getDeviceModel());
        d.setDeviceVendor(thisDevice.getDeviceVendor());
        d.setDeviceType(thisDevice.getDeviceType());
        d.setIpaddress("127.0.0.1");
        return d;
    }

    /** Takes a into the logged-in state; returns whether this device was new to the account. */
    static boolean goOnline(Account a, IMStatus status) {
        boolean newClient = !isAuthorized(a);
        if (newClient) {
            a.devices.add(copyOfThisDevice());
        }
        current = a;
        a.status = status == null ? IMStatus.Online : status;
        a.loginTime = (int) (System.currentTimeMillis() / 1000);
        a.token = UUID.randomUUID().toString();
        a.privateKey = UUID.randomUUID().toString();
        for (LoginListener listener : loginListeners) {
            listener.loggedIn(a.token, a.uid, a.info.getNickName());
        }
        return newClient;
    }

    public static void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    public static void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * account logs in on another device (its client on a PC or another phone): it is on line there,
     * among the account's devices on line, until it is put off line.
     */
    public static void loginElsewhere(String account, DeviceType type, String deviceId, String model) {
        com.welrozo.imsdk.types.DeviceStatus d = new com.welrozo.imsdk.types.DeviceStatus();
        d.setDeviceType(type);
        d.setDeviceId(deviceId);
        d.setDeviceModel(model);
        d.setIpAddr("127.0.0.1");
        d.setStatus(IMStatus.Online);
        d.setLoginTime((int) (System.currentTimeMillis() / 1000));
        account(account).elsewhere.add(d);
    }

    /**
     * A login's sync (network, sessions, offline messages) reaches a real client a network round
     * trip after the login answer, once the client has taken the login up. The stand-in has no
     * network: once the login answer has run, the sync goes out with the answer to the client's
     * next request, which the program makes while it takes the login up (it asks for the user's
     * info as it switches its stores to the user), so the sync reaches the user's stores.
     */
    static void announceLogin(final Account a) {
        post(() -> {
            synchronized (ImEngine.class) {
                unsynced = a;
            }
        });
    }

    /** What the engine tells its handlers when a user comes online: network, sessions, offline messages. */
    private static void sync(final Account a) {
        final ArrayList<RecentSessionInfo> list = sessionList(a);
        final ArrayList<FixStickInfo> sticks = stickList(a);
        final ArrayList<MessageItem> offline = new ArrayList<>(a.inbox);
        a.inbox.clear();
        post(() -> {
            if (notifyHandler == null) {
                return;
            }
            notifyHandler.onNetworkStatusUpdate(com.welrozo.imsdk.types.NetworkStatus.Connected);
            notifyHandler.onSessionListUpdate(list, sticks);
            if (!offline.isEmpty()) {
                notifyHandler.onReceivedMessages(offline);
            }
        });
    }

    // ---- sessions -------------------------------------------------------------------------

    static Conversation conversation(Account a, int sessionId, int sessionType, boolean create) {
        String key = sessionType + ":" + sessionId;
        Conversation c = a.sessions.get(key);
        if (c == null && create) {
            c = new Conversation(sessionId, sessionType);
            a.sessions.put(key, c);
        }
        return c;
    }

    static ArrayList<RecentSessionInfo> sessionList(Account a) {
        ArrayList<RecentSessionInfo> list = new ArrayList<>();
        for (Conversation c : a.sessions.values()) {
            if (!c.removed) {
                list.add(c.info());
            }
        }
        return list;
    }

    static ArrayList<FixStickInfo> stickList(Account a) {
        ArrayList<FixStickInfo> list = new ArrayList<>();
        for (Conversation c : a.sessions.values()) {
            if (c.stickTime > 0 && !c.removed) {
                FixStickInfo f = new FixStickInfo();
                f.setSessionId(c.sessionId);
                f.setSessionType(c.sessionType);
                f.setTimestamp(c.stickTime);
                list.add(f);
            }
        }
        return list;
    }

    /** Tells the notify handler that the given sessions of the current user changed. */
    static void announceSessions(Account a, Conversation... changed) {
        if (a != current) {
            return;
        }
        final ArrayList<RecentSessionInfo> list = new ArrayList<>();
        for (Conversation c : changed) {
            list.add(c.info());
        }
        final ArrayList<FixStickInfo> sticks = stickList(a);
        post(() -> {
            if (notifyHandler != null) {
                notifyHandler.onSessionListUpdate(list, sticks);
            }
        });
    }

    /**
     * Sends account to a notice of the business type typeCode, as the server does for requests:
     * a biz message in the verify group's session (its id and roleType), whose json carries the
     * event and its data.
     */
    static void notice(Account to, String typeCode, String eventCode, String content, Map<String, Object> data) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            long t = now();
            json.put("sendTime", t);
            json.put("bizTypeCode", typeCode);
            json.put("eventCode", eventCode);
            json.put("content", content);
            json.put("data", new org.json.JSONObject(data).toString());
            com.welrozo.imsdk.types.MessageBiz biz = new com.welrozo.imsdk.types.MessageBiz();
            biz.setBizJson(json.toString());
            MessageItem m = new MessageItem();
            m.setMsgid(UUID.randomUUID().toString());
            m.setSessionId(ShadowBizNotify.verifyGroup().getId());
            m.setSessionType(ShadowBizNotify.verifyGroup().getRoleType());
            m.setMessageType(com.welrozo.imsdk.types.MessageType.MSG_TYPE_BIZ);
            m.setContent(biz);
            m.setTimestamp(t);
            m.setSendCode(OK);
            m.setIsOffline(to != current);
            Conversation c = conversation(to, m.getSessionId(), m.getSessionType(), true);
            c.messages.add(m);
            if (!eventCode.endsWith("-sync")) {
                c.unread++;
            }
            c.time = t;
            c.removed = false;
            if (to == current) {
                ArrayList<MessageItem> list = new ArrayList<>();
                list.add(m);
                post(() -> {
                    if (notifyHandler != null) {
                        notifyHandler.onReceivedMessages(list);
                    }
                });
                announceSessions(to, c);
            } else {
                to.inbox.add(m);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tells the current user's devices how the request app, which the server has just dropped, was
     * answered: a notice of its event with "-accept-sync" or "-refuse-sync" and the data of the
     * request's notice, counted read (the user answered it).
     */
    static void answered(Application app, boolean accepted) {
        BizGroup verify = ShadowBizNotify.verifyGroup();
        Conversation c = conversation(current, verify.getId(), verify.getRoleType(), false);
        for (MessageItem m : c == null ? new ArrayList<MessageItem>() : c.messages) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(((com.welrozo.imsdk.types.MessageBiz) m.getContent()).getBizJson());
                org.json.JSONObject data = new org.json.JSONObject(json.optString("data"));
                if (app.code.equals(data.optString("applyCode", data.optString("invitationCode")))) {
                    Map<String, Object> same = new HashMap<>();
                    for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        same.put(key, data.get(key));
                    }
                    notice(current, json.optString("bizTypeCode"), json.optString("eventCode")
                            + (accepted ? "-accept-sync" : "-refuse-sync"), json.optString("content"), same);
                    return;
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Sends account a business notice, as a business system does through the server: a biz message
     * in the notice session of its business type (ShadowBizNotify.business), json being its body.
     */
    static void business(Account to, String json) throws org.json.JSONException {
        com.welrozo.imsdk.types.MessageBiz biz = new com.welrozo.imsdk.types.MessageBiz();
        biz.setBizJson(json);
        MessageItem m = new MessageItem();
        m.setMsgid(UUID.randomUUID().toString());
        m.setSessionId(ShadowBizNotify.business(new org.json.JSONObject(json).optString("bizTypeCode")).getId());
        m.setSessionType(3);
        m.setMessageType(com.welrozo.imsdk.types.MessageType.MSG_TYPE_BIZ);
        m.setContent(biz);
        m.setTimestamp(now());
        m.setSendCode(OK);
        Conversation c = conversation(to, m.getSessionId(), 3, true);
        c.messages.add(m);
        c.unread++;
        c.time = m.getTimestamp();
        c.removed = false;
        if (to == current) {
            announceSessions(to, c);
        } else {
            to.inbox.add(m);
        }
    }

    // ---- messages -------------------------------------------------------------------------

    static MessageItem findMessage(Account a, String msgId) {
        if (a == null || msgId == null) {
            return null;
        }
        for (Conversation c : a.sessions.values()) {
            for (MessageItem m : c.messages) {
                if (msgId.equals(m.getMsgid())) {
                    return m;
                }
            }
        }
        return null;
    }

    static Conversation conversationOf(Account a, String msgId) {
        for (Conversation c : a.sessions.values()) {
            for (MessageItem m : c.messages) {
                if (msgId.equals(m.getMsgid())) {
                    return c;
                }
            }
        }
        return null;
    }

    static MessageItem copy(MessageItem m) {
        MessageItem c = new MessageItem();
        c.setMsgid(m.getMsgid());
        c.setSessionId(m.getSessionId());
        c.setSessionType(m.getSessionType());
        c.setSenderId(m.getSenderId());
        c.setSenderType(m.getSenderType());
        c.setMessageType(m.getMessageType());
        c.setContent(m.getContent());
        c.setTimestamp(m.getTimestamp());
        c.setIsOffline(m.getIsOffline());
        c.setIsSync(m.getIsSync());
        c.setSendCode(m.getSendCode());
        c.setExtendData(m.getExtendData());
        return c;
    }

    /** The accounts that receive a message of sender to the session (peer or group members). */
    static List<Account> recipients(Account sender, int sessionId, int sessionType) {
        List<Account> list = new ArrayList<>();
        if (sessionType == 2) {
            Group g = groups.get(sessionId);
            if (g != null) {
                for (Integer uid : g.members.keySet()) {
                    Account a = accounts.get(uid);
                    if (a != null && a != sender) {
                        list.add(a);
                    }
                }
            }
        } else {
            Account a = accounts.get(sessionId);
            if (a != null && a != sender) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * Stores item in the sender's session and hands a copy to each recipient: their session with
     * the sender (or the group) gets it with one more unread, and their inbox holds it until they
     * come online. Returns the error code, or OK.
     */
    static int deliver(Account sender, MessageItem item) {
        int type = item.getSessionType();
        int id = item.getSessionId();
        if (type == 2) {
            Group g = groups.get(id);
            if (g == null) {
                return NOT_FOUND;
            }
            GroupMember me = g.members.get(sender.uid);
            if (me == null || g.info.getGroupState() == com.welrozo.imsdk.types.GroupState.GROUP_STATE_DELETED) {
                return NO_PERMISSION;
            }
            boolean manager = me.getMemberIdentity() != com.welrozo.imsdk.types.GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL;
            boolean muted = me.getForbidTalk() != 0 && me.getExpired() > System.currentTimeMillis() / 1000;
            boolean allMuted = g.info.getAllForbitTalk() == com.welrozo.imsdk.types.GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_YES;
            if (!manager && (muted || allMuted)) {
                return NO_PERMISSION;
            }
        } else if (!accounts.containsKey(id)) {
            return NOT_FOUND;
        }
        long t = now() * 1000; // message timestamps are microseconds, as the program reads them
        item.setSenderId(sender.uid);
        item.setTimestamp(t);
        item.setSendCode(OK);
        Conversation mine = conversation(sender, id, type, true);
        if (!mine.messages.contains(item)) {
            mine.messages.add(item);
        }
        mine.time = t;
        mine.removed = false;
        for (Account r : recipients(sender, id, type)) {
            if (findMessage(r, item.getMsgid()) != null) {
                continue;
            }
            MessageItem m = copy(item);
            m.setSessionId(type == 2 ? id : sender.uid);
            m.setIsOffline(true);
            Conversation theirs = conversation(r, m.getSessionId(), type, true);
            theirs.messages.add(m);
            theirs.unread++;
            theirs.time = t;
            theirs.removed = false;
            r.inbox.add(m);
        }
        announceSessions(sender, mine);
        return OK;
    }
}
