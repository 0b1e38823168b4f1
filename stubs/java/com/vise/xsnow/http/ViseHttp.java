// Replacement of the XSnow HTTP library (com.vise.xsnow, not served): starts a request (see PostRequest).
package com.vise.xsnow.http;

import com.vise.xsnow.http.request.PostRequest;

public class ViseHttp {

    public static PostRequest POST(String suffixUrl) {
        return new PostRequest(suffixUrl);
    }
}
