package com.welrozo.im.module.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.collection.UCSCollect;
import com.welrozo.im.UserTouch;
import com.welrozo.collection.result.ViewTagsResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.collection.adapter.CollectListAdapter;
import com.welrozo.im.module.collection.detail.CollectRecordDetailActivity;
import com.welrozo.im.module.collection.detail.CollectRichTextDetail;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A collected message opens its detail screen, is tagged (the tags listed), found by search, and sent from the
 * collections to a chat; collected chat records are titled with their two parties.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class CollectionTest {

    /** The screens a test opened; closed after it, so none stays registered for the next test's events. */
    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        sOpened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        settle();
        for (ActivityController<?> controller : sOpened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        sOpened.clear();
        ChatTestSupport.idle();
    }

    /** The local store answers on its own thread (and the login's collection refresh drops and refills its
     * tables there): lets those answers arrive first. */
    private static void settle() {
        long settled = System.currentTimeMillis() + 500;
        ChatTestSupport.await(() -> System.currentTimeMillis() > settled);
    }

    /** Collects a text from a chat and opens the collections list (for sending to session, or plain when 0). */
    private static CollectionListActivity collectAndList(String text, int session) throws Exception {
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, text);
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_collect_str);
        return listCollections(chat, session);
    }

    /** Opens the collections list, which holds the one item collected (for sending to session, or plain when 0). */
    private static CollectionListActivity listCollections(BaseChatActivity<?> chat, int session) {
        settle();
        if (session == 0) {
            CollectionListActivity.startThisActivity(chat);
        } else {
            CollectionListActivity.startChooseToSend(chat, session, 1, "Friend", "");
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CollectionListActivity list = start(CollectionListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.mCollectList);
        ChatTestSupport.await(() -> ((CollectListAdapter) rows.getAdapter()).getData().size() == 1);
        return list;
    }

    private static void tapRow(CollectionListActivity list) {
        RecyclerView rows = list.findViewById(R.id.mCollectList);
        ChatTestSupport.idle();
        UserTouch.tap(rows.findViewHolderForAdapterPosition(((CollectListAdapter) rows.getAdapter()).getHeaderLayoutCount())
                .itemView.findViewById(R.id.ll_content));
    }

    @Test
    public void collectedTextOpensItsDetail() throws Exception {
        ChatTestSupport.login();
        tapRow(collectAndList("worth keeping", 0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectRichTextDetail.class.getName(), detail.getComponent().getClassName());
        CollectRichTextDetail screen = start(CollectRichTextDetail.class, detail);
        ChatTestSupport.await(() -> containsText(screen.getWindow().getDecorView(), "worth keeping"));
    }

    @Test
    public void collectedTextIsSentToAChat() throws Exception {
        ChatTestSupport.login();
        int other = ChatTestSupport.account("secret3");
        tapRow(collectAndList("pass this along", other));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forward).performClick();
        List<MessageItem> inbox = ChatTestSupport.inbox(other);
        ChatTestSupport.await(() -> inbox.size() == 1);
        assertEquals("pass this along", ((MessageRichText) inbox.get(0).getContent()).getRichMessages().get(0).getText().getText());
    }

    @Test
    public void taggedItemIsFoundByItsTagAndTextByKeyword() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "alpha");
        ChatTestSupport.chooseFromMenu(chat, 0, R.string.chatmsg_collect_str);
        ChatTestSupport.sendText(chat, "beta");
        ChatTestSupport.chooseFromMenu(chat, 1, R.string.chatmsg_collect_str);
        settle();
        CollectionListActivity.startThisActivity(chat);
        CollectionListActivity list = start(CollectionListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.mCollectList);
        CollectListAdapter collected = (CollectListAdapter) rows.getAdapter();
        ChatTestSupport.await(() -> collected.getData().size() == 2);

        // tag the first row "work" in the tag editor
        String tagged = collected.getData().get(0).getCollectId();
        layout(rows).findViewHolderForAdapterPosition(collected.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_edit_label).performClick();
        EditTagActivity tags = start(EditTagActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText newTag = tags.findViewById(R.id.et_add_tag);
        UserTouch.tap(newTag);
        newTag.setText("work");
        newTag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        UserTouch.tap(((HeaderView) tags.findViewById(R.id.mHeaderView)).getHeaderRight1());
        ChatTestSupport.await(tags::isFinishing);

        // the tags the user's collections carry, as the server lists them
        Object[] listed = new Object[1];
        UCSCollect.viewTags(null, new IResultReceiver<ViewTagsResponse>() {
            @Override
            public void complete(ViewTagsResponse result) {
                listed[0] = result.getResult();
            }

            @Override
            public void onException(Throwable t) {
                listed[0] = t;
            }
        });
        ChatTestSupport.await(() -> listed[0] != null);
        assertEquals(Arrays.asList("work"), listed[0]);

        // the search: by keyword, then by the tag from the tag cloud
        list.findViewById(R.id.mRLSearch).performClick();
        CollectSearchActivity search = start(CollectSearchActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        CollectListAdapter results = (CollectListAdapter) ((RecyclerView) search.findViewById(R.id.rv_search_result)).getAdapter();
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("beta");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ChatTestSupport.await(() -> results.getData().size() == 1);
        assertTrue(containsText(layout(search.findViewById(R.id.rv_search_result)), "beta"));

        key.setText("");
        RecyclerView cloud = search.findViewById(R.id.rv_tag_list);
        ChatTestSupport.await(() -> cloud.getAdapter().getItemCount() == 1);
        layout(cloud).findViewHolderForAdapterPosition(0).itemView.performClick();
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ChatTestSupport.await(() -> results.getData().size() == 1 && tagged.equals(results.getData().get(0).getCollectId()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectedRecordsAreTitledWithTheirTwoParties() throws Exception {
        int alice = ChatTestSupport.account("secret1");
        int bob = ChatTestSupport.account("secret2");
        int carol = ChatTestSupport.account("secret3");
        ChatTestSupport.name(alice, "Alice");
        ChatTestSupport.name(bob, "Bob");
        ChatTestSupport.name(carol, "Carol");
        ChatTestSupport.login(alice);
        BaseChatActivity<?> withCarol = ChatTestSupport.open(carol, 1);
        String one = ChatTestSupport.sendText(withCarol, "one").getMsgId();
        String two = ChatTestSupport.sendText(withCarol, "two").getMsgId();
        // Alice forwards her chat with Carol merged to Bob, writes to him, and collects both messages
        BaseChatActivity<?> withBob = ChatTestSupport.open(bob, 1);
        ((ChatPresenter<?>) withBob.getPresenter()).forwardMessageCombine(new ArrayList<>(Arrays.asList(one, two)), null);
        RecyclerView messages = withBob.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> messages.getAdapter().getItemCount() == 1);
        ChatTestSupport.sendText(withBob, "see this");
        ChatTestSupport.chooseFromMenu(withBob, 0, R.string.chatmsg_multiple_choice_str);
        ChatTestSupport.idle();
        UserTouch.tap(ChatTestSupport.holderAt(withBob, 1).itemView.findViewById(R.id.mLLChatBg));
        UserTouch.tap(withBob.findViewById(R.id.mRLCollect));

        CollectionListActivity list = listCollections(withBob, 0);
        tapRow(list);
        CollectRecordDetailActivity detail = start(CollectRecordDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ChatTestSupport.idle();
        // the collected messages' title, and the forwarded record's among them, whole on the screen
        assertShownWhole("Chat history: Alice and Bob", ((HeaderView) detail.findViewById(R.id.mHeaderView)).getHeaderTitle());
        assertShownWhole("Chat history: Alice and Carol", detail.findViewById(R.id.tv_forward_title));
    }

    private static void assertShownWhole(String text, TextView view) {
        assertEquals(text, view.getText().toString());
        assertTrue(view.isShown());
        assertEquals(0, view.getLayout().getEllipsisCount(view.getLineCount() - 1));
    }

    private static RecyclerView layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
