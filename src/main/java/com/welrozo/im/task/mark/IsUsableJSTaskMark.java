/*
 * Task mark that carries two strings, an API name and a collected JS signature, through plain
 * accessors; both are null until set and are returned as stored.
 */
package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class IsUsableJSTaskMark extends UCSTaskMark {

    /**
     * 前端Java通道的 ApiName
     */
    private String apiName;

    /**
     * <p>
     * 收集的JS签名信息
     */
    private String jsSignature;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getJsSignature() {
        return jsSignature;
    }

    public void setJsSignature(String jsSignature) {
        this.jsSignature = jsSignature;
    }
}
