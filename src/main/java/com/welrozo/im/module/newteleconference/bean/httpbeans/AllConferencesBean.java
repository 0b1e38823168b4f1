package com.welrozo.im.module.newteleconference.bean.httpbeans;

import java.util.List;

/**
 * One page of the user's conferences (conference/home.html); a non-empty list means one is going on.
 */
public class AllConferencesBean {
    private int totalSize;
    private List<ResultListBean> resultList;

    public int getTotalSize() {
        return totalSize;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private String tmConfId;
        private String subject;

        public String getTmConfId() {
            return tmConfId;
        }

        public String getSubject() {
            return subject;
        }
    }
}
