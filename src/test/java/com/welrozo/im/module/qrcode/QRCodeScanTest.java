package com.welrozo.im.module.qrcode;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.brameto.base.glide.textloader.TextDrawableUtil;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * My QR code, and what a scanned code opens. The camera is a device: the scan screen reads
 * pictures chosen from the album.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class QRCodeScanTest {

    /** The screen the scan screen opens for what it read. */
    private static Intent opened(CaptureActivity capture) {
        return await(() -> shadowOf(capture).getNextStartedActivity());
    }

    /** The scan screen, handed picture as the album (another app of the device) hands the chosen one back. */
    private static CaptureActivity chosenFromTheAlbum(File picture) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        UserTouch.tap(capture.findViewById(R.id.mTVAlbum));
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        return capture;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCodeSavedToTheAlbumAndScannedFromItOpensMyProfile() {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs(); // the album's folder, as on a phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MyQRCodeActivity mine = loggedIn(newPhone(), MyQRCodeActivity.class);
        ImageView code = mine.findViewById(R.id.mQRCode);
        await(() -> code.getDrawable() instanceof BitmapDrawable ? code : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        UserTouch.tap(mine.findViewById(R.id.mLLSave));
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);

        assertEquals(UserInfoActivity.class.getName(), opened(chosenFromTheAlbum(saved[0])).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureWithoutACodeIsSaidToHaveNone() throws IOException {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity capture = chosenFromTheAlbum(picture);
        String none = capture.getString(R.string.scan_failed_app);
        await(() -> none.equals(ShadowToast.getTextOfLatestToast()) ? none : null);
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeThatReadsOnlyAtAnotherSizeIsRead() throws IOException {
        loggedIn(newPhone(), MyQRCodeActivity.class);
        // a code, 160 px on a picture of 320 x 275, that the reader can't read at this size but can at others
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (InputStream in = getClass().getResourceAsStream("code-read-at-other-sizes.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent result = opened(chosenFromTheAlbum(picture));
        assertEquals("cityserviceea574b18d0778269459e5fdd4fe84a98", result.getStringExtra("content"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myNameWithoutAPictureShowsAsALetterAvatar() {
        MyQRCodeActivity mine = loggedIn(newPhone(), MyQRCodeActivity.class);
        ImageView avatar = mine.findViewById(R.id.mIVAvatar);
        Bitmap shown = await(() -> avatar.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) avatar.getDrawable()).getBitmap() : null);
        // a circle in the colour of the name, the name's last letters in its middle
        assertEquals(TextDrawableUtil.getRoundColor("Alice"), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 8));
    }

    @Test
    public void textThatIsNoCodeOfTheServerIsShown() {
        loggedIn(newPhone(), MyQRCodeActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.handleResult("hello");
        Intent result = opened(capture);
        assertEquals(ScanQRCodeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("hello", result.getStringExtra("content"));
    }
}
