// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the share board's title and background.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String mTitleText;
    private int mBackgroundColor;
    private boolean mHasBackgroundColor;

    public ShareBoardConfig setTitleText(String title) {
        mTitleText = title;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        mBackgroundColor = color;
        mHasBackgroundColor = true;
        return this;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public boolean hasBackgroundColor() {
        return mHasBackgroundColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
