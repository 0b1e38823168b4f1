// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no Umeng service is here. The share board
// is a plain list dialog of the app's own buttons, each labelled by the string resource its show word names
// (the word itself when there is none); tapping one hands it to the board listener, which does the sharing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;

import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity mActivity;
    private final List<SnsPlatform> mPlatforms = new ArrayList<>();
    private String mText;
    private ShareBoardlistener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        mPlatforms.add(platform);
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[mPlatforms.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = mPlatforms.get(i).mShowWord;
            int id = mActivity.getResources().getIdentifier(word, "string", mActivity.getPackageName());
            labels[i] = id != 0 ? mActivity.getString(id) : word;
        }
        String title = config != null && config.getTitleText() != null ? config.getTitleText() : mText;
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onclick(mPlatforms.get(which), null);
                        }
                    }
                })
                .create();
        dialog.show();
        if (config != null && config.hasBackgroundColor() && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.getBackgroundColor()));
        }
    }
}
