package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A post of the feed ("post", "postimage", "postvideo" or "repost"), with its author, pictures
 * and counters.
 */
public class ModelWeibo extends SociaxItem {
    private int weiboId;
    private int uid;
    private String username;
    private String userface;
    private String content;
    private String type = "post";
    private long timestamp;
    private int commentCount;
    private int diggNum;
    private String from;
    private String address;
    private String latitude;
    private String longitude;
    private String videoPath;
    private int sid;
    private int transpondId;
    private ModelWeibo sourceWeibo;
    private List<String> photoList;
    private ListData<ModelImageAttach> attachImage;

    public ModelWeibo() {
    }

    public ModelWeibo(JSONObject json) throws DataInvalidException {
        weiboId = json.optInt("feed_id");
        if (weiboId <= 0) {
            throw new DataInvalidException("post without feed_id");
        }
        uid = json.optInt("uid");
        username = json.optString("uname");
        userface = json.optString("avatar");
        content = json.optString("content");
        type = json.optString("type", "post");
        timestamp = json.optLong("ctime");
        commentCount = json.optInt("comment_count");
        diggNum = json.optInt("digg_count");
        from = json.optString("from");
        JSONArray attach = json.optJSONArray("attach");
        if (attach != null) {
            attachImage = new ListData<>();
            for (int i = 0; i < attach.length(); i++) {
                JSONObject image = attach.optJSONObject(i);
                if (image != null) {
                    attachImage.add(new ModelImageAttach(image));
                }
            }
        }
    }

    public int getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(int weiboId) {
        this.weiboId = weiboId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getDiggNum() {
        return diggNum;
    }

    public void setDiggNum(int diggNum) {
        this.diggNum = diggNum;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTranspondId(int transpondId) {
        this.transpondId = transpondId;
    }

    public void setSourceWeibo(ModelWeibo sourceWeibo) {
        this.sourceWeibo = sourceWeibo;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public ListData<ModelImageAttach> getAttachImage() {
        return attachImage;
    }

    public void setAttachImage(ListData<ModelImageAttach> attachImage) {
        this.attachImage = attachImage;
    }

    /**
     * Posts are the same post when their ids are; drafts (id 0) only equal themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ModelWeibo && weiboId != 0 && ((ModelWeibo) o).weiboId == weiboId;
    }

    @Override
    public int hashCode() {
        return weiboId;
    }
}
