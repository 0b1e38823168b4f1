package com.welrozo.im.sdk.communication.course.bean.collect;

public class CollectLocationContent extends BaseCollectContent {

    private LocationBean location;

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }
}
