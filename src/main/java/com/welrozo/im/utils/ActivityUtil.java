/*
 * Static helpers for the chat screens: they open the whiteboard, the image viewer and the browser,
 * and they finish a picker screen with RESULT_OK plus extras. Most of them first ask
 * CommonUtil.isFastDoubleClick and return silently when it reports a repeated tap, so a call can
 * do nothing at all. The result helpers pair with launches made through startActivityForResult.
 * The whiteboard returns its path under "canvas_filepath". The file pickers return "filepaths"
 * and, in the three-argument form, also "filenames". Each result helper finishes the activity
 * after setting the result.
 */
package com.welrozo.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.chat.WhiteBoardActivity;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.bean.CollectImageInfo;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {

    /**
     * 去涂鸦界面activity
     */
    public static void toScrawlActivity(Activity activity, int requestCode) {
        // A repeated tap returns early, so only one whiteboard opens, and a null activity is
        // ignored rather than throwing.
        if (CommonUtil.isFastDoubleClick())
            return;
        if (null == activity)
            return;
        Intent intent = new Intent(activity, WhiteBoardActivity.class);
        // The whiteboard answers through scrawlActivitySetResult, so the caller's onActivityResult
        // gets this requestCode with the path under "canvas_filepath".
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 查看原图
     * @param context
     * @param messageList
     * @param picPath
     */
    public static void startImageViewPagerActivity(Context context, List<ChatMessage> messageList, String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            SDToastUtils.showShortToast(R.string.invalid_picture);
        }
        // Every message is offered to ChatFileUtil, which decides which ones add an image entry;
        // the full list and the chosen path are then handed to the viewer together.
        ArrayList<CollectImageInfo> collectableImageList = new ArrayList<>();
        for (ChatMessage msg : messageList) {
            ChatFileUtil.addChatImageURL(msg, collectableImageList);
        }

        ImageViewPagerActivity.startThisActivityFromChat(context, collectableImageList, picPath);
    }

    /**
     * 文件目录选择界面， 向回传递数据
     *
     * @param activity
     * @param filepaths
     */
    public static void fileCatalogActivitySetResult(Activity activity, String[] filepaths) {
        // Unlike the three-argument form, this one has no double-click guard. A null filepaths
        // still ends with RESULT_OK and an Intent without the extra, so the receiver must allow
        // for a missing "filepaths".
        Intent intent = new Intent();
        if (filepaths != null) {
            intent.putExtra("filepaths", filepaths);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 文件选择界面，返回选中的文件
     *
     * @param activity
     * @param filepaths
     * @param name
     */
    public static void fileCatalogActivitySetResult(Activity activity, String[] filepaths, String[] name) {
        // When the guard reports a fast tap, the screen neither sets a result nor finishes. Names
        // are stored only together with non-null paths, so "filenames" is absent whenever
        // "filepaths" is.
        if (CommonUtil.isFastDoubleClick())
            return;
        Intent intent = new Intent();
        if (filepaths != null) {
            intent.putExtra("filepaths", filepaths);
            intent.putExtra("filenames", name);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 打开web浏览
     *
     * @param context
     * @param url
     * @param isOpenJs
     */
    public static void toWebViewActivity(Context context, String url, boolean isOpenJs) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        // A null context or an empty or null URL is dropped silently.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        // The browser is started with the URL and an empty string as its third argument.
        BrowserActivity.startThisActivity(context, url, "");
    }

    /**
     * 打开web浏览
     *
     * @param context
     * @param url
     */
    public static void toWebViewActivity(Context context, String url) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        // Delegates with true as the third argument after its own guard check.
        toWebViewActivity(context, url, true);
    }

    /**
     * 涂鸦界面，回传路径
     */
    public static void scrawlActivitySetResult(Activity activity, String filePath) {
        if (CommonUtil.isFastDoubleClick())
            return;
        Intent intent = new Intent();
        // The path is stored even when it is null, and the result is still RESULT_OK.
        intent.putExtra("canvas_filepath", filePath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
