package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectVideoContent extends BaseCollectContent {

    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }
}
