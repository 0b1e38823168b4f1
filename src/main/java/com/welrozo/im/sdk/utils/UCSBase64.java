package com.welrozo.im.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码
 */
public final class UCSBase64 {

    private UCSBase64() {
    }

    /**
     * 字符串按 UTF-8 编码后做 Base64，不换行
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
