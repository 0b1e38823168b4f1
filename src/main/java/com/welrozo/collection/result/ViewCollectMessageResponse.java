/*
 * Collection result typed for a list of collected message infos; the constructor's value argument
 * is stored as the message, not as the list.
 */
package com.welrozo.collection.result;

import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import java.util.ArrayList;

public class ViewCollectMessageResponse extends BaseCollectResponse<ArrayList<UCSColletMessageInfo>> {
    public ViewCollectMessageResponse(int code, String value) {
        super(code, value);
    }
}
