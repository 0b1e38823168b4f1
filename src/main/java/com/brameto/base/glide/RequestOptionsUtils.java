/*
 * Lazily builds one shared RequestOptions that prefers ARGB_8888 decoding and returns that same
 * instance on later calls.
 */
package com.brameto.base.glide;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public class RequestOptionsUtils {
    private static RequestOptions sRequestOptionsEmoji;
    public static RequestOptions geROEmoji() {
        if(sRequestOptionsEmoji ==null){
            sRequestOptionsEmoji = new RequestOptions();
            sRequestOptionsEmoji.format(DecodeFormat.PREFER_ARGB_8888);
        }
        return sRequestOptionsEmoji;
    }
}
