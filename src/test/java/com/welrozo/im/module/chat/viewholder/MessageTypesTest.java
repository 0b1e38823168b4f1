package com.welrozo.im.module.chat.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;
import com.welrozo.imsdk.types.MessageAudioOffline;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageOfflineFile;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A file, a business card, a picture and a voice message sent in a chat each show in their own view
 * holder; the file, the picture and the voice message reach the peer through the file server.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MessageTypesTest {

    private StandInServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StandInServers.start(false);
    }

    @After
    public void stopServers() {
        servers.close();
    }

    @Test
    public void fileAndCardShowInTheirViewHolders() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "plan.txt");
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
        // the file reaches the peer through the file server
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        ChatTestSupport.await(() -> inbox.size() == 2);
        for (MessageItem m : inbox) {
            if (m.getContent() instanceof MessageOfflineFile) {
                assertEquals("the plan", new String(ChatTestSupport.download(((MessageOfflineFile) m.getContent()).getFileUri()), "UTF-8"));
            }
        }
    }

    @Test
    public void pictureAndVoiceShowInTheirViewHolders() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the album function's picker hands back a picture
        File picture = new File(app.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT), 2);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder shown = holder(list, 0);
        assertEquals(ToTextViewHolder.class, shown.getClass());
        Spanned text = (Spanned) ((TextView) shown.itemView.findViewById(R.id.mRTVMsg)).getText();
        assertEquals(1, text.getSpans(0, text.length(), ImageClickableSpan.class).length);

        // press to talk, hold, release
        ChatTestSupport.holdToTalk(chat, 1800);
        ChatTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(ToAudioViewHolder.class, holder(list, 1).getClass());
        assertTrue(((ChatAdapter) list.getAdapter()).getData().get(1).getChatAudio().getTime() >= 1);

        // the peer gets both, with the addresses the file server serves them at
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        ChatTestSupport.await(() -> inbox.size() == 2);
        String image = null;
        String voice = null;
        for (MessageItem m : inbox) {
            if (m.getContent() instanceof MessageRichText) image = ((MessageRichText) m.getContent()).getRichMessages().get(0).getImage().getImageUri();
            if (m.getContent() instanceof MessageAudioOffline) voice = ((MessageAudioOffline) m.getContent()).getAudioUri();
        }
        assertTrue(image, ChatTestSupport.download(image).length > 0);
        assertTrue(voice, ChatTestSupport.download(voice).length > 44);
        assertEquals(2, servers.files.getFiles().size());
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
