package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 获取全部共享文件列表需要携带的信息
 */
public class GetAllShareFileListTaskMark extends UCSTaskMark {

    private String token;
    private String key; //搜索关键字
    private int page; //页码

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
