package com.welrozo.im.bean;

/**
 * 列表项数据及其在列表中的位置
 */
public class ViewDataAndListIndex<T> {

    private T viewData; //列表项数据
    private int index; //列表项的位置

    public T getViewData() {
        return viewData;
    }

    public void setViewData(T viewData) {
        this.viewData = viewData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
