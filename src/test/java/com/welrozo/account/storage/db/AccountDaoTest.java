package com.welrozo.account.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The login history that auto-login and the account list of the login screen read. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class AccountDaoTest {

    private AccountDao dao;

    @Before
    public void setUp() {
        AccountDaoManager manager = new AccountDaoManager(RuntimeEnvironment.getApplication());
        manager.init();
        dao = new AccountDao(manager);
    }

    @Test
    public void historyKeepsOneRowPerUidNewestFirst() {
        dao.insertOrUpdateLoginInfo(login(1, "a1", 100));
        dao.insertOrUpdateLoginInfo(login(2, "b2", 300));
        // uid 1 logs in again by SMS code: no account given, the stored one stays
        dao.insertOrUpdateLoginInfo(login(1, null, 500));

        List<LoginInfoDBEntity> history = dao.loadHistoryLoginInfo();
        assertEquals(2, history.size());
        assertEquals(1, history.get(0).getUid());
        assertEquals("a1", history.get(0).getAccountPwdLoginAccount());
        assertEquals(500, history.get(0).getLastLoginTime());
        assertEquals("t1", history.get(0).getToken());
        assertEquals(2, history.get(1).getUid());
        assertEquals(1, dao.loadLastInfo().getUid());
        assertNull(dao.loadLastInfo().getUserInfoDBEntity());
    }

    @Test
    public void nothingStoredGivesNoLastLogin() {
        assertNull(dao.loadLastInfo());
        dao.insertOrUpdateLoginInfo(null);
        assertEquals(0, dao.loadHistoryLoginInfo().size());
    }

    private static UCSLoginResponse login(long uid, String account, long time) {
        UCSLoginResponse response = new UCSLoginResponse();
        response.setUid(uid);
        response.setToken("t" + uid);
        response.setAccountPwdLoginAccount(account);
        response.setLoginTimestamp(time);
        return response;
    }
}
