/*
 * Maps CallRecordDetailTable entities to rows of the CALL_RECORD_DETAIL_TABLE SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable run the DDL. Both bindValues overloads write
 * an entity's fields into a prepared insert or update statement. readKey and readEntity rebuild
 * keys and entities from a cursor, and updateKeyAfterInsert copies the generated row id back into
 * the entity. The column order in Properties, the CREATE statement, the 1-based bind indexes and
 * the 0-based cursor offsets must all agree, so a column change must touch every one of them.
 */
package com.welrozo.voip.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.voip.db.CallRecordDetailTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CallRecordDetailTableDao extends AbstractDao<CallRecordDetailTable, Long> {
    public static final String TABLENAME = "CALL_RECORD_DETAIL_TABLE";

    /**
     * Each Property's first argument is its column position, used directly as the cursor offset.
     * Only Id is flagged as the primary key, and it maps to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserNumber = new Property(1, String.class, "userNumber", false, "USER_NUMBER");
        /**
         * endTime, durationTime, connectTime and ringTime are primitive longs and callOut is an
         * int, so their columns are declared NOT NULL and are always bound.
         */
        public final static Property EndTime = new Property(2, long.class, "endTime", false, "END_TIME");
        public final static Property DurationTime = new Property(3, long.class, "durationTime", false, "DURATION_TIME");
        public final static Property CallOut = new Property(4, int.class, "callOut", false, "CALL_OUT");
        public final static Property ConnectTime = new Property(5, long.class, "connectTime", false, "CONNECT_TIME");
        public final static Property RingTime = new Property(6, long.class, "ringTime", false, "RING_TIME");
        public final static Property DateString = new Property(7, String.class, "dateString", false, "DATE_STRING");
    }


    public CallRecordDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    public CallRecordDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on an existing table is harmless; with false,
        // that call fails, which is what DaoMaster.OpenHelper.onCreate passes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_RECORD_DETAIL_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NUMBER\" TEXT," + // 1: userNumber
                "\"END_TIME\" INTEGER NOT NULL ," + // 2: endTime
                "\"DURATION_TIME\" INTEGER NOT NULL ," + // 3: durationTime
                "\"CALL_OUT\" INTEGER NOT NULL ," + // 4: callOut
                "\"CONNECT_TIME\" INTEGER NOT NULL ," + // 5: connectTime
                "\"RING_TIME\" INTEGER NOT NULL ," + // 6: ringTime
                "\"DATE_STRING\" TEXT);"); // 7: dateString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_RECORD_DETAIL_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CallRecordDetailTable entity) {
        // The statement is reused between entities, so bindings are cleared first; a null field
        // leaves its slot unbound (SQL NULL) instead of carrying the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key is chosen by SQLite on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userNumber = entity.getUserNumber();
        if (userNumber != null) {
            stmt.bindString(2, userNumber);
        }
        // Bind index is the property ordinal plus one, e.g. endTime has ordinal 2 and binds at
        // index 3.
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getDurationTime());
        stmt.bindLong(5, entity.getCallOut());
        stmt.bindLong(6, entity.getConnectTime());
        stmt.bindLong(7, entity.getRingTime());
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(8, dateString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CallRecordDetailTable entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userNumber = entity.getUserNumber();
        if (userNumber != null) {
            stmt.bindString(2, userNumber);
        }
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getDurationTime());
        stmt.bindLong(5, entity.getCallOut());
        stmt.bindLong(6, entity.getConnectTime());
        stmt.bindLong(7, entity.getRingTime());
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(8, dateString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns start partway through a wider cursor row; the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CallRecordDetailTable readEntity(Cursor cursor, int offset) {
        // The nullable columns (id, userNumber, dateString) are checked with isNull; the NOT NULL
        // columns are read directly.
        CallRecordDetailTable entity = new CallRecordDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userNumber
            cursor.getLong(offset + 2), // endTime
            cursor.getLong(offset + 3), // durationTime
            cursor.getInt(offset + 4), // callOut
            cursor.getLong(offset + 5), // connectTime
            cursor.getLong(offset + 6), // ringTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dateString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CallRecordDetailTable entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructing overload,
        // avoiding a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setDurationTime(cursor.getLong(offset + 3));
        entity.setCallOut(cursor.getInt(offset + 4));
        entity.setConnectTime(cursor.getLong(offset + 5));
        entity.setRingTime(cursor.getLong(offset + 6));
        entity.setDateString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CallRecordDetailTable entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, so later updates and deletes
        // of this object reach its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CallRecordDetailTable entity) {
        // A null entity yields a null key rather than an exception, unlike hasKey, which calls
        // getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CallRecordDetailTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations on these entities.
        return true;
    }
    
}
