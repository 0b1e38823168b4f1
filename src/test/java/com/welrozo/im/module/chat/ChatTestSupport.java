package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.IInitReceiver;
import com.welrozo.im.sdk.ModulePushMessage;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.start.StandInServers;
import com.welrozo.imsdk.ImEngine;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * For the chat tests (run with ShadowServiceHost, so requests reach the engine stand-in): accounts on
 * the engine's server, a login through the login screen's AccountInterface, and a chat opened as the
 * program opens it.
 */
public final class ChatTestSupport {

    private static final AtomicInteger sNext = new AtomicInteger();

    private ChatTestSupport() {
    }

    /** A new account on the engine's server (what registration leaves there); returns its user number. */
    public static int account(String password) throws Exception {
        int uid = 60000 + sNext.incrementAndGet();
        Method add = ImEngine.class.getDeclaredMethod("addAccount", int.class, String.class, String.class);
        add.setAccessible(true);
        add.invoke(null, uid, "1390000" + uid, password);
        return uid;
    }

    /** A new account logged in through AccountInterface; returns its user number. */
    public static int login() throws Exception {
        return login(account("secret1"));
    }

    /** The account uid (of password secret1) logged in through AccountInterface, in the client started anew. */
    public static int login(int uid) throws Exception {
        restartClient();
        // the login screen is used once the client has the IM server's settings, which it asks for first
        await(() -> StandInServers.servedTo(RuntimeEnvironment.getApplication()));
        int[] code = {0};
        new AccountInterface().loginWithAccountPwd(null, RuntimeEnvironment.getApplication(), "1390000" + uid, "secret1",
                (c, error, entity) -> code[0] = c);
        await(() -> code[0] != 0);
        assertEquals(200, code[0]);
        await(() -> UCSChat.isLogin() && UCSChat.getUid() == uid);
        return uid;
    }

    /** The chat screen with peer (a user, or a group for type 2), opened through BaseChatActivity.startActivity. */
    @SuppressWarnings("unchecked")
    public static <A extends BaseChatActivity<?>> A open(int peer, int type) throws Exception {
        BaseChatActivity.startActivity(RuntimeEnvironment.getApplication(), new ChatIntent(peer, type));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<A> screen = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A chat = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return chat;
    }

    /** Types text into the chat's input and taps send; returns the message once the engine took it. */
    public static ChatMessage sendText(BaseChatActivity<?> chat, String text) {
        int before = chat.mChatAdapter.getData().size();
        chat.mChatInputView.mChatEditText.setText(text);
        UserTouch.tap(chat.findViewById(R.id.mSendButton));
        await(() -> chat.mChatAdapter.getData().size() == before + 1
                && chat.mChatAdapter.getData().get(before).getSendStatus() == 200);
        return chat.mChatAdapter.getData().get(before);
    }

    /**
     * Holds to talk as a user does: the microphone button turns the input into the talk button (unless it shows
     * already), which is pressed where the screen shows it, held for ms once the press's answers arrived, and let go.
     */
    public static void holdToTalk(BaseChatActivity<?> chat, long ms) {
        View talk = chat.findViewById(R.id.mChatTalkRadioButton);
        if (!talk.isShown()) {
            UserTouch.tap(chat.findViewById(R.id.mAudioImageView));
        }
        assertTrue("the talk button is not shown", talk.isShown() && talk.getWidth() > 0 && talk.getHeight() > 0);
        int[] at = new int[2];
        talk.getLocationInWindow(at);
        float x = at[0] + talk.getWidth() / 2f;
        float y = at[1] + talk.getHeight() / 2f;
        View window = talk.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() >= end);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Holds a press on the bubble of the message at position and taps entry in the menu that opens. */
    public static void chooseFromMenu(BaseChatActivity<?> chat, int position, int entry) {
        UserTouch.longPress(holderAt(chat, position).itemView.findViewById(R.id.mLLChatBg));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu opened", menu);
        ViewGroup rows = (ViewGroup) menu.getContentView();
        String label = chat.getString(entry);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup entries = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < entries.getChildCount(); i++) {
                if (label.contentEquals(((TextView) entries.getChildAt(i)).getText())) {
                    UserTouch.tap(entries.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The view holder the chat's list shows for position, scrolled into the screen. */
    public static RecyclerView.ViewHolder holderAt(BaseChatActivity<?> chat, int position) {
        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The messages that reached uid's device from the engine's server. */
    @SuppressWarnings("unchecked")
    public static List<MessageItem> inbox(int uid) throws Exception {
        return (List<MessageItem>) onServer(uid, "inbox");
    }

    /** Gives the account uid the name its user chose (a new account goes by its phone number). */
    public static void name(int uid, String name) throws Exception {
        ((UserInfo) onServer(uid, "info")).setNickName(name);
    }

    /** What the engine's server keeps of the account uid under field. */
    @SuppressWarnings("unchecked")
    private static Object onServer(int uid, String field) throws Exception {
        Field accounts = ImEngine.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object account = ((Map<Integer, ?>) accounts.get(null)).get(uid);
        Field kept = account.getClass().getDeclaredField(field);
        kept.setAccessible(true);
        return kept.get(account);
    }

    /**
     * The tests share one process, so the client's services and module beans may still belong to an
     * earlier test's application: they are dropped, and the application's own start of the client
     * (its IInitReceiver) runs again, as in a new process.
     */
    public static void restartClient() throws Exception {
        Field receiver = UCSClient.class.getDeclaredField("mInitReceiver");
        receiver.setAccessible(true);
        IInitReceiver start = (IInitReceiver) receiver.get(UCSClient.getInstance());
        for (Class<?> type : new Class<?>[]{UCSClient.class, ModulePushMessage.class}) {
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field beans = ABeanManager.class.getDeclaredField("singletonInstanceMap");
        beans.setAccessible(true);
        ((Map<?, ?>) beans.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        UCSClient.getInstance().init(app, CustomVersionUtil.getSID(), false, UCSBeforeInitSharePrefManager.getUCSIMAddress(app), start);
        idle();
    }

    /** Runs what is posted to the main thread until condition holds (work also runs on Rx threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the server at url gives for download. */
    public static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
