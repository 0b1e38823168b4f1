/*
 * Maps EventTemplateTable objects to rows of EVENT_TEMPLATE_TABLE and back for greenDAO, keyed by
 * the string id held in the last column. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity into an insert or update statement, and readKey and the
 * readEntity overloads read a cursor row back. All of them rely on one column order: a property's
 * ordinal n is its column index n in the table and the cursor, and its bind position n + 1. The
 * key comes from the caller rather than from SQLite, so an id must be set before insert.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.EventTemplateTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EVENT_TEMPLATE_TABLE".
*/
public class EventTemplateTableDao extends AbstractDao<EventTemplateTable, String> {

    /**
     * greenDAO reads this constant when building the DaoConfig; createTable and dropTable spell
     * the same name literally, so a rename must change all three places.
     */
    public static final String TABLENAME = "EVENT_TEMPLATE_TABLE";

    /**
     * Properties of entity EventTemplateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal and must match the column's place in
         * createTable and the cursor indexes below; the boolean marks the primary key and is true
         * only for Id.
         */
        public final static Property BizTypeCode = new Property(0, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        public final static Property EventName = new Property(1, String.class, "eventName", false, "EVENT_NAME");
        public final static Property EventCode = new Property(2, String.class, "eventCode", false, "EVENT_CODE");
        public final static Property ContentFormat = new Property(3, String.class, "contentFormat", false, "CONTENT_FORMAT");
        public final static Property ActionType = new Property(4, short.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionUrl = new Property(5, String.class, "actionUrl", false, "ACTION_URL");
        public final static Property NotifyScopeDesc = new Property(6, String.class, "notifyScopeDesc", false, "NOTIFY_SCOPE_DESC");
        public final static Property FeedbackFlag = new Property(7, short.class, "feedbackFlag", false, "FEEDBACK_FLAG");
        public final static Property Version = new Property(8, short.class, "version", false, "VERSION");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        /**
         * Id has ordinal 10, so it binds at position 11 and readKey reads offset + 10.
         */
        public final static Property Id = new Property(10, String.class, "id", true, "ID");
    }


    /**
     * Builds a DAO with no owning session; the DaoSession shown uses the two-argument constructor.
     */
    public EventTemplateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EventTemplateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three short fields become NOT NULL INTEGER columns because a primitive cannot hold
        // null, while the eight text columns accept NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TEMPLATE_TABLE\" (" +
                "\"BIZ_TYPE_CODE\" TEXT," + // 0: bizTypeCode
                "\"EVENT_NAME\" TEXT," + // 1: eventName
                "\"EVENT_CODE\" TEXT," + // 2: eventCode
                "\"CONTENT_FORMAT\" TEXT," + // 3: contentFormat
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 4: actionType
                "\"ACTION_URL\" TEXT," + // 5: actionUrl
                "\"NOTIFY_SCOPE_DESC\" TEXT," + // 6: notifyScopeDesc
                "\"FEEDBACK_FLAG\" INTEGER NOT NULL ," + // 7: feedbackFlag
                "\"VERSION\" INTEGER NOT NULL ," + // 8: version
                "\"REMARK\" TEXT," + // 9: remark
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 10: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an SQLite error; an
        // existing table loses all its rows either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TEMPLATE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventTemplateTable entity) {
        // Statements are reused across entities and a null field is simply not bound, so clearing
        // first is what makes its position NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String bizTypeCode = entity.getBizTypeCode();
        // A null string is skipped, leaving position 1 NULL after clearBindings.
        if (bizTypeCode != null) {
            stmt.bindString(1, bizTypeCode);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(2, eventName);
        }
 
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(3, eventCode);
        }
 
        String contentFormat = entity.getContentFormat();
        if (contentFormat != null) {
            stmt.bindString(4, contentFormat);
        }
        // Shorts widen to long for binding; an actionType of 3 binds as 3 at position 5, which is
        // ordinal 4 plus one.
        stmt.bindLong(5, entity.getActionType());
 
        String actionUrl = entity.getActionUrl();
        if (actionUrl != null) {
            stmt.bindString(6, actionUrl);
        }
 
        String notifyScopeDesc = entity.getNotifyScopeDesc();
        if (notifyScopeDesc != null) {
            stmt.bindString(7, notifyScopeDesc);
        }
        stmt.bindLong(8, entity.getFeedbackFlag());
        stmt.bindLong(9, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String id = entity.getId();
        // A null id leaves position 11 NULL, which the NOT NULL primary key column rejects, so
        // entities need an id before they are inserted.
        if (id != null) {
            stmt.bindString(11, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventTemplateTable entity) {
        // Same positions and null handling as the DatabaseStatement overload, but for the Android
        // statement type; the two must change together or the two write paths store different
        // rows.
        stmt.clearBindings();
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(1, bizTypeCode);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(2, eventName);
        }
 
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(3, eventCode);
        }
 
        String contentFormat = entity.getContentFormat();
        if (contentFormat != null) {
            stmt.bindString(4, contentFormat);
        }
        stmt.bindLong(5, entity.getActionType());
 
        String actionUrl = entity.getActionUrl();
        if (actionUrl != null) {
            stmt.bindString(6, actionUrl);
        }
 
        String notifyScopeDesc = entity.getNotifyScopeDesc();
        if (notifyScopeDesc != null) {
            stmt.bindString(7, notifyScopeDesc);
        }
        // feedbackFlag and version are ordinals 7 and 8, hence positions 8 and 9.
        stmt.bindLong(8, entity.getFeedbackFlag());
        stmt.bindLong(9, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(11, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table; with offset 0 the key comes from column 10.
        return cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    }    

    /** @inheritdoc */
    @Override
    public EventTemplateTable readEntity(Cursor cursor, int offset) {
        // Argument order follows the entity constructor and the ordinals. Nullable text is guarded
        // with isNull, while the NOT NULL short columns are read directly with getShort.
        EventTemplateTable entity = new EventTemplateTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bizTypeCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentFormat
            cursor.getShort(offset + 4), // actionType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // notifyScopeDesc
            cursor.getShort(offset + 7), // feedbackFlag
            cursor.getShort(offset + 8), // version
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventTemplateTable entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column
        // indexes as the constructing overload.
        entity.setBizTypeCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEventName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentFormat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionType(cursor.getShort(offset + 4));
        entity.setActionUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotifyScopeDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeedbackFlag(cursor.getShort(offset + 7));
        entity.setVersion(cursor.getShort(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EventTemplateTable entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller's string id, not the row
        // number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EventTemplateTable entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EventTemplateTable entity) {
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
