package com.welrozo.collection.storage.entity;

import com.welrozo.collect.storage.db.greendao.CollectInfoDao;
import com.welrozo.collect.storage.db.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A tag name, stored once and shared by every collect item that carries it.
 */
public class CollectTag {
    private Long tagId;
    private String tag;

    /** Items carrying this tag, loaded through the join table on first access. */
    private List<CollectInfo> collectInfos;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public CollectTag() {
    }

    public CollectTag(Long tagId, String tag) {
        this.tagId = tagId;
        this.tag = tag;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CollectInfo> getCollectInfos() {
        if (collectInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollectInfoDao targetDao = daoSession.getCollectInfoDao();
            List<CollectInfo> collectInfosNew = targetDao._queryCollectTag_CollectInfos(tagId);
            synchronized (this) {
                if (collectInfos == null) {
                    collectInfos = collectInfosNew;
                }
            }
        }
        return collectInfos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCollectInfos() {
        collectInfos = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
