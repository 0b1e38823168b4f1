/*
 * Holds a destroyed flag that stays false until onDestroy() is called; nothing in the class resets
 * it.
 */
package com.welrozo.im.module.browser;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 记录所在页面是否已销毁
 */

public class UCSWebChromeClient extends WebChromeClient {

    private boolean isDestroy = false;

    protected boolean isDestroy() {
        return isDestroy;
    }


    public void onDestroy(){
        isDestroy = true;
    }
}
