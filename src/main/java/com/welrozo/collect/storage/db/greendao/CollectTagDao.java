/*
 * Maps CollectTag entities to rows of the COLLECT_TAG table through greenDAO, with an
 * auto-incremented _id key and a uniquely indexed TAG text column. Writes go through bindValues,
 * which fills statement slots 1 and 2. Reads go through readKey and readEntity, which take the
 * columns at offset and offset+1. The column order in Properties, in the CREATE TABLE statement
 * and in these methods must stay in step. After an insert the new row id is written back into the
 * entity, and the join query returns the tags linked to one collect id through the
 * CollectInfoJoinTag table.
 */
package com.welrozo.collect.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.collection.storage.entity.CollectInfoJoinTag;
import com.welrozo.collection.storage.entity.CollectTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CollectTagDao extends AbstractDao<CollectTag, Long> {

    public static final String TABLENAME = "COLLECT_TAG";

    public static class Properties {
        /**
         * Property ordinals 0 and 1 are the cursor and statement positions used below; TagId is
         * the primary key and is stored in the _id column.
         */
        public final static Property TagId = new Property(0, Long.class, "tagId", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
    }

    /**
     * Built lazily by the first call to _queryCollectInfo_TagList and reused after that; creation
     * is guarded by synchronizing on this DAO.
     */
    private Query<CollectTag> collectInfo_TagListQuery;
    private DaoSession daoSession;

    public CollectTagDao(DaoConfig config) {
        super(config);
    }
    
    public CollectTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept for attachEntity; the one-argument constructor leaves it null.
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the table and its index are created only if they are absent; with
        // false, running this on an existing schema makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tagId
                "\"TAG\" TEXT);"); // 1: tag
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_TAG_TAG ON \"COLLECT_TAG\"" +
                " (\"TAG\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectTag entity) {
        // The statement is reused, so clearing first matters: a null field is simply not bound,
        // which makes it go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            // A null tagId leaves slot 1 as NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT
            // column assign the next id.
            stmt.bindLong(1, tagId);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectTag entity) {
        // Same binding as the DatabaseStatement overload, used on the Android SQLiteStatement
        // path; the two must be changed together.
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    @Override
    protected final void attachEntity(CollectTag entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null when the DAO was built with the
        // one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is nonzero when they
        // follow another table's columns in a joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectTag readEntity(Cursor cursor, int offset) {
        CollectTag entity = new CollectTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectTag entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, using the same column
        // positions as the other readEntity.
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectTag entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so an entity inserted with
        // a null tagId and given row id 7 ends up with tagId 7.
        entity.setTagId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectTag entity) {
        if(entity != null) {
            return entity.getTagId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectTag entity) {
        // An entity whose tagId is still null has not been inserted yet, so it has no key.
        return entity.getTagId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the tag list of a CollectInfo through the join table. */
    public List<CollectTag> _queryCollectInfo_TagList(String cid) {
        synchronized (this) {
            // The cid passed on the very first call is used only to build the query. Every call,
            // including that first one, rebinds parameter 0 below, so later cids do not stay fixed
            // to the first value.
            if (collectInfo_TagListQuery == null) {
                QueryBuilder<CollectTag> queryBuilder = queryBuilder();
                queryBuilder.join(CollectInfoJoinTag.class, CollectInfoJoinTagDao.Properties.Tid)
                    .where(CollectInfoJoinTagDao.Properties.Cid.eq(cid));
                collectInfo_TagListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not disturb other threads that share the cached query.
        Query<CollectTag> query = collectInfo_TagListQuery.forCurrentThread();
        query.setParameter(0, cid);
        // Returns the tags whose _id appears as Tid in join rows with the given Cid; a cid with no
        // join rows yields an empty list.
        return query.list();
    }

}
