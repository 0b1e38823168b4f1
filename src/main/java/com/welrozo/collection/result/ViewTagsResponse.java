/*
 * Collection result typed for a list of tag strings; value is stored as the message.
 */
package com.welrozo.collection.result;

import java.util.ArrayList;

public class ViewTagsResponse extends BaseCollectResponse<ArrayList<String>> {
    public ViewTagsResponse(int code, String value) {
        super(code, value);
    }
}
