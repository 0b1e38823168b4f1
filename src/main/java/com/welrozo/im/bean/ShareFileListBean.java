/*
 * Serializable holder for a list of ShareFileBean; the list is null until setShareFileBeanList is
 * called.
 */
package com.welrozo.im.bean;

import java.util.List;

public class ShareFileListBean extends BaseBean {

    private List<ShareFileBean> mShareFileBeanList;

    public List<ShareFileBean> getShareFileBeanList() {
        return mShareFileBeanList;
    }

    public void setShareFileBeanList(List<ShareFileBean> shareFileBeanList) {
        this.mShareFileBeanList = shareFileBeanList;
    }


}
