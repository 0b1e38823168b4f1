package com.welrozo.im.module.chat.viewholder;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Job 2: a file and a business card sent in a chat each show in their own view holder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MessageTypesTest {

    @Test
    public void fileAndCardShowInTheirViewHolders() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        Files.write(file.toPath(), "the plan".getBytes());
        ((ChatPresenter<?>) chat.getPresenter()).sendFileMsg(file.getAbsolutePath(), "plan.txt");
        // as the card picker sends one
        UCSMessageCustomCard card = new UCSMessageCustomCard();
        card.setUserId(friend);
        card.setNickName("Friend");
        UCSMessage.sendCustomMessage(friend, 1, 7, new Gson().toJson(card), 0, 0, "", null);

        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // the two sends complete in either order
        Set<Class<?>> shown = new HashSet<>();
        shown.add(holder(list, 0).getClass());
        shown.add(holder(list, 1).getClass());
        assertEquals(new HashSet<>(Arrays.asList(ToFileViewHolder.class, ToCardViewHolder.class)), shown);
    }

    /** The view holder the list makes and binds for position. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
