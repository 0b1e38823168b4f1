package com.welrozo.contacts.utils.raw.bean;

/**
 * One function row of the contacts list, read from the contacts_function_items raw XML.
 */
public class FunctionContactsBean {
    private int iconResId;
    private String title;
    private String url;
    private boolean show;
    /**
     * What the row opens, e.g. 3 the phone contacts, 4 my groups.
     */
    private int type;

    public FunctionContactsBean(int iconResId, String title, String url, boolean show, int type) {
        this.iconResId = iconResId;
        this.title = title;
        this.url = url;
        this.show = show;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }
}
