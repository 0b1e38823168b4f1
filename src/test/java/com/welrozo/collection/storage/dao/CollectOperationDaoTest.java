package com.welrozo.collection.storage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.collection.storage.manager.CollectDaoManager;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

/** The local collection store that the collection list, its tags and its search read. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class CollectOperationDaoTest {

    private CollectOperationDao dao;

    @Before
    public void setUp() {
        CollectDaoManager manager = new CollectDaoManager(RuntimeEnvironment.getApplication());
        manager.init("500");
        dao = new CollectOperationDao(manager);
    }

    /** A link item's data, which the IM process sends as a JSON string. */
    private static String data(String title) {
        return new com.google.gson.Gson().toJson("{\"contentType\":6,\"content\":{\"link\":{\"title\":\"" + title
                + "\",\"from\":\"web\",\"text\":\"x\"}}}");
    }

    private static UCSColletMessageInfo item(String id, long time, String title, String... tags) {
        StringBuilder tagJson = new StringBuilder();
        for (String tag : tags) {
            tagJson.append(tagJson.length() == 0 ? "" : ",").append('"').append(tag).append('"');
        }
        return CollectJsonUtils.fromCollectItemJson("{\"collectId\":\"" + id + "\",\"createTime\":" + time
                + ",\"source\":\"chat\",\"sourceType\":1,\"tags\":[" + tagJson + "],\"data\":" + data(title) + "}", UCSColletMessageInfo.class);
    }

    /** Runs a read of the store and waits for its answer on the main thread. */
    private static <T> T read(Consumer<DaoReqCallback<T>> query) {
        List<T> answer = new ArrayList<>();
        query.accept((code, desc, data) -> answer.add(data));
        long end = System.currentTimeMillis() + 15000;
        while (answer.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no answer", !answer.isEmpty());
        return answer.get(0);
    }

    /** Writes run in async sessions too; a read queued after them sees them. */
    private List<UCSColletMessageInfo> list() {
        return read(cb -> dao.getCollectList(0, cb));
    }

    @Test
    public void storedItemsComeBackNewestFirstWithTags() {
        dao.insertNewData(Arrays.asList(item("c1", 1700000000000L, "Weekly", "work"), item("c2", 1700000005000L, "Recipe", "home", "food")));
        List<UCSColletMessageInfo> all = waitForSize(2);
        assertEquals("c2", all.get(0).getCollectId());
        assertEquals(new HashSet<>(Arrays.asList("home", "food")), new HashSet<>(all.get(0).getTags()));
        eventually(() -> read((DaoReqCallback<List<String>> cb) -> dao.getAllTags(cb)), Arrays.asList("food", "home", "work"));
    }

    @Test
    public void searchMatchesTagsAllTogetherAndTextInTitleOrTag() {
        dao.insertNewData(Arrays.asList(item("c1", 1700000000000L, "Weekly", "work", "report"),
                item("c2", 1700000005000L, "Recipe", "work"), item("c3", 1700000009000L, "Budget*plan", "home")));
        waitForSize(3);

        List<UCSColletMessageInfo> both = read(cb -> dao.search(0, Arrays.asList("work", "report"), "", cb));
        assertEquals(1, both.size());
        assertEquals("c1", both.get(0).getCollectId());
        assertEquals(2, read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> dao.search(0, Arrays.asList("work"), "", cb)).size());
        // text is found in the title and in tag names
        assertEquals("c2", read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> dao.search(0, new ArrayList<>(), "reci", cb)).get(0).getCollectId());
        assertEquals("c3", read((DaoReqCallback<List<UCSColletMessageInfo>> cb) -> dao.search(0, new ArrayList<>(), "hom", cb)).get(0).getCollectId());
    }

    @Test
    public void replacedAndDeletedItemsLeaveTheirTags() {
        dao.insertNewData(Arrays.asList(item("c1", 1700000000000L, "Weekly", "old"), item("c2", 1700000005000L, "Recipe", "keep")));
        waitForSize(2);
        dao.replaceTags("c1", new ArrayList<>(Arrays.asList("new")));
        dao.addNewTags(new ArrayList<>(Arrays.asList("c2")), new ArrayList<>(Arrays.asList("new")));
        // "old" lost its only item, so it is no longer listed
        eventually(() -> read((DaoReqCallback<List<String>> cb) -> dao.getAllTags(cb)), Arrays.asList("keep", "new"));
        // c2, listed first, has its added tag once that write is done too
        eventually(() -> new HashSet<>(list().get(0).getTags()), new HashSet<>(Arrays.asList("keep", "new")));

        assertTrue(read((DaoReqCallback<Boolean> cb) -> dao.deleteCollectById(Arrays.asList("c1"), cb)));
        List<UCSColletMessageInfo> left = waitForSize(1);
        assertEquals("c2", left.get(0).getCollectId());
        assertEquals(new HashSet<>(Arrays.asList("keep", "new")), new HashSet<>(left.get(0).getTags()));
    }

    /** The store's async sessions may run in any order: reads are repeated until they agree. */
    private static <T> void eventually(java.util.function.Supplier<T> read, T expected) {
        long end = System.currentTimeMillis() + 15000;
        T actual = read.get();
        while (!expected.equals(actual) && System.currentTimeMillis() < end) {
            actual = read.get();
        }
        assertEquals(expected, actual);
    }

    private List<UCSColletMessageInfo> waitForSize(int size) {
        long end = System.currentTimeMillis() + 15000;
        List<UCSColletMessageInfo> all = list();
        while (all.size() != size && System.currentTimeMillis() < end) {
            all = list();
        }
        assertEquals(size, all.size());
        return all;
    }
}
