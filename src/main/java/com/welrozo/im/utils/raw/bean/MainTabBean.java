/*
 * Holds one main tab's settings as MainTabList builds them from XML: identity, label, icon names,
 * text colour names and display flags. Getters and setters only; nothing here checks values.
 */
package com.welrozo.im.utils.raw.bean;

import com.welrozo.im.bean.BaseBean;

public class MainTabBean extends BaseBean {

    /**
     * Tag attribute copied as written; null if the XML omits it.
     */
    private String tag;
    /**
     * One of the MainTableType strings whenever MainTabList returns the bean, since it rejects
     * other types.
     */
    private String type;
    /**
     * Label shown on the tab: the resolved string resource, or the raw attribute value when that
     * lookup is empty.
     */
    private String text;
    private String iconNormal;
    private String iconSel;
    /**
     * MainTabList fills both colour names with fixed defaults rather than XML values.
     */
    private String textColorNormal;
    private String textColorSel; //存放正常、点击情况下的字体颜色
    /**
     * Set from the is_first attribute; false unless it is exactly "true".
     */
    private boolean isSelect;
    /**
     * Raw url_type_key attribute value.
     */
    private String urlType;
    private boolean isOpenImmersion;//是否开启沉浸式
    private boolean isCircleTab;
    private boolean isHideTitleBar;//是否隐藏标题

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public String getIconSel() {
        return iconSel;
    }

    public void setIconSel(String iconSel) {
        this.iconSel = iconSel;
    }

    public String getTextColorNormal() {
		return textColorNormal;
	}

	public void setTextColorNormal(String textColorNormal) {
		this.textColorNormal = textColorNormal;
	}

	public String getTextColorSel() {
		return textColorSel;
	}

	public void setTextColorSel(String textColorSel) {
		this.textColorSel = textColorSel;
	}

	public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public boolean isOpenImmersion() {
        return isOpenImmersion;
    }

    public void setOpenImmersion(boolean openImmersion) {
        isOpenImmersion = openImmersion;
    }

    public boolean isCircleTab() {
        return isCircleTab;
    }

    public void setCircleTab(boolean circleTab) {
        isCircleTab = circleTab;
    }

    public boolean isHideTitleBar() {
        return isHideTitleBar;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        isHideTitleBar = hideTitleBar;
    }
}
