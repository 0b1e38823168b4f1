package com.welrozo.im.module.newteleconference.bean.showData;

/**
 * Display state for one icon: an on or off flag, a label and a background id.
 */
public class IconStateBean {
    boolean state;
    String text;
    int bgId;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * The parameters come in the order bgId, text, state, unlike the field order, so positional
     * calls must follow this order.
     */
    public IconStateBean(int bgId,String text, boolean state) {
        this.state = state;
        this.text = text;
        this.bgId = bgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }
}
