package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONObject;

/**
 * A user of the feed: name, head picture, cover picture and self-introduction.
 */
public class ModelUser extends SociaxItem {
    private int uid;
    private String userName;
    private String face;
    private String cover;
    private String intro;

    public ModelUser() {
    }

    public ModelUser(JSONObject json) throws DataInvalidException {
        uid = json.optInt("uid");
        if (uid <= 0) {
            throw new DataInvalidException("user without uid");
        }
        userName = json.optString("uname");
        face = json.optString("avatar");
        cover = json.optString("cover");
        intro = json.optString("intro");
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getUserface() {
        return face;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }
}
