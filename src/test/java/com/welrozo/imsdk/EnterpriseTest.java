package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.logout;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.result.AddDepartmentResult;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.CreateEnterResult;
import com.welrozo.imsdk.service.result.DepartmentTreeResult;
import com.welrozo.imsdk.types.MessageBiz;
import com.welrozo.imsdk.types.MessageItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** An enterprise with a department and an invited member, through com.welrozo.imsdk. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = android.app.Application.class)
public class EnterpriseTest {

    private ImsdkTestSupport engine;
    private int boss;
    private int clerk;

    @Before
    public void setUp() {
        engine = new ImsdkTestSupport();
        boss = register("13600000001", "pa", "Boss");
        clerk = register("13600000002", "pb", "Clerk");
    }

    private static int code(java.util.function.Consumer<com.welrozo.imsdk.service.callback.BaseResultCallback> call) {
        BaseResult[] got = new BaseResult[1];
        call.accept((id, r) -> got[0] = r);
        idle();
        return got[0].getResultCode();
    }

    @Test
    public void invitedUserJoinsTheDepartmentAndOnlyAdminsChangeIt() throws Exception {
        login("13600000001", "pa");
        CreateEnterResult[] created = new CreateEnterResult[1];
        Enterprise.createEnter("Acme", "ACM", 1, "", (id, r) -> created[0] = r);
        idle();
        int enter = created[0].getEnterId();
        AddDepartmentResult[] dept = new AddDepartmentResult[1];
        Enterprise.addDepartment(enter, "0", "Sales", 1, "", (id, r) -> dept[0] = r);
        idle();
        String sales = dept[0].getDeptId();
        assertEquals(1007, code(cb -> Enterprise.inviteUserJoinEnter("13600000001", "Boss", enter, sales, "", cb)));
        assertEquals(200, code(cb -> Enterprise.inviteUserJoinEnter("13600000002", "Carl Clerk", enter, sales, "seller", cb)));
        logout();

        login("13600000002", "pb");
        @SuppressWarnings("unchecked")
        ArrayList<MessageItem> arrived = (ArrayList<MessageItem>) engine.notify.last("onReceivedMessages")[0];
        JSONObject data = new JSONObject(new JSONObject(((MessageBiz) arrived.get(0).getContent()).getBizJson()).getString("data"));
        String invitation = data.getString("invitationCode");
        assertEquals(200, code(cb -> Enterprise.acceptEnterInvite(enter, boss, invitation, cb)));
        assertTrue(Enterprise.isDepartmentExistsUser(enter, sales, clerk));
        assertEquals("Carl Clerk", Enterprise.getEnterUserInfoBlock(enter, clerk).getEnterUserInfo().getRealName());
        assertEquals(403, code(cb -> Enterprise.addDepartment(enter, "0", "Clerks only", 2, "", (id, r) -> cb.onCompleted(id, r))));

        DepartmentTreeResult[] tree = new DepartmentTreeResult[1];
        Enterprise.getDepartmentTree(enter, sales, (id, r) -> tree[0] = r);
        idle();
        assertEquals(clerk, tree[0].getUsers().get(0).getUserNumber());
    }
}
