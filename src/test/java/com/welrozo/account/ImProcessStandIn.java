package com.welrozo.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrozo.contacts.ContactService;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.IIMServiceCallback;
import com.welrozo.im.sdk.IInitReceiver;
import com.welrozo.im.sdk.IRequestIMService;
import com.welrozo.im.sdk.ModulePushMessage;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bridge.aidl.IMServiceCallback;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;
import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.msg.message.MessageService;
import com.welrozo.search.SearchService;
import com.welrozo.session.SessionService;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * For the service-module tests: starts the client as UCSChatApplication does (UCSClient.init asking
 * for the same module services) and stands in for the IM process behind the AIDL boundary. It
 * records each request, and a test answers it the way the IM process does, through the client's
 * IIMServiceCallback (IMServiceCallback).
 */
public final class ImProcessStandIn extends IRequestIMService.Stub {

    /** One request that reached the IM process. */
    public static final class Call {
        public final String service;
        public final String method;
        public final String json;
        public final long reqId;

        Call(String service, String method, String json, long reqId) {
            this.service = service;
            this.method = method;
            this.json = json;
            this.reqId = reqId;
        }
    }

    private static final AtomicLong sReqId = new AtomicLong(1000);

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    /** Answers of the IM process to requests that return a string at once, by method name. */
    public final Map<String, String> stringAnswers = new HashMap<>();
    private final IMServiceCallback mCallback = new IMServiceCallback();

    private ImProcessStandIn() {
    }

    /** A fresh client (the singletons and beans of an earlier test dropped), bound to a new stand-in. */
    public static ImProcessStandIn start() {
        clearSingleton(UCSClient.class);
        clearSingleton(ModulePushMessage.class);
        clearBeans();
        Application app = RuntimeEnvironment.getApplication();
        UCSClient.getInstance().init(app, "sid", false, "127.0.0.1", new IInitReceiver() {
            @Override
            public void initModuleList() {
                UCSClient.getInstance().getService(ConfigService.class);
                UCSClient.getInstance().getService(AccountService.class);
                UCSClient.getInstance().getService(SessionService.class);
                UCSClient.getInstance().getService(MessageService.class);
                UCSClient.getInstance().getService(ContactService.class);
                UCSClient.getInstance().getService(SearchService.class);
                UCSAccount.init();
            }

            @Override
            public void replayInitIm() {
            }
        });
        ImProcessStandIn standIn = new ImProcessStandIn();
        IMRemoteServiceBinderHandler.getInstance().setRemoteRequestService(standIn);
        return standIn;
    }

    /** The module beans are kept in one map for the whole process. */
    private static void clearBeans() {
        try {
            Field field = ABeanManager.class.getDeclaredField("singletonInstanceMap");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clearSingleton(Class<?> type) {
        try {
            Field field = type.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void registerServiceCallback(IIMServiceCallback callback) {
    }

    @Override
    public void initImServer(String ip, int port) {
    }

    @Override
    public long remoteInvokeParamBackReqId(String serviceName, String method, String originJsonReq) {
        long reqId = sReqId.incrementAndGet();
        calls.add(new Call(serviceName, method, originJsonReq, reqId));
        return reqId;
    }

    @Override
    public String remoteInvokeParamBackString(String serviceName, String method, String originJsonReq) {
        calls.add(new Call(serviceName, method, originJsonReq, 0));
        return stringAnswers.get(method);
    }

    @Override
    public String remoteInvokeGetProgressByReqId(long reqId) {
        return null;
    }

    @Override
    public long remoteInvokeProgressCallbackReqId(String serviceName, String method, String originJsonReq) {
        return remoteInvokeParamBackReqId(serviceName, method, originJsonReq);
    }

    /** A receiver that keeps each answer in results and fails the test on an exception. */
    public static <R extends com.welrozo.im.sdk.bean.UCSResultBean> com.welrozo.im.sdk.IResultReceiver<R> into(java.util.List<R> results) {
        return new com.welrozo.im.sdk.IResultReceiver<R>() {
            @Override
            public void complete(R result) {
                results.add(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        };
    }

    /** Runs the main looper until a request for method reached the IM process (15 s at most). */
    public Call await(String method) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            for (Call call : calls) {
                if (call.method.equals(method)) {
                    idle();
                    return call;
                }
            }
            idle();
            sleep();
        }
        throw new AssertionError("no request " + method + "; requests: " + methods());
    }

    /** The IM process answers a request by its reqId, as its result callback does. */
    public void answer(Call call, String resultJson, int code, String tips) throws Exception {
        mCallback.callbackByReqId(call.reqId, resultJson, code, tips);
        idle();
    }

    /** The IM process pushes a notification to every module. */
    public void push(int module, int event, String data) throws Exception {
        mCallback.notification(module, event, data);
    }

    /** The IM process reports how sending a message went. */
    public void sendProgress(String messageJson) throws Exception {
        mCallback.updateProgressSendMessage(messageJson);
    }

    private String methods() {
        StringBuilder builder = new StringBuilder();
        for (Call call : calls) {
            builder.append(call.method).append(' ');
        }
        return builder.toString();
    }

    /** Runs the main looper until condition holds (io threads and greenDAO async sessions finish meanwhile). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            sleep();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
