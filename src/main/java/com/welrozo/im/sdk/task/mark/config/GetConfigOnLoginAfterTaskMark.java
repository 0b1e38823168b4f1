/*
 * Task mark that also carries the urlType string written by the pool on each request.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetConfigOnLoginAfterTaskMark extends UCSTaskMark {
    private String urlType;

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
