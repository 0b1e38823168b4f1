package com.brameto.base.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brameto.base.BaseApplication;
import com.brameto.base.glide.textloader.TextDrawableUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Letter avatars from a name, and the round transform. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAvatarTest {

    @Test
    public void nameGivesLetterAvatarInItsColor() {
        Bitmap avatar = TextDrawableUtil.createBitmap("Alice", "Alice");
        assertNotNull(avatar);
        // 48dp round avatar, filled with the colour picked from the name (the corner stays clear)
        assertEquals(TextDrawableUtil.dp2px(BaseApplication.getInstance(), 48), avatar.getWidth());
        assertEquals(TextDrawableUtil.getRoundColor("Alice"), avatar.getPixel(avatar.getWidth() / 2, 2));
        assertEquals(Color.TRANSPARENT, avatar.getPixel(0, 0));
        // nothing to draw for a blank name
        assertNull(TextDrawableUtil.createBitmap("  ", "  "));
    }

    @Test
    public void cropKeepsLastTwoCharactersOrTheBracketedNumber() {
        assertEquals("ce", TextDrawableUtil.crop("Alice"));
        assertEquals("5", TextDrawableUtil.crop("Alice(5)"));
        assertEquals("", TextDrawableUtil.crop(null));
    }

    @Test
    public void roundTransformClearsTheCorners() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap result = new GlideRoundTransform(10).transform(new BitmapPoolAdapter(), source, 100, 100);
        assertEquals(Color.TRANSPARENT, result.getPixel(0, 0));
        assertEquals(Color.RED, result.getPixel(50, 50));
    }
}
