package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

/**
 * A post not yet sent: 23 text, 24 and 26 pictures, 25 video, 28 repost of feed_id.
 */
public class ModelDraft extends SociaxItem {
    private int type;
    private String content;
    private String address;
    private double latitude;
    private double longitude;
    private List<String> imageList;
    private String videoPath;
    private int feed_id;
    private ModelWeibo sourceWeibo;

    public ModelDraft(int type, String content, List<String> imageList) {
        this.type = type;
        this.content = content;
        this.imageList = imageList;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public ModelWeibo getSourceWeibo() {
        return sourceWeibo;
    }
}
