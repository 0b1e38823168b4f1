package com.welrozo.im.module.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.search.bean.SearchAllBean;
import com.welrozo.im.module.search.fragment.ChatRecordDetailFragment;
import com.welrozo.im.module.search.fragment.SingleSearchFragment;
import com.welrozo.im.module.search.searchadapter.SearchAllAdapter;
import com.welrozo.im.module.search.searchadapter.SearchDeptAGroupAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * SearchAllActivity finds a friend, a group (its chat opens; past three, "more" lists them all)
 * and messages (the chat opens at one).
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SearchAllTest {

    @Test
    public void searchAllFindsTheFriend() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Annabel");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.befriend(a, b, bob);

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ContactsTestSupport.idle();
        SearchAllAdapter adapter = search(search, "Annabel");
        boolean found = false;
        for (SearchAllBean bean : adapter.getData()) {
            found |= String.valueOf(ann).equals(bean.getSearchId());
        }
        assertEquals(true, found);
    }

    /** Emptying the box while a search runs cancels it: its late result does not fill the cleared list. */
    @Test
    public void clearingTheKeyDropsTheRunningSearch() throws Exception {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        ContactsTestSupport.register(a, "Annabel");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.befriend(a, b, bob);

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ContactsTestSupport.idle();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("Annabel");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.setText("");
        long end = System.currentTimeMillis() + 5000; // the search itself answers well within this
        while (System.currentTimeMillis() < end) {
            ContactsTestSupport.idle();
            Thread.sleep(10);
        }
        SearchAllAdapter adapter = (SearchAllAdapter) search.<RecyclerView>findViewById(R.id.rv_search_result).getAdapter();
        assertEquals(0, adapter.getData().size());
    }

    /** As the my-groups list's search row opens it: groups by name; a name no group has finds nothing. */
    @Test
    public void groupSearchFindsTheGroupAndOpensItsChat() throws Exception {
        ChatTestSupport.login();
        int groupId = ContactsTestSupport.addGroup("Orchard club", ChatTestSupport.account("secret2"), ChatTestSupport.account("secret3"));

        SearchAllActivity search = open(3);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Quince");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ChatTestSupport.await(() -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        key.setText("Orchard");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        SearchDeptAGroupAdapter adapter = (SearchDeptAGroupAdapter) results.getAdapter();
        ChatTestSupport.await(() -> results.getVisibility() == View.VISIBLE && !adapter.getData().isEmpty());
        assertEquals(1, adapter.getData().size());
        assertEquals(String.valueOf(groupId), adapter.getData().get(0).getSearchId());

        ContactsTestSupport.rowAt(results, 0).performClick();
        ChatIntent chat = opened(search);
        assertEquals(groupId, chat.getSessionId());
        assertEquals(2, chat.getSessionType());
    }

    /** Of four groups found the search shows three, the last with "more", which lists all four. */
    @Test
    public void moreThanThreeGroupsOpenTheGroupPage() throws Exception {
        ChatTestSupport.login();
        int member = ChatTestSupport.account("secret2");
        for (int i = 1; i <= 4; i++) {
            ContactsTestSupport.addGroup("Grove " + i, member);
        }
        SearchAllActivity search = open(0);
        SearchAllAdapter adapter = search(search, "Grove");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(3, adapter.getData().size());
        assertEquals(true, adapter.getData().get(2).isHasMore());

        ContactsTestSupport.rowAt(results, 2).findViewById(R.id.ll_search_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the key is searched once typing pauses
        View page = search.getSupportFragmentManager().findFragmentByTag(SingleSearchFragment.TAG).getView();
        RecyclerView all = page.findViewById(R.id.rv_search_result);
        ChatTestSupport.await(() -> all.getVisibility() == View.VISIBLE && all.getAdapter().getItemCount() == 4);
    }

    /** Two messages hold the key: the search lists their chat, its detail lists both, a tap opens the chat at that one. */
    @Test
    public void messageSearchOpensTheChatAtTheMessage() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> talk = ChatTestSupport.open(friend, 1);
        ChatTestSupport.sendText(talk, "apples are ripe");
        ChatTestSupport.sendText(talk, "pears");
        ChatMessage last = ChatTestSupport.sendText(talk, "more apples");

        SearchAllActivity search = open(0);
        SearchAllAdapter adapter = search(search, "apples");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        int at = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            at = adapter.getData().get(i).getSearchType() == 4 ? i : at;
        }
        assertEquals(String.valueOf(friend), adapter.getData().get(at).getSearchId());
        assertEquals(2, adapter.getData().get(at).getSearchCount());

        ContactsTestSupport.rowAt(results, at).findViewById(R.id.ll_item).performClick();
        ChatTestSupport.idle();
        Fragment detail = search.getSupportFragmentManager().findFragmentByTag(ChatRecordDetailFragment.class.getSimpleName());
        RecyclerView records = detail.getView().findViewById(R.id.rv_search_result);
        ChatTestSupport.await(() -> records.getAdapter().getItemCount() == 2);
        ContactsTestSupport.rowAt(records, 0).performClick();
        ChatIntent chat = opened(search);
        assertEquals(friend, chat.getSessionId());
        assertEquals(last.getTime(), chat.getSearchTimestamp());
    }

    /** A message sent with an emoji from the panel is found with the emoji shown as a picture in its row. */
    @Test
    public void messageFoundShowsItsEmoji() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> talk = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        UserTouch.tap(talk.findViewById(R.id.mSmileyImageView));
        ChatTestSupport.idle();
        ViewPager panel = talk.findViewById(R.id.mVPEmoji);
        UserTouch.tap(panel.getChildAt(0).<RecyclerView>findViewById(R.id.mRVGrid).findViewHolderForAdapterPosition(0).itemView);
        ChatTestSupport.sendText(talk, "apples " + talk.<EditText>findViewById(R.id.mChatEditText).getText());

        SearchAllActivity search = open(0);
        SearchAllAdapter adapter = search(search, "apples");
        int at = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            at = adapter.getData().get(i).getSearchType() == 4 ? i : at;
        }
        TextView content = ContactsTestSupport.rowAt(search.findViewById(R.id.rv_search_result), at).findViewById(R.id.tv_search_content);
        assertEquals(1, new SpannableString(content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
    }

    private static SearchAllActivity open(int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchAllActivity.startThisActivity(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
        ChatTestSupport.idle();
        return search;
    }

    /** Searches for key; returns the result list's adapter once it lists something. */
    private static SearchAllAdapter search(SearchAllActivity search, String key) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchAllAdapter adapter = (SearchAllAdapter) search.<RecyclerView>findViewById(R.id.rv_search_result).getAdapter();
        ContactsTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        return adapter;
    }

    /** The chat that from started, as its intent asks for it. */
    private static ChatIntent opened(SearchAllActivity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return started.getParcelableExtra(BaseChatActivity.EXTRA_BEAN);
    }
}
