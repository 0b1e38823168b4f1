package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.logout;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.service.Authority;
import com.welrozo.imsdk.service.BizNotify;
import com.welrozo.imsdk.service.Config;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.PushNotification;
import com.welrozo.imsdk.service.SearchEngine;
import com.welrozo.imsdk.service.Status;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.BizTypesResult;
import com.welrozo.imsdk.service.result.CollectMessageResult;
import com.welrozo.imsdk.service.result.CollectResult;
import com.welrozo.imsdk.service.result.CollectTagsResult;
import com.welrozo.imsdk.service.result.ConfigsResult;
import com.welrozo.imsdk.service.result.OpenJssdkResult;
import com.welrozo.imsdk.service.result.SearchGroupNameResult;
import com.welrozo.imsdk.service.result.UserStatusResult;
import com.welrozo.imsdk.service.result.VersionResult;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.SearchParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Collections, search, status, config, version, notices, push and jssdk through com.welrozo.imsdk. */
@RunWith(ScreensClosingTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ServicesTest {

    private int alice;
    private int bob;

    @Before
    public void setUp() {
        new ImsdkTestSupport();
        alice = register("13500000001", "pa", "Alice");
        bob = register("13500000002", "pb", "Bob");
        login("13500000001", "pa");
    }

    private static int code(java.util.function.Consumer<com.welrozo.imsdk.service.callback.BaseResultCallback> call) {
        BaseResult[] got = new BaseResult[1];
        call.accept((id, r) -> got[0] = r);
        idle();
        return got[0].getResultCode();
    }

    @Test
    public void collectionsKeepTheirTagsUntilUncollected() {
        CollectResult[] collected = new CollectResult[1];
        User.collectMessage("{\"text\":\"note\"}", new ArrayList<>(Arrays.asList("work")), (short) 1, "Bob",
                (id, r) -> collected[0] = r);
        idle();
        String id = collected[0].getCollectId();
        assertEquals(200, code(cb -> User.batchAddTags(new ArrayList<>(Arrays.asList("later")), new ArrayList<>(Arrays.asList(id)), cb)));
        CollectTagsResult[] tags = new CollectTagsResult[1];
        User.viewTags((i, r) -> tags[0] = r);
        idle();
        assertEquals(Arrays.asList("work", "later"), tags[0].getTags());

        assertEquals(200, code(cb -> User.unCollectMessage(new ArrayList<>(Arrays.asList(id)), cb)));
        CollectMessageResult[] all = new CollectMessageResult[1];
        User.viewCollectMessage((i, r) -> all[0] = r);
        idle();
        assertTrue(all[0].getResult().isEmpty());
    }

    @Test
    public void searchFindsOnlyTheUsersOwnGroupsAndStatusShowsWhoIsOnline() {
        Group.addGroup("Hiking club", false, 0, true, "", new ArrayList<>(), (i, r) -> { });
        idle();
        logout();
        login("13500000002", "pb");
        Group.addGroup("Hiking fans", false, 0, true, "", new ArrayList<>(), (i, r) -> { });
        idle();
        SearchParam param = new SearchParam();
        param.setKeyword("hiking");
        SearchGroupNameResult[] found = new SearchGroupNameResult[1];
        SearchEngine.searchGroupName(param, (i, r) -> found[0] = r);
        idle();
        assertEquals(1, found[0].getGroups().size());
        assertEquals("Hiking fans", found[0].getGroups().get(0).getName());

        UserStatusResult[] status = new UserStatusResult[1];
        Status.getUsersStatus(new ArrayList<>(Arrays.asList(alice, bob)), (i, r) -> status[0] = r);
        idle();
        assertEquals(IMStatus.Offline, status[0].getListStatus().get(0).getStatus());
        assertEquals(IMStatus.Online, status[0].getListStatus().get(1).getStatus());
    }

    @Test
    public void configVersionAndNoticeCatalogueComeFromTheServer() {
        ConfigsResult[] configs = new ConfigsResult[1];
        Config.getConfigsNoLogin((i, r) -> configs[0] = r);
        VersionResult[] version = new VersionResult[1];
        Config.getLatestVersion((i, r) -> version[0] = r);
        BizTypesResult[] types = new BizTypesResult[1];
        BizNotify.getBizTypesByGroup("verify", (i, r) -> types[0] = r);
        idle();
        assertEquals("http://127.0.0.1:8090", configs[0].getConfigs().get(0).getUrl());
        assertEquals(version[0].getVersionInfo().getLatestVersion(), version[0].getVersionInfo().getMinimumVersion());
        assertEquals("friend", types[0].getBizTypes().get(0).getTypeCode());
    }

    @Test
    public void pushTokenAndJssdkAuthorityNeedTheLoggedInUser() {
        assertEquals(200, code(cb -> PushNotification.subscribePushOther("app", "push-token", false, 0, 0, false, false, cb)));
        assertEquals(404, code(cb -> PushNotification.subscribePushOther("app", "", false, 0, 0, false, false, cb)));

        long hour = 3600 * 1000L;
        ImEngine.grants.put("page-new", new ImEngine.Grant(alice, new ArrayList<>(Arrays.asList("scan")), System.currentTimeMillis(), 60));
        ImEngine.grants.put("page-old", new ImEngine.Grant(alice, new ArrayList<>(Arrays.asList("scan")), System.currentTimeMillis() - 2 * hour, 60));
        OpenJssdkResult[] jssdk = new OpenJssdkResult[2];
        Authority.getOpenJssdkAuthorityByToken("not-granted", (i, r) -> jssdk[0] = r);
        idle();
        assertEquals(403, jssdk[0].getResultCode());
        Authority.getOpenJssdkAuthorityByToken("page-new", (i, r) -> jssdk[0] = r);
        Authority.getOpenJssdkAuthorityByToken("page-old", (i, r) -> jssdk[1] = r);
        idle();
        assertEquals(alice, jssdk[0].getUserNumber());
        assertEquals(Arrays.asList("scan"), jssdk[0].getNameList());
        // the Java side's rule (IsUsableJSTaskMarkAsyncTaskHandler): create time in ms plus expiration in minutes
        assertTrue(jssdk[0].getCreateTime() + jssdk[0].getExpirationTime() * 60 * 1000 > System.currentTimeMillis());
        assertTrue(jssdk[1].getCreateTime() + jssdk[1].getExpirationTime() * 60 * 1000 < System.currentTimeMillis());
    }
}
