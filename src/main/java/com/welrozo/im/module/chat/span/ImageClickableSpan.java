/*
 * Shows a remote chat image inline in text as a clickable span, drawn at the fixed width and
 * height given at construction. A default picture is shown first while Glide loads the url. When
 * the bitmap or animated GIF arrives, setDrawable swaps it into the ImageSpan fields by
 * reflection, clears the cached reference and calls the load-complete listener. GIF frames run
 * through a Drawable.Callback that posts frame runnables on the main looper and reports each
 * invalidation through the same listener. Clicks hand the url to the click listener.
 */
package com.welrozo.im.module.chat.span;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import cn.brameto.activity.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrozo.im.utils.glide.RequestOAppUtils;

import java.lang.reflect.Field;

public class ImageClickableSpan extends ClickableImageSpan {

    private Context mContext;
    private String url;
    private ImageClickListener mImageClickListener;
    /**
     * Width and height in pixels, used for every drawable's bounds, as the Glide decode size and
     * as the line metrics in getSize.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Called after each image swap and on each GIF frame invalidation; it is the only path by
     * which a new image or frame is reported outward.
     */
    private ImageLoadCompleteListener mImageLoadCompleteListener;
    /**
     * Bound to the main looper, so GIF frame runnables run on the UI thread whatever thread
     * scheduled them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Drawable.Callback mFrameCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            // A GIF calls this for each new frame; it is forwarded to the completion listener, and
            // does nothing when none was given.
            if (mImageLoadCompleteListener != null) {
                mImageLoadCompleteListener.onComplete();
            }
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            // The drawable is the token, so unscheduleDrawable removes only that drawable's
            // pending frames; when is an uptimeMillis time supplied by the drawable.
            mHandler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            mHandler.removeCallbacks(what, who);
        }
    };

    public ImageClickableSpan(Context context, String url, int w, int h, ImageClickListener imageClickListener, ImageLoadCompleteListener imageLoadCompleteListener) {
        // The default picture is ImageSpan's drawable until an image loads; baseline alignment is
        // fixed here.
        super(context.getResources().getDrawable(R.drawable.icon_chat_image_default), DynamicDrawableSpan.ALIGN_BASELINE);

        this.mContext = context;
        this.url = url;
        this.mWidth = w;
        this.mHeight = h;
        this.mImageClickListener = imageClickListener;
        this.mImageLoadCompleteListener = imageLoadCompleteListener;

        // getDrawable is the override, so this line already starts the Glide request; with a
        // non-empty url it returns super.getDrawable(), the placeholder, which gets the target
        // bounds.
        getDrawable().setBounds(0, 0, mWidth, mHeight);
    }

    @Override
    public Drawable getDrawable() {

        // An empty url never loads: a new failure picture is returned on each call and is not
        // stored in the span.
        if (TextUtils.isEmpty(url)) {
            return mContext.getResources().getDrawable(R.drawable.pic_fail_layer);
        }

        // Each call issues a fresh asynchronous request; the value returned below is whatever the
        // span holds now, which is the placeholder until a result has been set.
        RequestOptions requestOptions = RequestOAppUtils.getROChatImage()
                .override(mWidth, mHeight);

        // Only the end of the url is checked, ignoring case, so "a.GIF" loads as an animation
        // while "a.gif?x=1" goes through asDrawable.
        if (url.toLowerCase().endsWith(".gif")) {
            Glide.with(mContext).asGif()
                    .load(url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            setDrawable(resource);
                            // A GifDrawable stays on its first frame until started; the frame
                            // callback attached in setDrawable then schedules the frames that
                            // follow.
                            resource.start();
                        }
                    });
        } else {
            Glide.with(mContext).asDrawable()
                    .load(url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            setDrawable(resource);
                        }
                    });
        }

        return super.getDrawable();
    }

    public void setDrawable(Drawable drawable) {
        // The new image gets the same bounds as the placeholder, so its drawn size matches what
        // getSize reported.
        drawable.setBounds(0, 0, mWidth, mHeight);
        try {
            // 利用反射返回ImageSpan的mDrawable这个变量，这个变量指向的就是图片
            final Field fieldX = ImageSpan.class.getDeclaredField("mDrawable");
            fieldX.setAccessible(true);

            fieldX.set(this, null);

            fieldX.set(this, drawable);

            // DynamicDrawableSpan caches the drawable in a weak reference; clearing it makes the
            // next draw call getDrawable again instead of painting the old placeholder.
            final Field fieldY = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
            fieldY.setAccessible(true);
            fieldY.set(this, null);

            if (mImageLoadCompleteListener != null) {
                mImageLoadCompleteListener.onComplete();
            }

            // An animated GIF asks for each new frame through its callback, which redraws the text
            // through the completion listener.
            drawable.setCallback(mFrameCallback);
        } catch (IllegalAccessException e) {
            // If either field cannot be found or set, the error is only printed: the image is not
            // swapped, the listener is not called and no frame callback is attached.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按图片高度调整行的字体度量
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetrics pfm = paint.getFontMetrics();

            // top lies at or above ascent, so this is zero or negative: the extra room the font
            // keeps above its ascent.
            float fontHeight = (pfm.top - pfm.ascent);

            // Non-baseline alignment puts the image bottom at the font's descent. Example: descent
            // 7, mHeight 200, top -30 and ascent -28 give ascent -193 and top -195.
            if (mVerticalAlignment != ALIGN_BASELINE) {
                float newfontAscent = pfm.descent - mHeight;

                float newfontTop = newfontAscent + fontHeight;

                fm.ascent = (int) newfontAscent;
                fm.top = (int) newfontTop;

            } else {
                // Baseline alignment puts the image bottom on the baseline, so ascent becomes
                // -mHeight; with mHeight 200 and the same font, ascent is -200 and top -202.
                // Descent and bottom keep the text's values.
                int fontAscent = -mHeight;
                int fontTop = (int) (fontAscent + fontHeight);

                fm.ascent = fontAscent;
                fm.top    = fontTop;
            }
        }

        // The image width is the span's advance; fm is null when only the width is asked for.
        return mWidth;
    }


    @Override
    public void onClick(View widget) {
        // A click with no listener does nothing; the listener receives the url, not the drawable.
        if (mImageClickListener != null) {
            mImageClickListener.onClick(url);
        }
    }

    /**
     * 代表图片被点击事件
     */
    public interface ImageClickListener {
        void onClick(String url);
    }

    /**
     * 图片加载完成回调
     */
    public interface ImageLoadCompleteListener {
        void onComplete();
    }
}
