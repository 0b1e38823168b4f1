// Stand-in for the older WeChat SDK (com.tencent.mm.sdk.openapi, not served): what is shared: title,
// description, thumbnail and the shared object (a web page).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }
}
