package com.welrozo.im.module.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.ContentShareView;
import com.BriteTor.tommsframework.DrawItemFactory;
import com.BriteTor.tommsframework.DrawObject;
import com.BriteTor.tommsframework.DrawingContentView;
import com.BriteTor.tommsframework.GuideActivity;
import com.BriteTor.tommsframework.MeetingActivity;
import com.BriteTor.tommsframework.PacketBuffer2;
import com.BriteTor.tommsframework.PollDetailDialog;
import com.BriteTor.tommsframework.R;
import com.BriteTor.tommsframework.WordBits;
import com.BriteTor.tommsframework.standin.MeetingStandInServer;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Joining a video meeting through HDMeetingActivity and the meeting client, against the media server's stand-in. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class MeetingTest {

    private static final long SESSION = 4711;

    private StandInServers servers;
    private MeetingStandInServer server;
    private Application app;
    private ActivityController<HDMeetingActivity> host;
    private ActivityController<MeetingActivity> meeting;
    private boolean wasLogin;
    private LoginInfoEntity login;
    private UserInfoEntity user;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(true);
        server = servers.meeting;
        app = RuntimeEnvironment.getApplication();
        // the media server's address comes with the IM server's settings at login
        ChatTestSupport.login();
        wasLogin = UCSChat.isLogin();
        login = UCSChat.getUcsLoginInfoEntity();
        user = UCSChat.getUserInfoEntity();
        LoginInfoEntity mine = new LoginInfoEntity();
        mine.setUid(2001);
        UCSChat.setLoginEntity(mine);
        UCSChat.setLogin(true);
        UserInfoEntity me = new UserInfoEntity();
        me.setNickName("Mei");
        UCSChat.setUserInfoEntity(me);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (meeting != null) {
            meeting.pause().stop().destroy();
        }
        UCSChat.setLoginEntity(login);
        UCSChat.setUserInfoEntity(user);
        UCSChat.setLogin(wasLogin);
        servers.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(textId);
            texts.add(row.getText().toString().trim());
        }
        return texts;
    }

    /** Opens meeting SESSION as the program does: the invite's host screen, the guide, the meeting screen. */
    private MeetingActivity open() {
        Intent intent = new Intent(app, HDMeetingActivity.class).putExtra("sessionID", String.valueOf(SESSION))
                .putExtra("sessionName", "Weekly");
        host = Robolectric.buildActivity(HDMeetingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        UserTouch.tap(guideScreen.findViewById(R.id.btnGuideClose));
        meeting = Robolectric.buildActivity(MeetingActivity.class, shadowOf(guideScreen).getNextStartedActivity()).setup();
        return meeting.get();
    }

    private MeetingActivity join() throws Exception {
        MeetingActivity screen = open();
        // the toolbar shows once the server has announced our own entry; then come the members already in
        await(() -> screen.findViewById(R.id.bottom_group_toolbar).getVisibility() == View.VISIBLE
                && AppManager.getInstance().getUserCount() == server.memberIds(SESSION).size() - 1);
        return screen;
    }

    @Test
    public void joiningShowsTheMembersAndLeavingEndsTheMeeting() throws Exception {
        server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        assertEquals(List.of("alice", "2001"), server.memberIds(SESSION));
        // the contents panel slides in at the right; its link opens the members
        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_menu));
        UserTouch.tap(screen.findViewById(R.id.main_doclist_change_to_user));
        ListView list = screen.findViewById(R.id.main_userlist);
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertEquals(List.of("Alice"), texts(list, R.id.main_user_list_item_name));

        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.memberIds(SESSION).contains("2001"));
        assertEquals(List.of("alice"), server.memberIds(SESSION));
        assertTrue(screen.isFinishing());
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void chatMessagesGoToTheMeetingAndComeBack() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        screen.findViewById(R.id.btn_toolbar_chat).performClick();
        ((EditText) screen.findViewById(R.id.edit_chat_input)).setText("Hello all");
        screen.findViewById(R.id.btn_chat_return).performClick();
        await(() -> !server.chats().isEmpty());
        MeetingStandInServer.Chat sent = server.chats().get(0);
        assertEquals("Hello all", sent.text);
        assertEquals(0, sent.target);

        server.chatFrom(SESSION, alice, "Hi Mei");
        ListView list = screen.findViewById(R.id.main_chat);
        await(() -> list.getAdapter().getCount() == 2);
        TextView last = list.getAdapter().getView(1, null, list).findViewById(R.id.main_chat_item_text);
        assertEquals("[Alice] Hi Mei", last.getText().toString());
    }

    @Test
    public void theHostEndingTheMeetingClosesItsScreen() throws Exception {
        MeetingActivity screen = join();
        host.pause().stop().destroy();
        await(() -> server.memberIds(SESSION).isEmpty());
        assertTrue(server.memberIds(SESSION).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aServerOfAnotherVersionEndsTheSession() throws Exception {
        server.setDtsVersion(MeetingStandInServer.DTS_VERSION + 1);
        MeetingActivity screen = open();
        String ended = screen.getString(R.string.ids_app_0405);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ended.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(server.memberIds(SESSION).isEmpty());
    }

    @Test
    public void theServerClosingTheConnectionAsksToReconnectAndCancelEndsTheMeeting() throws Exception {
        MeetingActivity screen = join();
        server.stop();
        // off Wi-Fi, the user is asked whether to reconnect over the mobile network
        String reconnect = screen.getString(R.string.ids_app_0107);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && reconnect.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(reconnect, notice instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) notice).getMessage()) : null);
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** Shares a new whiteboard as its moderator, closes the list and double-taps drawing on: the board's layer. */
    private ViewGroup newBoard(MeetingActivity screen) throws Exception {
        // alone in the meeting, we are its moderator and presenter
        await(() -> AppManager.getInstance().hasShareControl(0L));
        screen.findViewById(R.id.btn_toolbar_menu).performClick();
        screen.findViewById(R.id.main_doclist_whboard).performClick();
        await(() -> server.messages().stream().anyMatch(m -> m.mode == 9));
        screen.findViewById(R.id.btnDocListClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup layer = screen.findViewById(R.id.content_view_layer);
        doubleTap(screen, layer);
        return layer;
    }

    private static void doubleTap(MeetingActivity screen, ViewGroup layer) {
        float x = layer.getWidth() * 0.6f;
        float y = layer.getHeight() * 0.6f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(screen, MotionEvent.ACTION_UP, x, y, 50);
        touch(screen, MotionEvent.ACTION_DOWN, x, y, 150);
        touch(screen, MotionEvent.ACTION_UP, x, y, 200);
    }

    private static void stroke(MeetingActivity screen, ViewGroup layer) {
        float x = layer.getWidth() * 0.6f;
        float y = layer.getHeight() * 0.6f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y, 1000);
        touch(screen, MotionEvent.ACTION_MOVE, x + 40, y + 30, 1050);
        touch(screen, MotionEvent.ACTION_MOVE, x + 80, y + 60, 1100);
        touch(screen, MotionEvent.ACTION_MOVE, x + 120, y + 90, 1150);
        touch(screen, MotionEvent.ACTION_UP, x + 120, y + 90, 1200);
    }

    @Test
    public void aNewWhiteboardIsSharedWithTheMeetingAndDrawnOn() throws Exception {
        MeetingActivity screen = join();
        ViewGroup layer = newBoard(screen);
        // the board's file goes up to the content server on a connection of its own
        await(() -> server.contents(SESSION).size() == 1);
        assertEquals(1, server.contents(SESSION).size());
        MeetingStandInServer.Content board = server.contents(SESSION).get(0);
        assertEquals(1, board.type);
        assertTrue(board.size() > 0);
        ListView docs = screen.findViewById(R.id.main_doclist);
        await(() -> docs.getAdapter() != null && docs.getAdapter().getCount() > 0);
        assertTrue(texts(docs, R.id.main_doc_list_item_title).contains(board.name));
        boolean shown = false;
        for (int i = 0; i < layer.getChildCount(); i++) {
            shown |= layer.getChildAt(i) instanceof ContentShareView;
        }
        assertTrue(shown);

        // with the list closed, a double tap turned drawing on; a stroke goes to the meeting
        stroke(screen, layer);
        await(() -> server.messages().stream().anyMatch(m -> m.mode == 6));
        assertTrue(server.messages().stream().anyMatch(m -> m.mode == 6 && m.sender == server.moderator(SESSION)));
    }

    @Test
    public void aColourAndWidthPickedInTheDrawMenuAreDrawnWith() throws Exception {
        MeetingActivity screen = join();
        ViewGroup layer = newBoard(screen);
        // while drawing, a double tap opens the draw menu; each pick closes it
        doubleTap(screen, layer);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_draw_menu_color_green).performClick();
        doubleTap(screen, layer);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_draw_menu_thick_9).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        stroke(screen, layer);
        await(() -> server.messages().stream().anyMatch(m -> m.mode == 6));
        byte[] args = server.messages().stream().filter(m -> m.mode == 6).findFirst().get().args;
        // content, file, view, then the item
        byte[] item = Arrays.copyOfRange(args, 9, args.length);
        int option = new PacketBuffer2(item).readShortAsInt();
        assertEquals(1, WordBits.readBits(option, 0, 4));
        assertEquals(9, WordBits.readBits(option, 7, 6));
        assertEquals(Color.rgb(0x66, 0x99, 0x00), DrawItemFactory.createFromBuffer(1, new PacketBuffer2(item)).getColor());
    }

    /** The view that shows the content open in the meeting's main view, null for none. */
    private static View shownContent(MeetingActivity screen) {
        ViewGroup layer = screen.findViewById(R.id.content_view_layer);
        for (int i = layer.getChildCount() - 1; i >= 0; i--) {
            if (layer.getChildAt(i) instanceof ContentShareView && ((ViewGroup) layer.getChildAt(i)).getChildCount() > 0) {
                return ((ViewGroup) layer.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void aPollAnotherMemberOpensArrivesAndIsAnswered() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        server.share(SESSION, alice, 3, "Lunch", server.pollFile(SESSION, "Lunch?", false, "Noodles", "Rice", "Soup"));
        await(() -> screen.findViewById(R.id.polling_content_view_title) != null);
        assertEquals("Lunch?", ((TextView) screen.findViewById(R.id.polling_content_view_title)).getText().toString());
        LinearLayout options = screen.findViewById(R.id.polling_content_view_item_list);
        assertEquals(3, options.getChildCount());
        // answering with nothing chosen is refused
        screen.findViewById(R.id.polling_content_view_response_btn).performClick();
        assertEquals(screen.getString(R.string.ids_polling_0001),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        options.getChildAt(0).findViewById(R.id.polling_content_view_item_select).performClick();
        options.getChildAt(1).findViewById(R.id.polling_content_view_item_select).performClick();
        screen.findViewById(R.id.polling_content_view_response_btn).performClick();
        long me = AppManager.getInstance().getMyUserCode();
        await(() -> server.pollAnswer(me) != null);
        // a single-choice poll: the second choice replaced the first
        assertArrayEquals(new byte[]{0, 1, 0, 0, 0, 0, 0}, server.pollAnswer(me));
        assertEquals(1, server.messages().stream().filter(m -> m.mode == 10).count());
    }

    @Test
    public void theModeratorSeesTheMembersAnswersInThePollDetails() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        long alice = server.addMember(SESSION, "alice", "Alice");
        server.share(SESSION, alice, 3, "Lunch", server.pollFile(SESSION, "Lunch?", false, "Noodles", "Rice"));
        await(() -> screen.findViewById(R.id.polling_content_view_title) != null);
        server.pollAnswerFrom(SESSION, alice, false, true);
        LinearLayout options = screen.findViewById(R.id.polling_content_view_item_list);
        TextView rice = options.getChildAt(1).findViewById(R.id.polling_content_view_item_result);
        await(() -> "100%".equals(rice.getText().toString()));
        assertEquals("100%", rice.getText().toString());

        screen.findViewById(R.id.polling_content_view_detail_btn).performClick();
        PollDetailDialog details = (PollDetailDialog) ShadowDialog.getLatestDialog();
        ListView rows = details.findViewById(R.id.polling_detail_view_list);
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Alice(alice)", ((TextView) row.findViewById(R.id.polling_detail_view_user_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.polling_detail_view_item_1)).getText().toString());
        assertEquals("O", ((TextView) row.findViewById(R.id.polling_detail_view_item_2)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.polling_detail_view_item_3).getVisibility());
    }

    @Test
    public void theModeratorEndsAndRestartsAMembersPoll() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        long alice = server.addMember(SESSION, "alice", "Alice");
        server.share(SESSION, alice, 3, "Lunch", server.pollFile(SESSION, "Lunch?", false, "Noodles", "Rice"));
        await(() -> screen.findViewById(R.id.polling_content_view_title) != null);
        server.pollAnswerFrom(SESSION, alice, false, true);
        TextView rice = ((LinearLayout) screen.findViewById(R.id.polling_content_view_item_list)).getChildAt(1)
                .findViewById(R.id.polling_content_view_item_result);
        await(() -> "100%".equals(rice.getText().toString()));

        View end = screen.findViewById(R.id.polling_content_view_end_btn);
        end.performClick();
        await(() -> server.messages().stream().anyMatch(m -> m.mode == 11));
        // everyone is told: a poll action (type 1), 3 closes, and the poll is no longer open
        assertArrayEquals(new byte[]{1, 3, 0}, server.messages().get(server.messages().size() - 1).args);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(end.isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.polling_content_view_response_btn).getVisibility());

        screen.findViewById(R.id.polling_content_view_retry_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.messages().stream().filter(m -> m.mode == 11).count() == 2);
        assertArrayEquals(new byte[]{1, 2, 1}, server.messages().get(server.messages().size() - 1).args);
        shadowOf(Looper.getMainLooper()).idle();
        // restarted: Alice's answer is gone and the poll is open again
        assertEquals("", rice.getText().toString());
        assertTrue(end.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.polling_content_view_response_btn).getVisibility());
    }

    @Test
    public void theModeratorGrantsAMembersRequestToDraw() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        long alice = server.addMember(SESSION, "alice", "Alice");
        await(() -> AppManager.getInstance().getUserCount() == 1);
        server.permissionRequestFrom(SESSION, alice, 4);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstCallPermission) != null);
        ListView requests = ShadowDialog.getLatestDialog().findViewById(R.id.lstCallPermission);
        assertEquals(List.of("Alice"), texts(requests, R.id.txtCallPermissionRequestUser));
        requests.getAdapter().getView(0, null, requests).findViewById(R.id.btnCallPermissionAccept).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.messages().stream().anyMatch(m -> m.mode == 24));
        // everyone is told that Alice may draw now
        byte[] grant = server.messages().stream().filter(m -> m.mode == 24).findFirst().get().args;
        assertEquals(alice, ByteBuffer.wrap(grant).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL);
        assertEquals(1, grant[4]);
        assertTrue(AppManager.getInstance().getPermissions().isEmpty());
    }

    /** A PNG of noise (so that it stays larger than its pixels when compressed). */
    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(7);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Has the member share an image file, and waits until it shows. */
    private long shareImage(MeetingActivity screen, long member, byte[] file) throws Exception {
        long content = server.share(SESSION, member, 4, "photo.png", file);
        await(() -> shownContent(screen) instanceof DrawingContentView
                && ((DrawingContentView) shownContent(screen)).getContentBitmapSize() != null);
        return content;
    }

    /** The titles in the screen's document list, once it lists any. */
    private static List<String> listedDocuments(MeetingActivity screen) throws InterruptedException {
        ListView docs = screen.findViewById(R.id.main_doclist);
        await(() -> docs.getAdapter() != null && docs.getAdapter().getCount() > 0);
        return texts(docs, R.id.main_doc_list_item_title);
    }

    @Test
    public void anImageAnotherMemberSharesIsDownloadedAndShown() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        shareImage(screen, alice, png(64, 48));
        assertEquals(new Point(64, 48), ((DrawingContentView) shownContent(screen)).getContentBitmapSize());
        assertTrue(listedDocuments(screen).contains("photo.png"));
    }

    @Test
    public void anImageEncryptedWithTheSessionKeyIsDecryptedAndShown() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        byte[] image = png(120, 90);
        assertTrue(image.length > 10 * 1024); // past the encrypted first block
        shareImage(screen, alice, server.encryptedFile(SESSION, image));
        assertEquals(new Point(120, 90), ((DrawingContentView) shownContent(screen)).getContentBitmapSize());
    }

    @Test
    public void aDocumentSharedBeforeJoiningIsDownloadedAndListed() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        server.share(SESSION, alice, 7, "Plan.pdf", new byte[20000]);
        MeetingActivity screen = join();
        assertTrue(listedDocuments(screen).contains("Plan.pdf"));
    }

    @Test
    public void aMarkAnotherMemberPutsOnTheSharedImageShows() throws Exception {
        long alice = server.addMember(SESSION, "alice", "Alice");
        MeetingActivity screen = join();
        long content = shareImage(screen, alice, png(64, 48));
        DrawObject mark = DrawItemFactory.createNew(6, 0xFF0000, 1, false);
        mark.setStartPoint(new Point(20, 10));
        server.drawFrom(SESSION, alice, content, Arrays.copyOf(mark.toPacket().getBuffer(), mark.toPacket().getWriteIndex()));
        DrawingContentView board = (DrawingContentView) shownContent(screen);
        await(() -> board.handAnnotations.containsKey(alice));
        assertEquals(new Point(20, 10), board.handAnnotations.get(alice).getStartPoint());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingOnASharedImageThatDidNotLoadSendsNothing() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        long alice = server.addMember(SESSION, "alice", "Alice");
        server.share(SESSION, alice, 4, "photo.png", new byte[]{1, 2, 3});
        await(() -> shownContent(screen) instanceof DrawingContentView);
        ViewGroup layer = screen.findViewById(R.id.content_view_layer);
        doubleTap(screen, layer);
        stroke(screen, layer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        assertFalse(server.messages().stream().anyMatch(m -> m.mode == 6));
    }

    /** The settings (commands 5 and 7) the server passed on, with what follows their session and sender. */
    private List<byte[]> settingsSent(int command, int mode) {
        List<byte[]> sent = new ArrayList<>();
        for (MeetingStandInServer.Message m : server.messages()) {
            if (m.command == command && m.mode == mode) {
                sent.add(m.args);
            }
        }
        return sent;
    }

    @Test
    public void showingWhoSpeaksIsAppliedFromTheServerAndStaysOn() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        server.addMember(SESSION, "bob", "Bob");
        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_setting));
        Switch vas = screen.findViewById(R.id.switch_setting_vas);
        UserTouch.tap(vas);
        await(() -> AppManager.getInstance().sessionInfo.vasEnabled);
        // the server passed it on to the whole meeting, and the sender applied it from there
        assertEquals(1, settingsSent(5, 8).size());
        assertArrayEquals(new byte[]{1}, settingsSent(5, 8).get(0));
        UserTouch.tap(screen.findViewById(R.id.btn_setting_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_setting));
        assertTrue(vas.isChecked());
    }

    /** Opens a spinner's list and picks the row that reads the number. */
    private static void choose(Spinner spinner, String number) {
        UserTouch.tap(spinner);
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (number.equals(((TextView) row).getText().toString())) {
                assertTrue(row.isShown() && row.getHeight() > 0);
                rows.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(number + " is not offered");
    }

    /** Drags the bar's thumb along its track to a share of its length, as a finger does. */
    private static void drag(SeekBar bar, float share) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = at[1] + bar.getHeight() / 2f;
        View window = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        float[] xs = {0.1f, 0.3f, share, share};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            float x = at[0] + bar.getPaddingLeft() + track * xs[i];
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, actions[i], x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theVideosShownAndTheirQualityChosenAreAppliedFromTheServer() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_setting));
        UserTouch.tap(screen.findViewById(R.id.btn_setting_into_max_video_number));
        Spinner doc = screen.findViewById(R.id.spinner_setting_max_video_number_doc);
        Spinner video = screen.findViewById(R.id.spinner_setting_max_video_number_video);
        choose(doc, "3");
        choose(video, "9");
        drag(screen.findViewById(R.id.seekbar_setting_resolution), 0.6f);
        TextView quality = screen.findViewById(R.id.text_setting_resolution);
        assertEquals("80%", quality.getText().toString());
        UserTouch.tap(screen.findViewById(R.id.btn_setting_max_video_number_back));
        AppManager.SessionInfo session = AppManager.getInstance().sessionInfo;
        await(() -> session.videoQuality == 80);
        assertArrayEquals(new int[]{3, 9, 80}, new int[]{session.maxVideoNumDoc, session.maxVideoNumVideo, session.videoQuality});
        // layout 0, then the three values
        assertArrayEquals(new byte[]{0, 3, 9, 80}, settingsSent(7, -92).get(0));

        UserTouch.tap(screen.findViewById(R.id.btn_setting_into_max_video_number));
        assertEquals("3", doc.getSelectedItem().toString());
        assertEquals("9", video.getSelectedItem().toString());
        assertEquals("80%", quality.getText().toString());
    }

    /** A quick vertical swipe of a finger down the middle of the screen. */
    private static void flingDown(MeetingActivity screen) {
        View window = screen.getWindow().getDecorView();
        float x = window.getWidth() / 2f;
        float y = window.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, actions[i], x + 8 * i, y + 80 * i, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVerticalFlingChangesTheVideoLayoutForEveryone() throws Exception {
        MeetingActivity screen = join();
        await(() -> AppManager.getInstance().hasShareControl(0L));
        flingDown(screen);
        await(() -> AppManager.getInstance().sessionInfo.videoLayout == 1);
        assertEquals(1, AppManager.getInstance().sessionInfo.videoLayout);
        assertArrayEquals(new byte[]{1}, settingsSent(7, -94).get(0));
    }

    @Test
    public void withoutControlTheSettingsCannotBeChangedAndNothingIsSent() throws Exception {
        server.addMember(SESSION, "bob", "Bob");
        MeetingActivity screen = join();
        UserTouch.tap(screen.findViewById(R.id.btn_toolbar_setting));
        Switch vas = screen.findViewById(R.id.switch_setting_vas);
        assertFalse(vas.isEnabled());
        UserTouch.tap(vas);
        UserTouch.tap(screen.findViewById(R.id.btn_setting_into_max_video_number));
        assertEquals(View.GONE, screen.findViewById(R.id.right_menu_setting_max_video_number_layout).getVisibility());
        UserTouch.tap(screen.findViewById(R.id.btn_setting_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        flingDown(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(vas.isChecked());
        assertTrue(settingsSent(5, 8).isEmpty() && settingsSent(7, -94).isEmpty());
    }

    private static void touch(MeetingActivity screen, int action, float x, float y, long at) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down + at, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
