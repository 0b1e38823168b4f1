package com.welrozo.im.module.qrcode;

import static com.welrozo.im.module.account.AccountScreens.await;
import static com.welrozo.im.module.account.AccountScreens.loggedIn;
import static com.welrozo.im.module.contacts.ContactsTestSupport.newPhone;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.brameto.base.glide.textloader.TextDrawableUtil;
import com.uuzuche.lib_zxing.QRCodeDecodeUtil;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8: my QR code, and what a scanned code opens. The camera is a device: the scan screen is
 * handed what it read from a picture, as its album path does.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class QRCodeScanTest {

    /** The screen the scan screen opens for what it read. */
    private static Intent opened(CaptureActivity capture) {
        return await(() -> shadowOf(capture).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningMyCodeOpensMyProfile() {
        MyQRCodeActivity mine = loggedIn(newPhone(), MyQRCodeActivity.class);
        ImageView code = mine.findViewById(R.id.mQRCode);
        Bitmap shown = await(() -> code.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) code.getDrawable()).getBitmap() : null);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        QRCodeDecodeUtil.decodeQrCode(shown, capture::handleResult);
        assertEquals(UserInfoActivity.class.getName(), opened(capture).getComponent().getClassName());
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
