package com.welrozo.collection.storage.entity;

/**
 * One link between a collect item (cid) and a tag (tid); a pair is stored once.
 */
public class CollectInfoJoinTag {
    private Long id;
    private String cid;
    private Long tid;

    public CollectInfoJoinTag() {
    }

    public CollectInfoJoinTag(Long id, String cid, Long tid) {
        this.id = id;
        this.cid = cid;
        this.tid = tid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Long getTid() {
        return this.tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }
}
