package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectLinkContent extends BaseCollectContent {

    private LinkBean link;

    public LinkBean getLink() {
        return link;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }
}
