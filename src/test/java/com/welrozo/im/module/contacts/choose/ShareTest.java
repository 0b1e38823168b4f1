package com.welrozo.im.module.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.contacts.dialog.SendLinkMsgDialog;
import com.welrozo.im.module.contacts.dialog.SendMsgDialog;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sharing: text another app shares (ACTION_SEND) opens ChooseToShareActivity, which hands it
 * to the chooser; the friend picked there gets it as a link message read from the shared page. A file
 * from the app's own data is not shared.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class ShareTest {

    @Test
    public void sharedLinkReachesThePickedFriend() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer", exchange -> {
            byte[] page = "<html><head><title>Spring offer</title></head><body><p>Two for one</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            int bob = annWithFriendBob();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/offer";
            ChooseToForwardActivity choose = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "look: " + url));
            CreateGroupTest.pickFriend(choose, 1, bob);

            ContactsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendLinkMsgDialog
                    && ((SendLinkMsgDialog) ShadowDialog.getLatestDialog()).getLinkMessage() != null);
            ShadowDialog.getLatestDialog().findViewById(com.brameto.dialog.R.id.nifty_button2).performClick();
            List<MessageItem> inbox = ChatTestSupport.inbox(bob);
            ContactsTestSupport.waitFor(() -> inbox.size() == 1);
            MessageLink link = (MessageLink) inbox.get(0).getContent();
            assertEquals(url, link.getLinkUrl());
            assertEquals("Spring offer", link.getTitle());
            ContactsTestSupport.waitFor(choose::isFinishing);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theAppsOwnFilesAreNotShared() throws Exception {
        int bob = annWithFriendBob();
        File own = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "shared_prefs/account.xml");
        ChooseToForwardActivity choose = share(new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(own)));
        CreateGroupTest.pickFriend(choose, 1, bob);
        assertTrue(choose.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SendMsgDialog);
        assertTrue(ChatTestSupport.inbox(bob).isEmpty());
    }

    /** Ann, logged in as from the login screen, with her friend Bob; returns Bob's number. */
    private static int annWithFriendBob() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Ann");
        int bob = ContactsTestSupport.register(b, "Bob");
        Activity list = ContactsTestSupport.befriend(b, a, ann);
        int[] code = {0};
        new AccountInterface().loginWithAccountPwd(null, list, a, "secret1", (got, error, entity) -> code[0] = got);
        ContactsTestSupport.waitFor(() -> code[0] != 0);
        ContactsTestSupport.waitFor(UCSChat::isLogin);
        return bob;
    }

    /**
     * Another app's share (send), resolved through the manifest, opening ChooseToShareActivity; returns the chooser
     * it hands on to.
     */
    private static ChooseToForwardActivity share(Intent send) {
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(send.setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0).activityInfo;
        send.setClassName(target.packageName, target.name);
        ChooseToShareActivity share = Robolectric.buildActivity(ChooseToShareActivity.class, send).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ChooseToForwardActivity.class,
                ContactsTestSupport.started(share, ChooseToForwardActivity.class)).setup().get();
    }
}
