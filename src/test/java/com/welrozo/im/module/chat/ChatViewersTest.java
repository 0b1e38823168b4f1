package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Job 4: a message's text full screen, a picture in the image viewer, and a whiteboard drawing sent as a picture. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ChatViewersTest {

    @Test
    public void doubleTapShowsTheTextFullScreen() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        ChatTestSupport.sendText(chat, "read me in full");
        View text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        pastDoubleTap(); // since the send button's tap
        UserTouch.tap(text);
        UserTouch.tap(text);
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShowFullScreenTextActivity screen = Robolectric.buildActivity(ShowFullScreenTextActivity.class, full).setup().get();
        assertEquals("read me in full", ((EditText) screen.findViewById(R.id.mContentEditText)).getText().toString());
    }

    @Test
    public void tappedPictureOpensTheViewer() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hill.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ChatPresenter<?>) chat.getPresenter()).sendImageMsg(picture.getPath(), false);
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1);
        TextView text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
        Spanned spans = (Spanned) text.getText();
        pastDoubleTap();
        spans.getSpans(0, spans.length(), ImageClickableSpan.class)[0].onClick(text);

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageViewPagerActivity pager = Robolectric.buildActivity(ImageViewPagerActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.imageViewPager_hackyViewpager)).getAdapter().getCount());
    }

    @Test
    public void whiteboardDrawingIsSentAsPicture() throws Exception {
        ChatTestSupport.login();
        BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
        pastDoubleTap();
        ActivityUtil.toScrawlActivity(chat, 5);
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        WhiteBoardActivity board = Robolectric.buildActivity(WhiteBoardActivity.class, open.intent).setup().get();
        // nothing drawn: nothing to send
        UserTouch.tap(board.findViewById(R.id.whiteboard_tv_send));
        ChatTestSupport.idle();
        assertNull(shadowOf(board).getResultIntent());

        View canvas = board.findViewById(R.id.whiteboard_griffitiView);
        // the screen draws the board once before the finger moves on it
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 80, 0));
        pastDoubleTap();
        UserTouch.tap(board.findViewById(R.id.whiteboard_tv_send));
        ChatTestSupport.await(() -> shadowOf(board).getResultIntent() != null);
        shadowOf(chat).receiveResult(open.intent, shadowOf(board).getResultCode(), shadowOf(board).getResultIntent());
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1);
        // a picture (value type 1)
        assertEquals(1, chat.mChatAdapter.getData().get(0).getChatRichText().getRichMessages().get(0).getValueType());
    }

    /** Taps closer than the program's double-tap guard count as one; waits it out. */
    private static void pastDoubleTap() {
        long end = System.currentTimeMillis() + 600;
        ChatTestSupport.await(() -> System.currentTimeMillis() > end);
    }
}
