package com.welrozo.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.ImProcessStandIn;
import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSCollectTest {

    private ImProcessStandIn im;

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
        UCSCollect.init(500, false);
    }

    /** A link item's data, which the IM process sends as a JSON string. */
    private static String data(String title) {
        return new com.google.gson.Gson().toJson("{\"contentType\":6,\"content\":{\"link\":{\"title\":\"" + title
                + "\",\"from\":\"web\",\"text\":\"x\"}}}");
    }

    private static String item(String id, long time, String title, String... tags) {
        StringBuilder tagJson = new StringBuilder();
        for (String tag : tags) {
            tagJson.append(tagJson.length() == 0 ? "" : ",").append('"').append(tag).append('"');
        }
        return "{\"collectId\":\"" + id + "\",\"createTime\":" + time + ",\"source\":\"chat\",\"sourceType\":1,\"tags\":[" + tagJson
                + "],\"data\":" + data(title) + "}";
    }

    /** Runs a local-store read and waits for its answer. */
    private static <T> T read(java.util.function.Consumer<DaoReqCallback<T>> query) {
        List<T> answer = new ArrayList<>();
        boolean[] done = new boolean[1];
        query.accept((code, msg, obj) -> {
            done[0] = true;
            answer.add(obj);
        });
        ImProcessStandIn.waitFor(() -> done[0]);
        return answer.get(0);
    }

    private static <R extends com.welrozo.im.sdk.bean.UCSResultBean> R await(List<R> results) {
        ImProcessStandIn.waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void viewedCollectionsAreStoredAndFoundByTagAndText() throws Exception {
        List<ViewCollectMessageResponse> viewed = new ArrayList<>();
        UCSCollect.viewCollectMessage(null, ImProcessStandIn.into(viewed));
        im.answer(im.await("viewCollectMessage"), "[" + item("c1", 1700000000000L, "Weekly", "work") + ","
                + item("c2", 1700000005000L, "Recipe", "home", "food") + "]", 200, "");
        assertEquals(200, await(viewed).getCode());

        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> UCSCollect.getCollectList(0, cb)).size() == 2);
        List<UCSColletMessageInfo> all = read(cb -> UCSCollect.getCollectList(0, cb));
        // newest first, each with its tags
        assertEquals("c2", all.get(0).getCollectId());
        assertEquals(new HashSet<>(Arrays.asList("home", "food")), new HashSet<>(all.get(0).getTags()));

        List<UCSColletMessageInfo> work = read(cb -> UCSCollect.search(0, Arrays.asList("work"), "", cb));
        assertEquals(1, work.size());
        assertEquals("c1", work.get(0).getCollectId());
        List<UCSColletMessageInfo> byTitle = read(cb -> UCSCollect.search(0, new ArrayList<>(), "reci", cb));
        assertEquals(1, byTitle.size());
        assertEquals("c2", byTitle.get(0).getCollectId());
    }

    @Test
    public void editedTagsReplaceTheStoredOnesAndBatchTagsAdd() throws Exception {
        UCSCollect.insertNewData(Arrays.asList(info("c3", "old1"), info("c4", "old2")));
        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<String>> cb) -> UCSCollect.getAllTags(cb)).size() == 2);

        List<BaseCollectResponse> edited = new ArrayList<>();
        UCSCollect.editTags(null, "c3", new ArrayList<>(Arrays.asList("new")), ImProcessStandIn.into(edited));
        ImProcessStandIn.Call call = im.await("editTags");
        assertTrue(call.json, call.json.contains("c3") && call.json.contains("new"));
        im.answer(call, "", 200, "");
        assertEquals(200, await(edited).getCode());

        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<String>> cb) -> UCSCollect.getAllTags(cb)).equals(Arrays.asList("new", "old2")));

        // several items at once: the tag is added to each, their other tags stay
        List<BaseCollectResponse> added = new ArrayList<>();
        UCSCollect.batchAddTags(null, new ArrayList<>(Arrays.asList("c3", "c4")), new ArrayList<>(Arrays.asList("both")), ImProcessStandIn.into(added));
        im.answer(im.await("batchAddTags"), "", 200, "");
        assertEquals(200, await(added).getCode());
        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<String>> cb) -> UCSCollect.getAllTags(cb)).equals(Arrays.asList("both", "new", "old2")));
    }

    @Test
    public void uncollectedItemLeavesTheLocalStore() throws Exception {
        UCSCollect.insertNewData(Arrays.asList(info("c5", "a"), info("c6", "b")));
        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> UCSCollect.getCollectList(0, cb)).size() == 2);

        List<BaseCollectResponse> removed = new ArrayList<>();
        UCSCollect.unCollectMessage(null, new ArrayList<>(Arrays.asList("c5")), ImProcessStandIn.into(removed));
        ImProcessStandIn.Call call = im.await("unCollectMessage");
        assertTrue(call.json, call.json.contains("c5") && !call.json.contains("c6"));
        im.answer(call, "", 200, "");
        assertEquals(200, await(removed).getCode());
        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> UCSCollect.getCollectList(0, cb)).size() == 1);
        assertEquals("c6", read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> UCSCollect.getCollectList(0, cb)).get(0).getCollectId());
    }

    @Test
    public void refusedTagAndUncollectAnswersLeaveTheLocalStoreAsItWas() throws Exception {
        UCSCollect.insertNewData(Arrays.asList(info("c7", "kept")));
        ImProcessStandIn.waitFor(() -> read((DaoReqCallback<List<String>> cb) -> UCSCollect.getAllTags(cb)).equals(Arrays.asList("kept")));

        List<BaseCollectResponse> refused = new ArrayList<>();
        UCSCollect.batchAddTags(null, new ArrayList<>(Arrays.asList("c7")), new ArrayList<>(Arrays.asList("added")), ImProcessStandIn.into(refused));
        im.answer(im.await("batchAddTags"), "", 500, "refused");
        UCSCollect.editTags(null, "c7", new ArrayList<>(Arrays.asList("edited")), ImProcessStandIn.into(refused));
        im.answer(im.await("editTags"), "", 500, "refused");
        UCSCollect.unCollectMessage(null, new ArrayList<>(Arrays.asList("c7")), ImProcessStandIn.into(refused));
        im.answer(im.await("unCollectMessage"), "", 500, "refused");
        ImProcessStandIn.waitFor(() -> refused.size() == 3);

        // the store's writes, had they been made, land within moments
        Thread.sleep(500);
        assertEquals(Arrays.asList("kept"), read((DaoReqCallback<List<String>> cb) -> UCSCollect.getAllTags(cb)));
        assertEquals(1, read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> UCSCollect.getCollectList(0, cb)).size());
    }

    private static UCSColletMessageInfo info(String id, String tag) {
        return com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils.fromCollectItemJson(
                item(id, 1700000000000L, "t" + id, tag), UCSColletMessageInfo.class);
    }
}
