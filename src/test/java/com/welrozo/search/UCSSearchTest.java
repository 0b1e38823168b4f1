package com.welrozo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.search.response.SearchEnterDeptNameResponse;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.response.SearchGroupNameResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSSearchTest {

    @Test
    public void groupSearchSendsTheKeywordAndHandsBackTheGroupsFound() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        SearchParamRequest request = new SearchParamRequest();
        request.setKeyword("design");
        request.setLimitCount(20);
        List<SearchGroupNameResponse> results = new ArrayList<>();
        UCSSearch.searchGroupName(null, request, new IResultReceiver<SearchGroupNameResponse>() {
            @Override
            public void complete(SearchGroupNameResponse result) {
                results.add(result);
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        });

        ImProcessStandIn.Call call = im.await("searchGroupName");
        assertTrue(call.json, call.json.contains("\"keyword\":\"design\""));
        im.answer(call, "{\"groups\":[{\"groupNumber\":31,\"name\":\"design team\"}]}", 200, "");
        ImProcessStandIn.waitFor(() -> !results.isEmpty());
        assertEquals(200, results.get(0).getCode());
        assertEquals(1, results.get(0).getResult().size());
        assertEquals(31, results.get(0).getResult().get(0).getGroupNumber());
    }

    @Test
    public void userAndDepartmentSearchesHandBackWhatWasFound() throws Exception {
        ImProcessStandIn im = ImProcessStandIn.start();
        SearchParamRequest request = new SearchParamRequest();
        request.setKeyword("li");
        List<SearchFriendInfoResponse> users = new ArrayList<>();
        UCSSearch.searchFriendInfo(null, request, 1, ImProcessStandIn.into(users));
        ImProcessStandIn.Call call = im.await("searchFriendInfo");
        assertTrue(call.json, call.json.contains("\"keyword\":\"li\""));
        im.answer(call, "{\"friends\":[{\"friendNumber\":7,\"nickName\":\"Li\"}]}", 200, "");
        ImProcessStandIn.waitFor(() -> !users.isEmpty());
        assertEquals(7, users.get(0).getResult().get(0).getFriendNumber());

        List<SearchEnterDeptNameResponse> depts = new ArrayList<>();
        UCSSearch.searchEnterDeptName(null, request, 5, ImProcessStandIn.into(depts));
        call = im.await("searchEnterDeptName");
        assertTrue(call.json, call.json.contains("\"keyword\":\"li\""));
        im.answer(call, "{\"result\":[{\"enterId\":5,\"deptInfo\":{\"deptId\":\"d1\",\"deptName\":\"Logistics\"}}]}", 200, "");
        ImProcessStandIn.waitFor(() -> !depts.isEmpty());
        assertEquals("Logistics", depts.get(0).getResult().get(0).getDeptInfo().getDeptName());
    }
}
