/*
 * Collection result typed for a String payload; the value argument becomes the message.
 */
package com.welrozo.collection.result;

public class CollectMessageResponse extends BaseCollectResponse<String> {
    public CollectMessageResponse(int code, String value) {
        super(code, value);
    }
}
