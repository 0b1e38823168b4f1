/*
 * Static helpers that load images into an ImageView through Glide, optionally cropped to a circle
 * or to rounded corners. Most take a drawable shown while loading and on failure. Each loader does
 * nothing when the view is null. Int resource ids, and string sources that isInteger accepts, are
 * loaded with disk caching turned off, while other strings keep Glide's default caching. A contact
 * photo id is turned into a contacts content URI and routed through the plain string loader.
 */
package com.brameto.base.glide;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brameto.base.R;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;

/**
 * 图片加载框架封装接口
 */

public class GlideUtils {
    /**
     * Applies the caller's options, adding DiskCacheStrategy.NONE when the string parses as an
     * int.
     */
    public static void loadImage(ImageView imageView, String uri, RequestOptions requestOptions, String... requestListener) {
        if (imageView == null) {
            return;
        }
        if (isInteger(uri)) {
            Glide.with(imageView.getContext()).load(uri).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(uri).apply(requestOptions).into(imageView);
        }
    }

    public static void loadImage(ImageView imageView, String uri, int errorDrawableId) {
        if (imageView == null) {
            return;
        }
        // An empty or null uri loads the fallback drawable itself, rather than using it only as
        // placeholder and error image.
        if (TextUtils.isEmpty(uri)) {
            Glide.with(imageView.getContext()).load(errorDrawableId).into(imageView);
        } else {
            if (isInteger(uri)) {
                Glide.with(imageView).load(uri)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(errorDrawableId)
                                .error(errorDrawableId)).into(imageView);
            } else {
                Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(errorDrawableId).error(errorDrawableId)).into(imageView);
            }

        }
    }

    public static void loadImage(ImageView imageView, int uri, RequestOptions requestOptions) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(uri).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    public static void loadImage(ImageView imageView, String uri) {
        if (null == imageView) {
            return;
        }
        if (isInteger(uri)) {
            Glide.with(imageView.getContext()).load(uri).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(uri).into(imageView);
        }

    }

    public static void loadImage(ImageView imageView, int resId) {
        if (null == imageView) {
            return;
        }
        Glide.with(imageView.getContext()).load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    /**
     * raius is passed through SDSizeUtils.dp2px before building RoundedCorners. An empty or null
     * uri shows the fallback drawable without rounding.
     */
    public static void loadRoundImage(ImageView imageView, String uri, int raius, int errorDrawableId) {
        if (null == imageView) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            Glide.with(imageView.getContext()).load(errorDrawableId).into(imageView);
        } else {
            if (isInteger(uri)) {
                Glide.with(imageView).load(uri)
                        .apply(RequestOptions
                                .bitmapTransform(new RoundedCorners(SDSizeUtils.dp2px(raius)))
                                .placeholder(errorDrawableId)
                                .error(errorDrawableId)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            } else {
                Glide.with(imageView).load(uri).apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(SDSizeUtils.dp2px(raius)))
                        .placeholder(errorDrawableId)
                        .error(errorDrawableId)).into(imageView);
            }
        }

    }


    public static void loadCircleImage(ImageView imageView, String uri, int errorDrawableId) {
        if (null == imageView) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            Glide.with(imageView.getContext()).load(errorDrawableId).into(imageView);
        } else {
            if (isInteger(uri)) {
                Glide.with(imageView).load(uri)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(errorDrawableId)
                                .error(errorDrawableId)).into(imageView);
            } else {
                Glide.with(imageView).load(uri).apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(errorDrawableId)
                        .error(errorDrawableId)).into(imageView);
            }
        }

    }

    /**
     * Chooses caching by the type of resource. An Integer, or a String that parses as an int, is
     * loaded without disk cache. Any other String, and any other object including null, uses
     * default caching. Every branch applies a circle crop and sets no placeholder or error
     * drawable.
     */
    public static void loadCircleImage(ImageView imageView, Object resource) {
        if (null == imageView) {
            return;
        }
        if (resource instanceof Integer) {
            Glide.with(imageView).load(resource)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        } else if (resource instanceof String) {
            if (isInteger((String) resource)) {
                Glide.with(imageView).load(resource)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);

            } else {
                Glide.with(imageView).load(resource)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        ).into(imageView);

            }
        }
        else {
            Glide.with(imageView).load(resource)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                    ).into(imageView);
        }
    }

    /**
     * Returns true only for strings Integer.parseInt accepts, e.g. "42" or "-7". Null, "", "1.5"
     * and "3000000000" (beyond int range) all throw NumberFormatException and yield false.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Loads avatar with errorDrawableId as placeholder and error image, without the isInteger
     * caching check the other loaders use.
     */
    public static void loadNickNameImage(ImageView imageView, String avatar, int errorDrawableId, @ColorRes int colorgredient, @ColorRes int colortext) {
        if (null == imageView) {
            return;
        }
        Glide.with(imageView.getContext()).load(avatar).apply(new RequestOptions().placeholder(errorDrawableId).error(errorDrawableId)).into(imageView);
    }

    /**
     * Renders a 200 by 200 px square filled with the colorgredient color. It draws the last two
     * characters of the name, or of the common_user string when the name is empty, in colortext at
     * text size 80.
     */
    private static Bitmap string2Bitmap(Context context, String name, @ColorRes int colorgredient, @ColorRes int colortext) {
        String shortName = name;
        if (TextUtils.isEmpty(shortName)) {
            shortName = context.getResources().getString(R.string.common_user);
        }

        shortName = subName(shortName);


        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(colorgredient));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(80);
        paint.setColor(context.getResources().getColor(colortext));
        //坐标移到canvas正中间
        canvas.translate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);

        //水平方向
        canvas.drawLine(-canvas.getWidth() / 2F, 0F, canvas.getWidth() / 2f, 0F, paint);
        //垂直方向
        canvas.drawLine(0F, -canvas.getHeight() / 2F, 0F, canvas.getHeight() / 2f, paint);

        // Centers the text by shifting x left by half its measured width and placing the baseline
        // below the origin by half the magnitude of ascent plus descent. For example, ascent -74
        // and descent 20 give a baseline at y 27, so the glyphs sit vertically centered.
        canvas.drawText(
                shortName,
                -paint.measureText(shortName) / 2f,
                Math.abs(paint.ascent() + paint.descent()) / 2f,
                paint
        );
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Keeps the last two characters: "Alexander" becomes "er", while strings of length two or
     * less, such as "Li", come back unchanged. string2Bitmap replaces an empty name beforehand, so
     * value is non-null here.
     */
    private static String subName(String value) {
        if (value.length() <= 2) {
            return value;
        } else {
            return value.substring(value.length() - 2, value.length());
        }
    }


    /**
     * A photo id of 0 shows defaultImg. Otherwise the id is appended to the contacts content URI,
     * e.g. 42 gives that URI ending in /42. The URI string is loaded through loadImage(ImageView,
     * String), and since it does not parse as an int, it keeps default disk caching. Any exception
     * is printed and swallowed.
     */
    public static void displayPhoneContactHeadImage(final ImageView imageView, int defaultImg, long phoneContactPhotoId) {
        try {
            if (phoneContactPhotoId == 0) {
                loadImage(imageView,defaultImg);
                return;
            }

            Uri uri = null;
            uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, phoneContactPhotoId);

            if (uri != null) {
                String url = uri.toString();
                if (SDTextUtil.isEmpty(url)) {
                    loadImage(imageView,defaultImg);
                } else {
                    loadImage(imageView,url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
