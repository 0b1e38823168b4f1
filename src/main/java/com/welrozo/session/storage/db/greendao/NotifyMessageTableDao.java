/*
 * Maps NotifyMessageTable objects to rows of NOTIFY_MESSAGE_TABLE and back for greenDAO, keyed by
 * the string id in the first column. createTable and dropTable manage the schema, the two
 * bindValues overloads fill an insert or update statement from an entity, and readKey and the
 * readEntity overloads rebuild values from a cursor row. Every method depends on one column order:
 * the property with ordinal n sits at table and cursor column n and at bind position n + 1. The
 * key comes from the caller, so an id must be set before insert; the four numeric fields are NOT
 * NULL and the other eight text fields may be null.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.NotifyMessageTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_MESSAGE_TABLE".
*/
public class NotifyMessageTableDao extends AbstractDao<NotifyMessageTable, String> {

    /**
     * greenDAO reads this constant when building the DaoConfig; createTable and dropTable repeat
     * the name literally, so a rename must change all three places.
     */
    public static final String TABLENAME = "NOTIFY_MESSAGE_TABLE";

    /**
     * Properties of entity NotifyMessageTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id has ordinal 0 and is the only property marked as primary key, so it binds at position
         * 1 and readKey reads offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BizTypeCode = new Property(1, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        public final static Property BusinessId = new Property(2, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property EventCode = new Property(4, String.class, "eventCode", false, "EVENT_CODE");
        public final static Property MessageSource = new Property(5, String.class, "messageSource", false, "MESSAGE_SOURCE");
        /**
         * msgType, noticeType and handleResult are ints and sendTime is a long; all four are
         * primitives, which is why their columns are declared NOT NULL.
         */
        public final static Property MsgType = new Property(6, int.class, "msgType", false, "MSG_TYPE");
        public final static Property NoticeType = new Property(7, int.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property SendTime = new Property(8, long.class, "sendTime", false, "SEND_TIME");
        public final static Property Summary = new Property(9, String.class, "summary", false, "SUMMARY");
        public final static Property Version = new Property(10, String.class, "version", false, "VERSION");
        public final static Property Data = new Property(11, String.class, "data", false, "DATA");
        /**
         * HandleResult, the last ordinal at 12, binds at position 13 and is read from offset + 12;
         * a new property would take ordinal 13 and position 14.
         */
        public final static Property HandleResult = new Property(12, int.class, "handleResult", false, "HANDLE_RESULT");
    }


    /**
     * Builds a DAO with no owning session; the DaoSession shown uses the two-argument constructor.
     */
    public NotifyMessageTableDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyMessageTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used by Properties, bindValues and readEntity;
        // inserting a column in the middle would shift every later index in all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_MESSAGE_TABLE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BIZ_TYPE_CODE\" TEXT," + // 1: bizTypeCode
                "\"BUSINESS_ID\" TEXT," + // 2: businessId
                "\"CONTENT\" TEXT," + // 3: content
                "\"EVENT_CODE\" TEXT," + // 4: eventCode
                "\"MESSAGE_SOURCE\" TEXT," + // 5: messageSource
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 6: msgType
                "\"NOTICE_TYPE\" INTEGER NOT NULL ," + // 7: noticeType
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 8: sendTime
                "\"SUMMARY\" TEXT," + // 9: summary
                "\"VERSION\" TEXT," + // 10: version
                "\"DATA\" TEXT," + // 11: data
                "\"HANDLE_RESULT\" INTEGER NOT NULL );"); // 12: handleResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an SQLite error; an
        // existing table loses all its rows either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_MESSAGE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyMessageTable entity) {
        // Statements are reused across entities and null fields are not bound, so clearing first
        // makes each skipped position NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves position 1 NULL, which the NOT NULL primary key rejects, so an entity
        // needs an id before insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(2, bizTypeCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(3, businessId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(5, eventCode);
        }
 
        String messageSource = entity.getMessageSource();
        if (messageSource != null) {
            stmt.bindString(6, messageSource);
        }
        // int values widen to long for binding; a msgType of 2 binds as 2 at position 7, ordinal 6
        // plus one.
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getNoticeType());
        // sendTime is already a long and binds unchanged, so its full 64-bit value is stored and
        // getLong returns it intact.
        stmt.bindLong(9, entity.getSendTime());
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(10, summary);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(12, data);
        }
        // handleResult is bound with no null check because an int always has a value; its column
        // is NOT NULL to match.
        stmt.bindLong(13, entity.getHandleResult());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyMessageTable entity) {
        // Same positions and null handling as the DatabaseStatement overload, but for the Android
        // statement type; the two must change together or the two write paths store different
        // rows.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(2, bizTypeCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(3, businessId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(5, eventCode);
        }
 
        String messageSource = entity.getMessageSource();
        if (messageSource != null) {
            stmt.bindString(6, messageSource);
        }
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getNoticeType());
        stmt.bindLong(9, entity.getSendTime());
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(10, summary);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(12, data);
        }
        stmt.bindLong(13, entity.getHandleResult());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table; because the key is the first column, offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyMessageTable readEntity(Cursor cursor, int offset) {
        // Argument order follows the entity constructor and the ordinals. Text columns are guarded
        // with isNull so SQL NULL becomes Java null, while the NOT NULL numeric columns are read
        // directly.
        NotifyMessageTable entity = new NotifyMessageTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizTypeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // businessId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messageSource
            cursor.getInt(offset + 6), // msgType
            cursor.getInt(offset + 7), // noticeType
            cursor.getLong(offset + 8), // sendTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // summary
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // version
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // data
            cursor.getInt(offset + 12) // handleResult
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyMessageTable entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column
        // indexes as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBizTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBusinessId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgType(cursor.getInt(offset + 6));
        entity.setNoticeType(cursor.getInt(offset + 7));
        entity.setSendTime(cursor.getLong(offset + 8));
        entity.setSummary(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHandleResult(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NotifyMessageTable entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller's string id, not the row
        // number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NotifyMessageTable entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NotifyMessageTable entity) {
        // Unlike getKey, this needs a non-null entity; it returns true only once an id has been
        // set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter, which the in-place readEntity overload relies on.
        return true;
    }
    
}
