package com.welrozo.collect.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.collection.storage.entity.CollectInfoJoinTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for the COLLECT_INFO_JOIN_TAG table, linking a collect item (CID) to a tag (TID); one row per pair.
 */
public class CollectInfoJoinTagDao extends AbstractDao<CollectInfoJoinTag, Long> {

    public static final String TABLENAME = "COLLECT_INFO_JOIN_TAG";

    /**
     * Properties of entity CollectInfoJoinTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Tid = new Property(2, Long.class, "tid", false, "TID");
    }

    public CollectInfoJoinTagDao(DaoConfig config) {
        super(config);
    }
    
    public CollectInfoJoinTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_INFO_JOIN_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT ," + // 1: cid
                "\"TID\" INTEGER);"); // 2: tid
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_INFO_JOIN_TAG_CID_TID ON \"COLLECT_INFO_JOIN_TAG\"" +
                " (\"CID\" ASC,\"TID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_INFO_JOIN_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectInfoJoinTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(3, tid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectInfoJoinTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(3, tid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectInfoJoinTag readEntity(Cursor cursor, int offset) {
        CollectInfoJoinTag entity = new CollectInfoJoinTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // tid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectInfoJoinTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectInfoJoinTag entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectInfoJoinTag entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectInfoJoinTag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
