package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.adapter.SearchMessageAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The chat's roaming (server) history, and a search in it (none found, then found) that brings back the found message's context. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class RoamingSearchTest {

    @Test
    public void roamingHistoryAndSearchInIt() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        ChatTestSupport.sendText(chat, "apples");
        String pears = ChatTestSupport.sendText(chat, "pears").getMsgId();

        RoamingMessageActivity.startThisActivity(chat, new ChatIntent(friend, 1));
        RoamingMessageActivity roaming = Robolectric.buildActivity(RoamingMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView history = roaming.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> ((ChatAdapter) history.getAdapter()).getData().size() == 2);
        // the newest page: nothing newer to pull
        assertFalse(roaming.findViewById(R.id.swipeRefresh).isEnabled());

        UserTouch.tap(((HeaderView) roaming.findViewById(R.id.mHeaderView)).getHeaderRight1());
        ShadowActivity.IntentForResult open = shadowOf(roaming).getNextStartedActivityForResult();
        SearchMessageActivity search = Robolectric.buildActivity(SearchMessageActivity.class, open.intent).setup().get();
        EditText keyword = search.findViewById(R.id.mETSearch);
        keyword.setText("plums");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ChatTestSupport.await(() -> search.findViewById(R.id.mTVNotSearchResult).getVisibility() == View.VISIBLE);
        // once a keyword is typed, cancel reads search
        keyword.setText("pear");
        UserTouch.tap(search.findViewById(R.id.mTVCancel));
        RecyclerView found = search.findViewById(R.id.mRVMsgList);
        SearchMessageAdapter results = (SearchMessageAdapter) found.getAdapter();
        ChatTestSupport.await(() -> results.getData().size() == 1);
        assertEquals(pears, results.getData().get(0).getMsgid());
        ChatTestSupport.idle();
        UserTouch.tap(found.findViewHolderForAdapterPosition(0).itemView);

        // back in the roaming screen: the found message's context, open to both sides
        shadowOf(roaming).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ChatTestSupport.await(() -> roaming.findViewById(R.id.swipeRefresh).isEnabled());
        assertEquals(2, ((ChatAdapter) history.getAdapter()).getData().size());
    }
}
