package com.welrozo.im.module.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.contacts.friend.SendAddFriendVerifyActivty;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.CheckVerificationResult;
import com.welrozo.imsdk.service.result.VerificationResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * For the contacts jobs: accounts on the IM engine stand-in's server, and logging in through the
 * program's account service (the real application binds the services, see ShadowServiceHost).
 */
public final class ContactsTestSupport {

    private static final AtomicInteger sNext = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private ContactsTestSupport() {
    }

    /** A phone number no earlier test registered (the engine's server lives as long as the JVM). */
    public static String newPhone() {
        return "139" + String.format("%08d", sNext.incrementAndGet());
    }

    /** Registers account on the server, as the registration screens would; returns its user number. */
    public static int register(String account, String name) {
        Object[] got = new Object[1];
        User.sendVerificationCodeForReg(account, (id, r) -> got[0] = r);
        idle();
        String identification = ((VerificationResult) got[0]).getIdentificationCode();
        User.checkVerificationCodeForReg(account, identification, smsCode(account), (id, r) -> got[0] = r);
        idle();
        CheckVerificationResult checked = (CheckVerificationResult) got[0];
        assertEquals(200, checked.getResultCode());
        User.setPwdForReg(account, checked.getCommitKey(), checked.getUserNumber(), name, "secret1", (id, r) -> got[0] = r);
        idle();
        return checked.getUserNumber();
    }

    /** Logs account in through UCSAccount, as the login screen does. */
    public static LoginResponse login(String account) {
        LoginResponse[] got = new LoginResponse[1];
        UCSAccount.loginWithAccountPwd(null, account, "secret1", 0, new IResultReceiver<LoginResponse>() {
            @Override
            public void complete(LoginResponse response) {
                got[0] = response;
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /**
     * a sends b a friend request from SendAddFriendVerifyActivty, then b logs in and accepts it in
     * the friend verify messages; returns b's verify message screen, with b logged in.
     */
    public static VerifyMsgDetailListActivity befriend(String a, String b, int bUid) {
        assertEquals(200, login(a).getCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAddFriendVerifyActivty.class)
                .putExtra("user_id", bUid);
        SendAddFriendVerifyActivty send = Robolectric.buildActivity(SendAddFriendVerifyActivty.class, intent).setup().get();
        Button add = send.findViewById(R.id.searchfriend_btn_add);
        waitFor(add::isEnabled);
        add.performClick();
        waitFor(() -> !add.isEnabled());

        assertEquals(200, login(b).getCode());
        VerifyMsgDetailListActivity.startThisActivity(send, "friend", "", 1, 3);
        VerifyMsgDetailListActivity list = Robolectric.buildActivity(VerifyMsgDetailListActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 800);
            return rows.getChildCount() > 0;
        });
        View agree = rows.getChildAt(0).findViewById(R.id.mAgreeButton);
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        waitFor(() -> agree.getVisibility() != View.VISIBLE);
        return list;
    }

    private static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("imsdk")) {
            if (item.msg.startsWith("verification code for " + account + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Runs the main looper until condition holds (the services answer on other threads too). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
