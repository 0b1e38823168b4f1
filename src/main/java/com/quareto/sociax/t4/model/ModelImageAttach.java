package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A picture of a post, at three sizes.
 */
public class ModelImageAttach extends SociaxItem {
    private String origin;
    private String middle;
    private String small;

    public ModelImageAttach() {
    }

    public ModelImageAttach(JSONObject json) {
        origin = json.optString("origin");
        middle = json.optString("middle", origin);
        small = json.optString("small", middle);
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
