package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONObject;

/**
 * A comment on a post.
 */
public class ModelComment extends SociaxItem {
    private int commentId;
    private int feedId;
    private int uid;
    private String username;
    private String content;
    private long timestamp;

    public ModelComment(JSONObject json) throws DataInvalidException {
        commentId = json.optInt("comment_id");
        if (commentId <= 0) {
            throw new DataInvalidException("comment without comment_id");
        }
        feedId = json.optInt("feed_id");
        uid = json.optInt("uid");
        username = json.optString("uname");
        content = json.optString("content");
        timestamp = json.optLong("ctime");
    }

    public int getCommentId() {
        return commentId;
    }

    public int getFeedId() {
        return feedId;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
