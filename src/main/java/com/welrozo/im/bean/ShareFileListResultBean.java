package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import java.util.List;

/**
 * 共享文件列表的一页; the result is the page's files
 */
public class ShareFileListResultBean extends UCSResultBean<List<ShareFileBean>> {

    private int page; //当前页
    private int pageCount; //总页数

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
