package com.welrozo.imsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welrozo.imsdk.handler.IFriendSyncHandler;
import com.welrozo.imsdk.handler.IGroupSyncHandler;
import com.welrozo.imsdk.handler.INotifyHandler;
import com.welrozo.imsdk.handler.IUserSyncHandler;
import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.LoginResult;
import com.welrozo.imsdk.service.result.VerificationResult;
import com.welrozo.imsdk.types.IMStatus;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Starts the IM engine as the service does and drives accounts through the API, for the tests of this package. */
final class ImsdkTestSupport {

    /** The calls one handler given to Runtime.initialize received: method name and arguments. */
    static final class Calls {
        final List<String> names = new ArrayList<>();
        final List<Object[]> args = new ArrayList<>();

        /** The arguments of the last call of method, or null. */
        Object[] last(String method) {
            for (int i = names.size() - 1; i >= 0; i--) {
                if (names.get(i).equals(method)) {
                    return args.get(i);
                }
            }
            return null;
        }
    }

    final Calls notify = new Calls();
    final Calls userSync = new Calls();
    final Calls groupSync = new Calls();
    final Calls friendSync = new Calls();

    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "recorder";
            }
            calls.names.add(method.getName());
            calls.args.add(args);
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    ImsdkTestSupport() {
        ImEngine.reset();
        ShadowLog.clear();
        Runtime.initIMSServer("127.0.0.1", 8090);
        Runtime.initialize(new SDKSettings(), new SDKClientInfo(), recorder(INotifyHandler.class, notify),
                recorder(IUserSyncHandler.class, userSync), recorder(IGroupSyncHandler.class, groupSync), null,
                recorder(IFriendSyncHandler.class, friendSync));
    }

    /** Lets the engine's answers arrive. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last verification code the server sent to account (the SMS, written to the log). */
    static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("imsdk")) {
            if (item.msg.startsWith("verification code for " + account + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Registers account with password and name as the registration screens do; returns the user number. */
    static int register(String account, String password, String name) {
        Object[] got = new Object[1];
        User.sendVerificationCodeForReg(account, (id, r) -> got[0] = r);
        idle();
        String identification = ((VerificationResult) got[0]).getIdentificationCode();
        User.checkVerificationCodeForReg(account, identification, smsCode(account), (id, r) -> got[0] = r);
        idle();
        com.welrozo.imsdk.service.result.CheckVerificationResult checked =
                (com.welrozo.imsdk.service.result.CheckVerificationResult) got[0];
        assertEquals(200, checked.getResultCode());
        User.setPwdForReg(account, checked.getCommitKey(), checked.getUserNumber(), name, password, (id, r) -> got[0] = r);
        idle();
        assertEquals(200, ((com.welrozo.imsdk.service.result.SetPwdResult) got[0]).getResultCode());
        return checked.getUserNumber();
    }

    static LoginResult login(String account, String password) {
        LoginResult[] got = new LoginResult[1];
        Auth.loginWithAccountPwd(account, password, IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        return got[0];
    }

    static void logout() {
        Auth.logout((id, r) -> { });
        idle();
    }
}
