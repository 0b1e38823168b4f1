/*
 * Holds one offline file's local state: whether it is checked, its progress, and a load type taken
 * from the four constants.
 */
package com.welrozo.im.module.file.friend;

public class OfflineFileLocalStateBean {
    public static final int LoadType_waitLoad = 0;
    public static final int LoadType_LoadComplete = 1;
    public static final int LoadType_Loading = 2;
    public static final int LoadType_pauseLoad = 3;
    // 点击checkbox 是否被选中
    public boolean isSelected = false;

    public int progress = 0;
    // 0 等待下载 1完成下载 2正在下载 3 暂停下载
    public int loadtype = 0;

}
