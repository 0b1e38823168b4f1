package com.welrozo.collection.storage.entity;

import com.welrozo.collect.storage.db.greendao.CollectInfoDao;
import com.welrozo.collect.storage.db.greendao.CollectTagDao;
import com.welrozo.collect.storage.db.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A collected message as stored locally: data holds the item's JSON, searchKey the words it is
 * found by, and its tags come through the join table.
 */
public class CollectInfo {
    private String collectId;
    private long createTime;
    private String data;
    private String source;
    private int sourceType;
    private String searchKey;
    private int contentType;

    /** Tags of this item, loaded through the join table on first access. */
    private List<CollectTag> tagList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CollectInfoDao myDao;

    public CollectInfo() {
    }

    public CollectInfo(String collectId, long createTime, String data, String source, int sourceType,
            String searchKey, int contentType) {
        this.collectId = collectId;
        this.createTime = createTime;
        this.data = data;
        this.source = source;
        this.sourceType = sourceType;
        this.searchKey = searchKey;
        this.contentType = contentType;
    }

    public String getCollectId() {
        return this.collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CollectTag> getTagList() {
        if (tagList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CollectTagDao targetDao = daoSession.getCollectTagDao();
            List<CollectTag> tagListNew = targetDao._queryCollectInfo_TagList(collectId);
            synchronized (this) {
                if (tagList == null) {
                    tagList = tagListNew;
                }
            }
        }
        return tagList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTagList() {
        tagList = null;
    }

    /**
     * Reloads the entity's fields from the database. Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCollectInfoDao() : null;
    }
}
