package com.welrozo.im.module.collection.adapter;

/**
 * 编辑收藏标签时的一个标签及其选中状态
 */
public class EditCollectTagBean {
    private String tagName;
    private boolean select;

    public EditCollectTagBean(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
