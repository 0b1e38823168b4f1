/*
 * Carries one session menu item parsed by SessionMenu: resource names for the label and icon, plus
 * the numeric type that HomeMenuItemBean.isInclude filters on.
 */
package com.welrozo.im.utils.raw.bean;

import com.welrozo.im.bean.BaseBean;

public class SessionMenuBean extends BaseBean {
    private String showName;
    private String showIcon;
    private int type;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
