package com.welrozo.im.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：监听媒体库新增的图片，文件路径带有截屏关键字且刚刚生成的即为截屏。
 */
public class ScreenShotListenManager {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    /** 只认开始监听之后、且 10 秒内生成的图片 */
    private static final long MAX_AGE_MILLIS = 10 * 1000;

    private final Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;
    private long mStartListenTime;

    private ScreenShotListenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        if (mObserver != null) return;
        mStartListenTime = System.currentTimeMillis();
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                handleMediaChange();
            }
        };
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver == null) return;
        mContext.getContentResolver().unregisterContentObserver(mObserver);
        mObserver = null;
    }

    private void handleMediaChange() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            long addedMillis = cursor.getLong(1) * 1000;
            if (isScreenShot(path, addedMillis) && mListener != null) {
                mListener.onShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScreenShot(String path, long addedMillis) {
        if (path == null || addedMillis < mStartListenTime - 1000
                || Math.abs(System.currentTimeMillis() - addedMillis) > MAX_AGE_MILLIS) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) return true;
        }
        return false;
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
