package com.welrozo.collect.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.collection.storage.entity.CollectInfo;
import com.welrozo.collection.storage.entity.CollectInfoJoinTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * greenDAO mapping for the COLLECT_INFO table, keyed by the collect id the server gave the item.
 */
public class CollectInfoDao extends AbstractDao<CollectInfo, String> {

    private Query<CollectInfo> collectTag_CollectInfosQuery;

    public static final String TABLENAME = "COLLECT_INFO";

    /**
     * Properties of entity CollectInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CollectId = new Property(0, String.class, "collectId", true, "COLLECT_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public final static Property SourceType = new Property(4, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property SearchKey = new Property(5, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property ContentType = new Property(6, int.class, "contentType", false, "CONTENT_TYPE");
    }

    private DaoSession daoSession;

    public CollectInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CollectInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_INFO\" (" + //
                "\"COLLECT_ID\" TEXT PRIMARY KEY ," + // 0: collectId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"DATA\" TEXT ," + // 2: data
                "\"SOURCE\" TEXT ," + // 3: source
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 4: sourceType
                "\"SEARCH_KEY\" TEXT ," + // 5: searchKey
                "\"CONTENT_TYPE\" INTEGER NOT NULL);"); // 6: contentType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectInfo entity) {
        stmt.clearBindings();
 
        String collectId = entity.getCollectId();
        if (collectId != null) {
            stmt.bindString(1, collectId);
        }
        stmt.bindLong(2, entity.getCreateTime());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        stmt.bindLong(5, entity.getSourceType());
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(6, searchKey);
        }
        stmt.bindLong(7, entity.getContentType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectInfo entity) {
        stmt.clearBindings();
 
        String collectId = entity.getCollectId();
        if (collectId != null) {
            stmt.bindString(1, collectId);
        }
        stmt.bindLong(2, entity.getCreateTime());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        stmt.bindLong(5, entity.getSourceType());
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(6, searchKey);
        }
        stmt.bindLong(7, entity.getContentType());
    }

    @Override
    protected final void attachEntity(CollectInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CollectInfo readEntity(Cursor cursor, int offset) {
        CollectInfo entity = new CollectInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // collectId
            cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.getInt(offset + 4), // sourceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // searchKey
            cursor.getInt(offset + 6) // contentType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectInfo entity, int offset) {
        entity.setCollectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceType(cursor.getInt(offset + 4));
        entity.setSearchKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CollectInfo entity, long rowId) {
        return entity.getCollectId();
    }
    
    @Override
    public String getKey(CollectInfo entity) {
        if(entity != null) {
            return entity.getCollectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectInfo entity) {
        return entity.getCollectId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the collect items of a CollectTag through the join table. */
    public List<CollectInfo> _queryCollectTag_CollectInfos(Long tid) {
        synchronized (this) {
            if (collectTag_CollectInfosQuery == null) {
                QueryBuilder<CollectInfo> queryBuilder = queryBuilder();
                queryBuilder.join(CollectInfoJoinTag.class, CollectInfoJoinTagDao.Properties.Cid)
                    .where(CollectInfoJoinTagDao.Properties.Tid.eq(tid));
                collectTag_CollectInfosQuery = queryBuilder.build();
            }
        }
        Query<CollectInfo> query = collectTag_CollectInfosQuery.forCurrentThread();
        query.setParameter(0, tid);
        return query.list();
    }

}
