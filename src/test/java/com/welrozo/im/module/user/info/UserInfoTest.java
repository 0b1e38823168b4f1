package com.welrozo.im.module.user.info;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.user.info.edit.EditUserInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.communication.course.hook.bridge.im.IMRemoteServiceBinderHandler;
import com.welrozo.im.start.StandInServers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My profile shows my info, a new nickname is kept by the server, a chosen avatar is uploaded and shown. */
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

    @Test
    public void nicknameEditWithTheImProcessGoneShowsItFailed() {
        UserInfoActivity info = loggedIn(newPhone(), UserInfoActivity.class);
        nickname(info);
        // the request gets no reqId
        IMRemoteServiceBinderHandler.getInstance().setRemoteRequestService(null);
        EditUserInfoActivity editor = editNickname(info, "Bob");
        String failed = editor.getString(R.string.modifygroupimagefragment_modify_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /**
     * The picture the avatar chooser hands back (its camera, album and crop are the device's) goes to the file
     * server; decoded with the native graphics the start runs the program with, which need java.io opened.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenAvatarIsUploadedAndShown() throws Exception {
        try (StandInServers servers = StandInServers.start(false)) {
            // the client starts with this test's application, which keeps the settings the login fetches
            ChatTestSupport.restartClient();
            UserInfoActivity info = loggedIn(newPhone(), UserInfoActivity.class);
            await(() -> UCSConfig.getFaceImageUrl().isEmpty() ? null : true);
            File picture = new File(info.getCacheDir(), "chosen.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            info.findViewById(R.id.userinfo_layout_face).performClick();
            Intent choose = shadowOf(info).getNextStartedActivityForResult().intent;
            shadowOf(info).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("select_result", picture.getPath()));

            String done = info.getString(R.string.modifygroupimagefragment_modify_success);
            await(() -> done.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            // the profile, opened again, shows the avatar the file server serves
            Robolectric.buildActivity(UserInfoActivity.class).setup();
            String avatar = await(() -> UCSChat.getUserInfoEntity() == null ? null : UCSChat.getUserInfoEntity().getAvatar());
            assertArrayEquals(servers.files.getFiles().get(0).data, ChatTestSupport.download(avatar));
        }
    }
}
