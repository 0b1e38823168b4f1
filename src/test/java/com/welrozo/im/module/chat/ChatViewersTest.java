package com.welrozo.im.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.card.PersonalCardDetailActivity;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;
import com.welrozo.im.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * A message's text full screen, a picture in the image viewer (and the QR code in it identified), a GIF
 * picture that moves in the chat, and a whiteboard drawing sent as a picture.
 */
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
        ImageViewPagerActivity pager = openInViewer(chat, 0);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.imageViewPager_hackyViewpager)).getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codesInPicturesFromBobAreIdentified() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            // Alice's code as "My QR code" shows it
            int alice = ChatTestSupport.login();
            ImageView myCode = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get().findViewById(R.id.mQRCode);
            ChatTestSupport.await(() -> myCode.getDrawable() instanceof BitmapDrawable);
            int bob = ChatTestSupport.login(ChatTestSupport.account("secret1"));
            // Bob sends her a picture without a code, one of a card's code, and one of her code
            BaseChatActivity<?> toAlice = ChatTestSupport.open(alice, 1);
            Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            sendPicture(toAlice, blank);
            sendPicture(toAlice, qrCode("BEGIN:VCARD\nVERSION:3.0\nFN:Dora Lin\nTEL:13812345678\nEMAIL:dora@example.com\nEND:VCARD"));
            sendPicture(toAlice, ((BitmapDrawable) myCode.getDrawable()).getBitmap());

            ChatTestSupport.login(alice);
            BaseChatActivity<?> fromBob = ChatTestSupport.open(bob, 1);
            ChatTestSupport.await(() -> fromBob.mChatAdapter.getData().size() == 3);
            // a picture without a code: no entry, once its decoding had time to end
            RecyclerView plainMenu = pictureMenu(openInViewer(fromBob, 0));
            long decoded = System.currentTimeMillis() + 1000;
            ChatTestSupport.await(() -> System.currentTimeMillis() > decoded);
            assertNull(entry(plainMenu, R.string.identify_the_picture));

            PersonalCardDetailActivity card = Robolectric.buildActivity(PersonalCardDetailActivity.class, identify(openInViewer(fromBob, 1))).setup().get();
            assertEquals("Dora Lin", ((TextView) card.findViewById(R.id.mTVName)).getText().toString());
            assertEquals("13812345678", ((TextView) card.findViewById(R.id.mTVPhone)).getText().toString());
            assertEquals("dora@example.com", ((TextView) card.findViewById(R.id.mTVEmail)).getText().toString());

            assertEquals(UserInfoActivity.class.getName(), identify(openInViewer(fromBob, 2)).getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gifPictureMoves() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            ChatTestSupport.login();
            BaseChatActivity<?> chat = ChatTestSupport.open(ChatTestSupport.account("secret2"), 1);
            File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wave.gif");
            // one pixel, red then green, 100 ms each, looping for ever
            Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, (byte) 0xff, 0,
                    0x21, (byte) 0xff, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
                    0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
                    0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4c, 1, 0, 0x3b});
            ((ChatPresenter<?>) chat.getPresenter()).sendImageMsg(gif.getPath(), false);
            ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == 1 && chat.mChatAdapter.getData().get(0).getSendStatus() == 200);
            TextView text = ChatTestSupport.holderAt(chat, 0).itemView.findViewById(R.id.mRTVMsg);
            Set<Integer> shown = new HashSet<>();
            ChatTestSupport.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                shown.addAll(colours(text));
                return shown.contains(Color.RED & 0xffffff) && shown.contains(Color.GREEN & 0xffffff);
            });
        }
    }

    /** The colours view draws, without their alpha. */
    private static Set<Integer> colours(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                colours.add(shot.getPixel(x, y) & 0xffffff);
            }
        }
        return colours;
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

    /** Sends picture from the chat as a picture chosen in the album is sent, and waits till the server took it. */
    private static void sendPicture(BaseChatActivity<?> chat, Bitmap picture) throws Exception {
        int position = chat.mChatAdapter.getData().size();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + position + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ChatPresenter<?>) chat.getPresenter()).sendImageMsg(file.getPath(), false);
        ChatTestSupport.await(() -> chat.mChatAdapter.getData().size() == position + 1
                && chat.mChatAdapter.getData().get(position).getSendStatus() == 200);
    }

    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return code;
    }

    /** Taps the picture at position in the chat; the viewer it opens, once it shows the picture. */
    private static ImageViewPagerActivity openInViewer(BaseChatActivity<?> chat, int position) {
        TextView text = ChatTestSupport.holderAt(chat, position).itemView.findViewById(R.id.mRTVMsg);
        Spanned spans = (Spanned) text.getText();
        pastDoubleTap();
        spans.getSpans(0, spans.length(), ImageClickableSpan.class)[0].onClick(text);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageViewPagerActivity pager = Robolectric.buildActivity(ImageViewPagerActivity.class, viewer).setup().get();
        ChatTestSupport.await(() -> pager.findViewById(R.id.mHDImageView).isShown());
        return pager;
    }

    /** Holds a press on the picture the viewer shows; the list of the menu that opens. */
    private static RecyclerView pictureMenu(ImageViewPagerActivity viewer) {
        UserTouch.longPress(viewer.findViewById(R.id.mHDImageView));
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_item);
    }

    /** Taps "Identify the picture" once the menu offers it; the screen the viewer opens. */
    private static Intent identify(ImageViewPagerActivity viewer) {
        RecyclerView menu = pictureMenu(viewer);
        ChatTestSupport.await(() -> entry(menu, R.string.identify_the_picture) != null);
        UserTouch.tap(entry(menu, R.string.identify_the_picture));
        return AccountScreens.await(() -> shadowOf(viewer).getNextStartedActivity());
    }

    /** The menu's entry that reads label, or null. */
    private static View entry(RecyclerView menu, int label) {
        ChatTestSupport.idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView row = menu.getChildAt(i).findViewById(R.id.tv_item_content);
            if (menu.getContext().getString(label).contentEquals(row.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Taps closer than the program's double-tap guard count as one; waits it out. */
    private static void pastDoubleTap() {
        long end = System.currentTimeMillis() + 600;
        ChatTestSupport.await(() -> System.currentTimeMillis() > end);
    }
}
