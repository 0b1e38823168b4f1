package com.welrozo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.search.response.SearchGroupNameResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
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
}
