package com.welrozo.im.bean;

/**
 * 共享文件的分页信息
 */
public class AllShareFilePageBean {

    private int page; //共享文件的页数

    public void setPage(int page) {
        this.page = page;
    }
}
