/*
 * Callback pair for uploads: success receives the server's response text, failure carries no
 * details.
 */
package com.welrozo.im.module.chat.http;

public interface UploadListener {
    void uploadSuccess(String url);

    void uploadFail();
}
