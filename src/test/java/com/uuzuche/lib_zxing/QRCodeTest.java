package com.uuzuche.lib_zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brameto.base.BaseApplication;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** A QR code made by CodeUtils is read back by QRCodeDecodeUtil. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void encodedTextDecodesBack() {
        Bitmap qr = CodeUtils.createImage("ucs://user?id=10086&name=测试", 400, 400, null);
        assertNotNull(qr);
        List<String> results = new ArrayList<>();
        QRCodeDecodeUtil.decodeQrCode(qr, results::add);
        assertEquals(1, results.size());
        assertEquals("ucs://user?id=10086&name=测试", results.get(0));
    }

    @Test
    public void imageWithoutCodeGivesNoResult() {
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        List<String> results = new ArrayList<>();
        QRCodeDecodeUtil.decodeQrCode(blank, results::add);
        assertTrue(results.isEmpty());
    }
}
