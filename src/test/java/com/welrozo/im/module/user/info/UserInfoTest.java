package com.welrozo.im.module.user.info;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.user.info.edit.EditUserInfoActivity;
import com.sun.net.httpserver.HttpServer;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 8: my profile shows my info, a new nickname is kept by the server, a chosen avatar is uploaded. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class UserInfoTest {

    private static TextView nickname(UserInfoActivity info) {
        TextView name = info.findViewById(R.id.userinfo_text_nickname);
        return await(() -> name.getText().length() > 0 ? name : null);
    }

    private Intent edit;

    /** Opens the nickname editor from the profile and types name into it. */
    private EditUserInfoActivity editNickname(UserInfoActivity info, String name) {
        info.findViewById(R.id.userinfo_layout_nickname).performClick();
        edit = shadowOf(info).getNextStartedActivityForResult().intent;
        EditUserInfoActivity editor = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.mETValue)).setText(name);
        editor.findViewById(R.id.header_right1).performClick();
        return editor;
    }

    @Test
    public void newNicknameIsShownAndKept() {
        UserInfoActivity info = loggedIn(newPhone(), UserInfoActivity.class);
        assertEquals("Alice", nickname(info).getText().toString());

        EditUserInfoActivity editor = editNickname(info, "Bob");
        await(() -> editor.isFinishing() ? true : null);
        ShadowActivity shadowEditor = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadowEditor.getResultCode());
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowEditor.getResultIntent());
        assertEquals("Bob", nickname(info).getText().toString());

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Bob", await(() -> "Bob".contentEquals(nickname(again).getText()) ? "Bob" : null));
    }

    @Test
    public void nicknameOverTwentyCharactersIsRefused() {
        UserInfoActivity info = loggedIn(newPhone(), UserInfoActivity.class);
        nickname(info);
        EditUserInfoActivity editor = editNickname(info, "abcdefghijklmnopqrstu");
        assertEquals(editor.getString(R.string.limit_max_twenty_character), ShadowToast.getTextOfLatestToast());
    }

    /** The picture the avatar chooser hands back (its camera, album and crop are the device's) goes to the file server. */
    @Test
    public void chosenAvatarIsUploadedAndSet() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        files.createContext("/face", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read(new byte[8192]) != -1) {
                    // the uploaded picture
                }
            }
            byte[] reply = (base + "/face/avatar.png").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        files.start();
        try {
            UserInfoActivity info = loggedIn(newPhone(), UserInfoActivity.class);
            UCSConfig.getConfigSharedPreferencesManager().setString(info, "mb_upload_face_url", base + "/face");
            File picture = new File(info.getCacheDir(), "chosen.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            info.findViewById(R.id.userinfo_layout_face).performClick();
            Intent choose = shadowOf(info).getNextStartedActivityForResult().intent;
            shadowOf(info).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("select_result", picture.getPath()));

            String done = info.getString(R.string.modifygroupimagefragment_modify_success);
            await(() -> done.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        } finally {
            files.stop(0);
        }
    }
}
