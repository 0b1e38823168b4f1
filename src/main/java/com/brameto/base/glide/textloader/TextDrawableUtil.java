/*
 * Draws an avatar-like bitmap for a piece of text: crop picks one or two characters, getRoundColor
 * picks a background color from a fixed palette by summing the text's char codes, and a
 * TextDrawable builder draws it before drawableToBitmap rasterises the result. Builders and
 * palette are static and built once when the class loads, which calls
 * BaseApplication.getInstance(), so an application context must exist before first use. The bitmap
 * creators are static synchronized and so run one at a time.
 */
package com.brameto.base.glide.textloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.brameto.base.BaseApplication;

public class TextDrawableUtil {
    /**
     * Shared builder for the default round 48 dp drawable, used when no sizes are given.
     */
    protected static TextDrawable.IBuilder mDrawableBuilder;
    /**
     * Round 24 dp builder, used only by createSmallBitmap.
     */
    protected static TextDrawable.IBuilder mDrawableBuilderSmall;

    /**
     * Palette indexed by getRoundColor; its length sets the modulus of the color choice.
     */
    public static int[] colors;


    static {
        int width = dp2px(BaseApplication.getInstance(), 48);
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .width(width)
                .height(width)
                .endConfig()
                .round();

        int smallWidth = dp2px(BaseApplication.getInstance(), 24);
        mDrawableBuilderSmall = TextDrawable.builder()
                .beginConfig()
                .width(smallWidth)
                .height(smallWidth)
                .endConfig()
                .round();

        colors = new int[] {
                Color.rgb(162, 136, 128),
                Color.rgb(84, 202, 242),
                Color.rgb(251, 92, 97),
                Color.rgb(155, 138, 181),
                Color.rgb(101, 182, 203),
                Color.rgb(255, 146, 79),
                Color.rgb(251, 93, 139),
                Color.rgb(255, 140, 113),
                Color.rgb(90, 153, 239),
                Color.rgb(196, 202, 114),
                Color.rgb(119, 145, 156),
                Color.rgb(143, 133, 200),
                Color.rgb(248, 189, 75),
                Color.rgb(114, 191, 120),
                Color.rgb(91, 107, 218),
                Color.rgb(37, 194, 181)
        };
    }

    /**
     * Returns at most two characters: for "Alice" the last two, "ce"; for "Bob (A)" the tail "A)"
     * contains a closing bracket, so the two characters before the last are taken, "(A", and the
     * "(" dropped, giving "A". Null or blank input gives "".
     */
    public static String crop(String text) {
        String cropStr = "";
        if (text != null) {
            text = text.trim();
            if (text.length() == 1) {
                cropStr = text.substring(0, 1).trim();
            } else if ((text.length() >= 2)){
                cropStr = text.substring(text.length() - 2).trim();
                // Matches only a ")" at index 1 of the two-character tail; a ")" at index 0 is
                // kept.
                if (cropStr.indexOf(")") > 0) {
                    if (text.length() >= 3) {
                        cropStr = text.substring(text.length() - 3, text.length() -1).trim().replace("(", "");
                    } else {
                        cropStr = cropStr.replace(")", "");
                    }
                }
            }
        }
        return cropStr;
    }



    public static Bitmap createBitmap(String text, String fullText) {
        // Zero sizes select the shared 48 dp round builder in the four-argument form.
        return createBitmap(text, fullText, 0, 0);
    }

    public static Bitmap createGroupNeedBitmap(String uniqueKey, String fullText, int width, int border) {
        // The width and border arguments arrive in the six-argument form as count and index, with
        // both sizes zero.
        return createGroupNeedBitmap(uniqueKey, fullText, 0, 0, width, border);
    }

    public static synchronized Bitmap createGroupNeedBitmap(String uniqueKey, String fullText, int letterSize, int textSize, int count, int index) {
        String text = crop(fullText);
        int letterWidth = dp2px(BaseApplication.getInstance(), letterSize);
        int textWidth = dp2px(BaseApplication.getInstance(), textSize);
        TextDrawable.IBuilder builder = TextDrawable.builder().beginConfig()
                .count(count)
                .index(index)
                .endConfig()
                .rect();
        // Any non-zero size replaces the count/index builder with a square of letterWidth pixels
        // and a border of textWidth pixels.
        if (textWidth != 0 || letterWidth != 0) {
            builder = TextDrawable.builder()
                    .beginConfig()
                    .width(letterWidth)
                    .height(letterWidth)
                    .withBorder(textWidth)
                    .endConfig()
                    .rect();
        }
        if (!TextUtils.isEmpty(text)) {
            // The drawn text is uniqueKey, not the cropped text; the crop only decides whether to
            // draw, and the color comes from fullText. Empty crop returns null.
            return drawableToBitmap(builder.build(uniqueKey, getRoundColor(fullText)), letterWidth);
        }
        return null;
    }

    public static synchronized Bitmap createBitmap(String uniqueKey, String fullText, int letterSize, int textSize) {
        String text = crop(fullText);
        TextDrawable.IBuilder builder = mDrawableBuilder;
        int letterWidth = dp2px(BaseApplication.getInstance(), letterSize);
        int textWidth = dp2px(BaseApplication.getInstance(), textSize);
        if (textWidth != 0 || letterWidth != 0) {
            builder = TextDrawable.builder()
                    .beginConfig()
                    .width(letterWidth)
                    .height(letterWidth)
                    .withBorder(textWidth)
                    .endConfig()
                    .roundRect(letterWidth);
        }
        if (!TextUtils.isEmpty(text)) {
            return drawableToBitmap(builder.build(uniqueKey, getRoundColor(fullText)), letterWidth);
        }
        return null;
    }

    public static Bitmap createSmallBitmap(String fullText) {
        String text = crop(fullText);
        // Unlike the other creators there is no empty check, so a blank text still yields a
        // colored bitmap.
        TextDrawable textDrawable = mDrawableBuilderSmall.build(text, getRoundColor(fullText));
        return drawableToBitmap(textDrawable, 0);
    }

    public static synchronized Bitmap drawableToBitmap(Drawable drawable, int letterWidth) {
        // Zero falls back to 48, which is converted as dp below only when the drawable reports no
        // intrinsic size.
        if (letterWidth == 0) letterWidth = 48;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = dp2px(BaseApplication.getInstance(), letterWidth);
            height = width;
        }
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static int dp2px(Context context, int dp) {
        // Multiplies by the display density and truncates, e.g. 48 dp at density 2.0 gives 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static int getRoundColor(String text) {
        int position = 0;
        if (text != null && text.length() > 0) {
            // For "ab" the sum is 97 + 98 = 195 and 195 % 16 = 3, so colors[3] is used; null or
            // empty text uses colors[0].
            position = string2Unicode2Int(text.toString()) % colors.length;
        }
        return colors[position];
    }

    private static int string2Unicode2Int(String string) {
        int unicode = 0;
        for (int i = 0; i < string.length(); i++) {
            char chars = string.charAt(i);
            String u16 = Integer.toHexString(chars);
            // Formatting the char as hex and parsing it back yields the char's own code, so the
            // loop sums char values.
            unicode = unicode + Integer.parseInt(u16, 16);
        }
        return unicode;
    }



}
