package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * The user's unread notices: mentions, comments and likes, and when the last one came.
 */
public class ModelNotification extends SociaxItem {
    private int atme;
    private int comment;
    private int digg;
    private long lastTime;

    public ModelNotification() {
    }

    public ModelNotification(JSONObject json) {
        atme = json.optInt("atme");
        comment = json.optInt("comment");
        digg = json.optInt("digg");
        lastTime = json.optLong("last_time");
    }

    public int getAtme() {
        return atme;
    }

    public int getComment() {
        return comment;
    }

    public int getDigg() {
        return digg;
    }

    public long getLastTime() {
        return lastTime;
    }
}
