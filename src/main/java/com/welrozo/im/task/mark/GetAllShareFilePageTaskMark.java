package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 获取全部共享文件页数需要携带的信息
 */
public class GetAllShareFilePageTaskMark extends UCSTaskMark {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
