package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.AuthorizedDevicesResult;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.VerificationResult;
import com.welrozo.imsdk.service.result.LoginResult;
import com.welrozo.imsdk.service.result.VerificationCodeResult;
import com.welrozo.imsdk.types.IMStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/** Device authorization and refused registrations through com.welrozo.imsdk. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthTest {

    @Before
    public void setUp() {
        new ImsdkTestSupport();
    }

    private static int code(java.util.function.Consumer<com.welrozo.imsdk.service.callback.BaseResultCallback> call) {
        BaseResult[] got = new BaseResult[1];
        call.accept((id, r) -> got[0] = r);
        idle();
        return got[0].getResultCode();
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
