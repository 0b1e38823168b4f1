package com.welrozo.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.UCSUserFunction;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.type.UCSTaskStatusType;
import com.welrozo.imsdk.ImEngine;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Starts the SDK client as the application does, and makes requests as a module's service does. */
final class SdkTestSupport {

    static final String IM_ADDRESS = "127.0.0.1:4001";

    /** The IIMServiceCallback side of a request: what reached the caller's IResultReceiver. */
    static final class Received extends IResultReceiver<UCSResultBean<String>> {
        UCSResultBean<String> result;
        Throwable error;

        @Override
        public void complete(UCSResultBean<String> result) {
            this.result = result;
        }

        @Override
        public void onException(Throwable t) {
            error = t;
        }

        boolean done() {
            return result != null || error != null;
        }

        /** The "result" object of the UCSResultBean JSON the remote side sent back. */
        JsonObject payload() {
            return JsonParser.parseString(result.getResult()).getAsJsonObject().getAsJsonObject("result");
        }
    }

    /** A module's course action for one remote function. */
    static final class Action extends ACourseRequestAction implements IAction {
        private final Class<?> mFunction;

        Action(Class<?> function) {
            mFunction = function;
        }

        long request(String method, String json) {
            return requestReqIdRemote(method, json);
        }

        @Override
        protected Class getDefaultActionClass() {
            return mFunction;
        }
    }

    private SdkTestSupport() {
    }

    /**
     * UCSChatApplication's start of the client: a fresh engine, UCSClient.init, then the services
     * connect. The tests share one process, so what an earlier test left in the client's singletons
     * (pending tasks, cached results) is cleared first, as a new process would have none. It returns
     * once the configs asked for on connecting are in and the engine was set up again with the stored
     * server: an answer still on its way would otherwise reach the next test's main loop.
     */
    static Application start(IInitReceiver initReceiver) {
        UCSClient.getInstance().reset();
        TaskAndTaskMarkAndReqIdManager.cleanAllTask();
        ImEngine.reset();
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        UCSClient.getInstance().init(app, app.getString(R.string.custom_client_sid), false, IM_ADDRESS, initReceiver);
        idle();
        UCSTaskMark configs = UCSClient.getInstance().getService(ConfigService.class).getModule().getTaskMarkPool()
                .getGetConfigsOnLoginBeforeTaskMark();
        await(() -> configs.getTaskStatus() == UCSTaskStatusType.HANDLE_OVER);
        return app;
    }

    static Application start() {
        return start(null);
    }

    /** Runs what is posted to the main thread until condition holds (work also runs on Rx threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One request as the modules make it: a reqId task whose result comes back through IIMServiceCallback. */
    static Received request(Class<?> function, String method, String json) {
        Received received = new Received();
        AsyncOperationCallbackReqIdTask<UCSResultBean<String>> task = new AsyncOperationCallbackReqIdTask<>(
                new AExecuteCallbackReqIdAsyncTaskHandler<UCSResultBean<String>>() {
                    @Override
                    public long executeAction(IAction action, UCSTaskMark taskMark) {
                        return ((Action) action).request(method, json);
                    }

                    @Override
                    public UCSResultBean<String> doCallback(String result, int code, String message) {
                        UCSResultBean<String> bean = new UCSResultBean<>(code);
                        bean.setMessage(message);
                        bean.setResult(result);
                        return bean;
                    }
                }, new UCSTaskMark());
        task.setIResultReceiver(received);
        task.executeReqId(new Action(function));
        await(received::done);
        return received;
    }

    /** Registers account through the user function's three steps, as the registration screens do; returns the user number. */
    static int register(String account, String name, String password) {
        JsonObject sent = request(UCSUserFunction.class, "sendVerificationCodeForReg", "{\"account\":\"" + account + "\"}").payload();
        JsonObject checked = request(UCSUserFunction.class, "checkVerificationCodeForReg", "{\"account\":\"" + account
                + "\",\"identificationCode\":\"" + sent.get("identificationCode").getAsString()
                + "\",\"verificationCode\":\"" + smsCode(account) + "\"}").payload();
        int uid = checked.get("userNumber").getAsInt();
        Received set = request(UCSUserFunction.class, "setPwdForReg", "{\"account\":\"" + account
                + "\",\"commitKey\":\"" + checked.get("commitKey").getAsString() + "\",\"userId\":" + uid
                + ",\"userName\":\"" + name + "\",\"password\":\"" + password + "\"}");
        assertEquals(200, set.result.getCode());
        return uid;
    }

    static Received login(String account, String password) {
        return request(UCSAuthFunction.class, "loginWithAccountPwd",
                "{\"account\":\"" + account + "\",\"password\":\"" + password + "\",\"status\":1}");
    }

    /** The verification code the engine's server sent to account by SMS. */
    private static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ImEngine.TAG)) {
            if (item.msg.startsWith("verification code for " + account + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
