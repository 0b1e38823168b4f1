package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.Status;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.AuthorizedDevicesResult;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.CheckVerificationResult;
import com.welrozo.imsdk.service.result.DeviceStatusResult;
import com.welrozo.imsdk.service.result.VerificationResult;
import com.welrozo.imsdk.service.result.LoginResult;
import com.welrozo.imsdk.service.result.VerificationCodeResult;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.IMStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/** Registration and login through com.welrozo.imsdk, with the codes the login screens handle. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthTest {

    private ImsdkTestSupport engine;

    @Before
    public void setUp() {
        engine = new ImsdkTestSupport();
    }

    @Test
    public void registeredAccountLogsInAndGetsItsSessions() {
        int uid = register("13800000001", "secret1", "Alice");

        LoginResult result = login("13800000001", "secret1");

        assertEquals(200, result.getResultCode());
        assertEquals(uid, result.getUid());
        assertTrue(result.getToken().length() > 0);
        assertNotNull(engine.notify.last("onSessionListUpdate"));
    }

    @Test
    public void wrongPasswordAndUnknownAccountGetTheCodesTheLoginScreenHandles() {
        register("13800000002", "secret2", "Bob");

        assertEquals(2508, login("13800000002", "wrong").getResultCode());
        assertEquals(2506, login("13899999999", "secret2").getResultCode());
    }

    @Test
    public void smsLoginNeedsTheCodeTheServerSent() {
        int uid = register("13800000003", "secret3", "Carol");
        VerificationCodeResult[] sent = new VerificationCodeResult[1];
        LoginResult[] got = new LoginResult[1];
        Auth.sendVerificationCodeForLogin("13800000003", (id, r) -> sent[0] = r);
        idle();
        String identification = sent[0].getIdentificationCode();

        Auth.loginWithVerificationCode("13800000003", identification, "000000x", IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        assertEquals(1009, got[0].getResultCode());

        Auth.loginWithVerificationCode("13800000003", identification, ImsdkTestSupport.smsCode("13800000003"),
                IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        assertEquals(200, got[0].getResultCode());
        assertEquals(uid, got[0].getUid());
    }

    private static int code(java.util.function.Consumer<com.welrozo.imsdk.service.callback.BaseResultCallback> call) {
        BaseResult[] got = new BaseResult[1];
        call.accept((id, r) -> got[0] = r);
        idle();
        return got[0].getResultCode();
    }

    @Test
    public void resetPasswordWithTheSmsCodeAndChangeItWithTheOldOne() {
        int uid = register("13800000004", "old4", "Dan");
        VerificationResult[] sent = new VerificationResult[1];
        CheckVerificationResult[] checked = new CheckVerificationResult[1];
        User.sendVerificationCodeForResetPwd("13899999999", (id, r) -> sent[0] = r);
        idle();
        assertEquals(1008, sent[0].getResultCode());

        User.sendVerificationCodeForResetPwd("13800000004", (id, r) -> sent[0] = r);
        idle();
        User.checkVerificationCodeForResetPwd("13800000004", sent[0].getIdentificationCode(),
                ImsdkTestSupport.smsCode("13800000004"), (id, r) -> checked[0] = r);
        idle();
        assertEquals(uid, checked[0].getUserNumber());
        assertEquals(200, code(cb -> User.resetPwd("13800000004", checked[0].getCommitKey(), uid, "new4", cb)));
        assertEquals(2508, login("13800000004", "old4").getResultCode());
        assertEquals(200, login("13800000004", "new4").getResultCode());

        assertEquals(2508, code(cb -> User.updatePassword("wrong", "newer4", cb)));
        assertEquals(200, code(cb -> User.updatePassword("new4", "newer4", cb)));
    }

    @Test
    public void deviceAuthorizationLetsAnUnauthorizedDeviceInOnlyWithACode() {
        int uid = register("13800000005", "secret5", "Eve");
        String device = login("13800000005", "secret5").getDeviceId();
        assertEquals(200, code(Auth::openDeviceAuthorized));
        AuthorizedDevicesResult[] devices = new AuthorizedDevicesResult[1];
        Auth.getAuthorizedDevices((id, r) -> devices[0] = r);
        idle();
        assertTrue(devices[0].getOpenDeviceAuthentication());
        assertEquals(200, code(cb -> Auth.removeAuthorizedDevice(device, cb)));
        ImsdkTestSupport.logout();

        assertEquals(2528, login("13800000005", "secret5").getResultCode());
        VerificationCodeResult[] sent = new VerificationCodeResult[1];
        LoginResult[] got = new LoginResult[1];
        Auth.sendVerificationCodeForDeviceBinding(uid, (byte) 1, (id, r) -> sent[0] = r);
        idle();
        Auth.loginWithDeviceBinding(uid, sent[0].getIdentificationCode(), ImsdkTestSupport.smsCode("13800000005"),
                IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        assertEquals(200, got[0].getResultCode());
    }

    @Test
    public void kickoutPutsTheOtherDeviceOfTheTypeOffLineButNotThisOne() {
        register("13800000007", "secret7", "Gus");
        login("13800000007", "secret7");
        ImEngine.loginElsewhere("13800000007", DeviceType.Windows, "pc-1", "PC");

        assertEquals(403, code(cb -> Auth.kickoutDevice(DeviceType.Android, cb)));
        assertEquals(200, code(cb -> Auth.kickoutDevice(DeviceType.Windows, cb)));
        assertEquals(404, code(cb -> Auth.kickoutDevice(DeviceType.Windows, cb)));
        DeviceStatusResult[] online = new DeviceStatusResult[1];
        Status.getDeviceStatus((id, r) -> online[0] = r);
        idle();
        assertEquals(1, online[0].getListStatus().size());
        assertEquals(ImEngine.thisDevice.getDeviceId(), online[0].getListStatus().get(0).getDeviceId());
    }

    @Test
    public void registeringATakenNumberAndLoggingInBeforeInitializeAreRefused() {
        register("13800000006", "secret6", "Fay");
        VerificationResult[] sent = new VerificationResult[1];
        User.sendVerificationCodeForReg("13800000006", (id, r) -> sent[0] = r);
        idle();
        assertEquals(1007, sent[0].getResultCode());

        ImEngine.reset();
        assertEquals(60001, login("13800000006", "secret6").getResultCode());
    }
}
