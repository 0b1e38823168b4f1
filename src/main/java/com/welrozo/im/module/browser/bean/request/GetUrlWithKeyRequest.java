/*
 * Carries an enterprise number and a pass-back key, both as Strings stored and returned unchanged
 * by plain getters and setters.
 */
package com.welrozo.im.module.browser.bean.request;

public class GetUrlWithKeyRequest {
    /**
     * 获取工作台免登地址
     */

    private String entId;//期望获取免登地址的企业编号

    private String key;//回传标记

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
