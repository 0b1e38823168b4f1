/*
 * Persists SessionListTable objects as rows of a 31-column SQLite table keyed by the text id
 * column, as a greenDAO AbstractDao subclass. createTable and dropTable manage the schema. The
 * bindValues overloads copy an entity into statement parameters, and readKey and readEntity
 * rebuild objects from cursor rows. Each field's position is fixed by its Properties ordinal (0 to
 * 30): the CREATE TABLE column order, the 1-based bind index (ordinal plus one) and the cursor
 * offset (offset plus ordinal) all follow it and must be changed together. Booleans are stored as
 * 1 or 0 integers, and eight text columns may be NULL.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.SessionListTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_LIST_TABLE".
*/
public class SessionListTableDao extends AbstractDao<SessionListTable, String> {

    /**
     * Must match the quoted name used as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "SESSION_LIST_TABLE";

    /**
     * Properties of entity SessionListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. Each later property's ordinal is also
         * its column position, so Title at ordinal 15 is bound at index 16 and read from offset
         * plus 15.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * A separate long column with no key or uniqueness constraint; rows are identified by id,
         * not by this value.
         */
        public final static Property SessionId = new Property(1, long.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(2, int.class, "sessionType", false, "SESSION_TYPE");
        public final static Property SessionCreateTime = new Property(3, long.class, "sessionCreateTime", false, "SESSION_CREATE_TIME");
        public final static Property SessionItemType = new Property(4, int.class, "sessionItemType", false, "SESSION_ITEM_TYPE");
        public final static Property BizTypeCode = new Property(5, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        /**
         * IsTop, IsRemind, IsNeedUpdateInfo and IsDel are boolean fields held in INTEGER columns
         * as 1 or 0.
         */
        public final static Property IsTop = new Property(6, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsRemind = new Property(7, boolean.class, "isRemind", false, "IS_REMIND");
        public final static Property IsNeedUpdateInfo = new Property(8, boolean.class, "isNeedUpdateInfo", false, "IS_NEED_UPDATE_INFO");
        /**
         * Stored as an int field in an INTEGER column that is NOT NULL, so a missing count is
         * written as 0, not NULL.
         */
        public final static Property UnReadCount = new Property(9, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property FirstUnreadMsgTime = new Property(10, long.class, "firstUnreadMsgTime", false, "FIRST_UNREAD_MSG_TIME");
        public final static Property IsDel = new Property(11, boolean.class, "isDel", false, "IS_DEL");
        public final static Property SessionDelTime = new Property(12, long.class, "sessionDelTime", false, "SESSION_DEL_TIME");
        public final static Property RefreshTime = new Property(13, long.class, "refreshTime", false, "REFRESH_TIME");
        public final static Property Avatar = new Property(14, String.class, "avatar", false, "AVATAR");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property GroupType = new Property(16, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property LastMsgTime = new Property(17, long.class, "lastMsgTime", false, "LAST_MSG_TIME");
        public final static Property LastMsgState = new Property(18, int.class, "lastMsgState", false, "LAST_MSG_STATE");
        public final static Property LastMsgContent = new Property(19, String.class, "lastMsgContent", false, "LAST_MSG_CONTENT");
        public final static Property LastMsgSenderId = new Property(20, long.class, "lastMsgSenderId", false, "LAST_MSG_SENDER_ID");
        public final static Property LastMsgSenderName = new Property(21, String.class, "lastMsgSenderName", false, "LAST_MSG_SENDER_NAME");
        public final static Property LastMsgType = new Property(22, int.class, "lastMsgType", false, "LAST_MSG_TYPE");
        public final static Property SpecialType = new Property(23, int.class, "specialType", false, "SPECIAL_TYPE");
        public final static Property SpecialMsgTime = new Property(24, long.class, "specialMsgTime", false, "SPECIAL_MSG_TIME");
        public final static Property SpecialMsgState = new Property(25, int.class, "specialMsgState", false, "SPECIAL_MSG_STATE");
        public final static Property SpecialMsgContent = new Property(26, String.class, "specialMsgContent", false, "SPECIAL_MSG_CONTENT");
        public final static Property SpecialMsgSenderId = new Property(27, long.class, "specialMsgSenderId", false, "SPECIAL_MSG_SENDER_ID");
        public final static Property SpecialMsgSenderName = new Property(28, String.class, "specialMsgSenderName", false, "SPECIAL_MSG_SENDER_NAME");
        public final static Property SpecialMsgType = new Property(29, int.class, "specialMsgType", false, "SPECIAL_MSG_TYPE");
        /**
         * The highest ordinal, 30, gives 31 columns and bind indexes 1 through 31.
         */
        public final static Property NoAnalysisContent = new Property(30, String.class, "noAnalysisContent", false, "NO_ANALYSIS_CONTENT");
    }


    /**
     * Used without a session; the second constructor also hands a DaoSession to the base class.
     */
    public SessionListTableDao(DaoConfig config) {
        super(config);
    }
    
    public SessionListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement can run against a database that already holds the
        // table; with false, a repeat call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list mirrors Properties order exactly. Primitive fields get NOT NULL columns,
        // and every String field except id is plain TEXT that accepts NULL. Id is PRIMARY KEY and
        // NOT NULL, so a second insert with an existing id is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_LIST_TABLE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 1: sessionId
                "\"SESSION_TYPE\" INTEGER NOT NULL ," + // 2: sessionType
                "\"SESSION_CREATE_TIME\" INTEGER NOT NULL ," + // 3: sessionCreateTime
                "\"SESSION_ITEM_TYPE\" INTEGER NOT NULL ," + // 4: sessionItemType
                "\"BIZ_TYPE_CODE\" TEXT," + // 5: bizTypeCode
                "\"IS_TOP\" INTEGER NOT NULL ," + // 6: isTop
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 7: isRemind
                "\"IS_NEED_UPDATE_INFO\" INTEGER NOT NULL ," + // 8: isNeedUpdateInfo
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," + // 9: unReadCount
                "\"FIRST_UNREAD_MSG_TIME\" INTEGER NOT NULL ," + // 10: firstUnreadMsgTime
                "\"IS_DEL\" INTEGER NOT NULL ," + // 11: isDel
                "\"SESSION_DEL_TIME\" INTEGER NOT NULL ," + // 12: sessionDelTime
                "\"REFRESH_TIME\" INTEGER NOT NULL ," + // 13: refreshTime
                "\"AVATAR\" TEXT," + // 14: avatar
                "\"TITLE\" TEXT," + // 15: title
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 16: groupType
                "\"LAST_MSG_TIME\" INTEGER NOT NULL ," + // 17: lastMsgTime
                "\"LAST_MSG_STATE\" INTEGER NOT NULL ," + // 18: lastMsgState
                "\"LAST_MSG_CONTENT\" TEXT," + // 19: lastMsgContent
                "\"LAST_MSG_SENDER_ID\" INTEGER NOT NULL ," + // 20: lastMsgSenderId
                "\"LAST_MSG_SENDER_NAME\" TEXT," + // 21: lastMsgSenderName
                "\"LAST_MSG_TYPE\" INTEGER NOT NULL ," + // 22: lastMsgType
                "\"SPECIAL_TYPE\" INTEGER NOT NULL ," + // 23: specialType
                "\"SPECIAL_MSG_TIME\" INTEGER NOT NULL ," + // 24: specialMsgTime
                "\"SPECIAL_MSG_STATE\" INTEGER NOT NULL ," + // 25: specialMsgState
                "\"SPECIAL_MSG_CONTENT\" TEXT," + // 26: specialMsgContent
                "\"SPECIAL_MSG_SENDER_ID\" INTEGER NOT NULL ," + // 27: specialMsgSenderId
                "\"SPECIAL_MSG_SENDER_NAME\" TEXT," + // 28: specialMsgSenderName
                "\"SPECIAL_MSG_TYPE\" INTEGER NOT NULL ," + // 29: specialMsgType
                "\"NO_ANALYSIS_CONTENT\" TEXT);"); // 30: noAnalysisContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionListTable entity) {
        // A statement keeps its bindings until cleared, and the null checks below skip unbound
        // text columns. Without clearing, a null title after an entity titled "A" would also store
        // "A"; clearing makes a skipped column NULL.
        stmt.clearBindings();
        // Bound with no null check into the NOT NULL primary key, so the entity's id must be set
        // before it is inserted or updated.
        stmt.bindString(1, entity.getId());
        // Int and long fields go through bindLong; an int such as sessionType is widened without
        // loss.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getSessionCreateTime());
        stmt.bindLong(5, entity.getSessionItemType());
 
        // Nullable text columns are bound only when non-null, so null fields are written as SQL
        // NULL.
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(6, bizTypeCode);
        }
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNeedUpdateInfo() ? 1L: 0L);
        // unReadCount is an int widened to long for the bind, and it is read back with getInt.
        stmt.bindLong(10, entity.getUnReadCount());
        stmt.bindLong(11, entity.getFirstUnreadMsgTime());
        stmt.bindLong(12, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(13, entity.getSessionDelTime());
        stmt.bindLong(14, entity.getRefreshTime());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(15, avatar);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        // Bind index is ordinal plus one: groupType, ordinal 16, goes to parameter 17.
        stmt.bindLong(17, entity.getGroupType());
        stmt.bindLong(18, entity.getLastMsgTime());
        stmt.bindLong(19, entity.getLastMsgState());
 
        String lastMsgContent = entity.getLastMsgContent();
        if (lastMsgContent != null) {
            stmt.bindString(20, lastMsgContent);
        }
        // lastMsgSenderId is a primitive long, so a sender id of 0 is stored as 0, not as NULL.
        stmt.bindLong(21, entity.getLastMsgSenderId());
 
        String lastMsgSenderName = entity.getLastMsgSenderName();
        if (lastMsgSenderName != null) {
            stmt.bindString(22, lastMsgSenderName);
        }
        stmt.bindLong(23, entity.getLastMsgType());
        // The special message columns, indexes 24 to 30, follow the same pattern as the last
        // message columns: primitive fields always bound, text fields bound only when non-null.
        stmt.bindLong(24, entity.getSpecialType());
        stmt.bindLong(25, entity.getSpecialMsgTime());
        stmt.bindLong(26, entity.getSpecialMsgState());
 
        String specialMsgContent = entity.getSpecialMsgContent();
        if (specialMsgContent != null) {
            stmt.bindString(27, specialMsgContent);
        }
        stmt.bindLong(28, entity.getSpecialMsgSenderId());
 
        String specialMsgSenderName = entity.getSpecialMsgSenderName();
        if (specialMsgSenderName != null) {
            stmt.bindString(29, specialMsgSenderName);
        }
        stmt.bindLong(30, entity.getSpecialMsgType());
 
        String noAnalysisContent = entity.getNoAnalysisContent();
        if (noAnalysisContent != null) {
            // Index 31 is the last parameter and matches the 31 columns in createTable.
            stmt.bindString(31, noAnalysisContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionListTable entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android statement; any
        // column change must be made in both. Clearing here serves the same reason as above.
        stmt.clearBindings();
        // The id must be non-null here too, as it fills the NOT NULL primary key.
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getSessionCreateTime());
        stmt.bindLong(5, entity.getSessionItemType());
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(6, bizTypeCode);
        }
        stmt.bindLong(7, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsRemind() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNeedUpdateInfo() ? 1L: 0L);
        stmt.bindLong(10, entity.getUnReadCount());
        stmt.bindLong(11, entity.getFirstUnreadMsgTime());
        stmt.bindLong(12, entity.getIsDel() ? 1L: 0L);
        stmt.bindLong(13, entity.getSessionDelTime());
        stmt.bindLong(14, entity.getRefreshTime());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(15, avatar);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
        stmt.bindLong(17, entity.getGroupType());
        stmt.bindLong(18, entity.getLastMsgTime());
        stmt.bindLong(19, entity.getLastMsgState());
 
        String lastMsgContent = entity.getLastMsgContent();
        if (lastMsgContent != null) {
            stmt.bindString(20, lastMsgContent);
        }
        stmt.bindLong(21, entity.getLastMsgSenderId());
 
        String lastMsgSenderName = entity.getLastMsgSenderName();
        if (lastMsgSenderName != null) {
            stmt.bindString(22, lastMsgSenderName);
        }
        stmt.bindLong(23, entity.getLastMsgType());
        stmt.bindLong(24, entity.getSpecialType());
        stmt.bindLong(25, entity.getSpecialMsgTime());
        stmt.bindLong(26, entity.getSpecialMsgState());
 
        String specialMsgContent = entity.getSpecialMsgContent();
        if (specialMsgContent != null) {
            stmt.bindString(27, specialMsgContent);
        }
        stmt.bindLong(28, entity.getSpecialMsgSenderId());
 
        String specialMsgSenderName = entity.getSpecialMsgSenderName();
        if (specialMsgSenderName != null) {
            stmt.bindString(29, specialMsgSenderName);
        }
        stmt.bindLong(30, entity.getSpecialMsgType());
 
        String noAnalysisContent = entity.getNoAnalysisContent();
        if (noAnalysisContent != null) {
            stmt.bindString(31, noAnalysisContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the id column, ordinal 0, so it is the first column at the given offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionListTable readEntity(Cursor cursor, int offset) {
        // Passes all 31 columns to the constructor in Properties order, starting at offset, so the
        // row can sit after other columns in a wider cursor. Text columns other than id are
        // checked with isNull so NULL becomes null, and each boolean is true when its stored short
        // is nonzero.
        SessionListTable entity = new SessionListTable( //
            cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // sessionId
            cursor.getInt(offset + 2), // sessionType
            cursor.getLong(offset + 3), // sessionCreateTime
            cursor.getInt(offset + 4), // sessionItemType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bizTypeCode
            cursor.getShort(offset + 6) != 0, // isTop
            cursor.getShort(offset + 7) != 0, // isRemind
            cursor.getShort(offset + 8) != 0, // isNeedUpdateInfo
            cursor.getInt(offset + 9), // unReadCount
            cursor.getLong(offset + 10), // firstUnreadMsgTime
            cursor.getShort(offset + 11) != 0, // isDel
            cursor.getLong(offset + 12), // sessionDelTime
            cursor.getLong(offset + 13), // refreshTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatar
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // title
            cursor.getInt(offset + 16), // groupType
            cursor.getLong(offset + 17), // lastMsgTime
            cursor.getInt(offset + 18), // lastMsgState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastMsgContent
            cursor.getLong(offset + 20), // lastMsgSenderId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastMsgSenderName
            cursor.getInt(offset + 22), // lastMsgType
            cursor.getInt(offset + 23), // specialType
            cursor.getLong(offset + 24), // specialMsgTime
            cursor.getInt(offset + 25), // specialMsgState
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // specialMsgContent
            cursor.getLong(offset + 27), // specialMsgSenderId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // specialMsgSenderName
            cursor.getInt(offset + 29), // specialMsgType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // noAnalysisContent
        );
        // A new instance is returned for each row; the overload below fills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionListTable entity, int offset) {
        // Overwrites every field of the given instance from the row, with the same offsets as the
        // constructor-based overload.
        entity.setId(cursor.getString(offset + 0));
        entity.setSessionId(cursor.getLong(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setSessionCreateTime(cursor.getLong(offset + 3));
        entity.setSessionItemType(cursor.getInt(offset + 4));
        entity.setBizTypeCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored 1 or any other nonzero value reads as true, and 0 reads as false.
        entity.setIsTop(cursor.getShort(offset + 6) != 0);
        entity.setIsRemind(cursor.getShort(offset + 7) != 0);
        entity.setIsNeedUpdateInfo(cursor.getShort(offset + 8) != 0);
        entity.setUnReadCount(cursor.getInt(offset + 9));
        // Long columns read with getLong keep the full 64-bit value that was bound.
        entity.setFirstUnreadMsgTime(cursor.getLong(offset + 10));
        entity.setIsDel(cursor.getShort(offset + 11) != 0);
        entity.setSessionDelTime(cursor.getLong(offset + 12));
        entity.setRefreshTime(cursor.getLong(offset + 13));
        entity.setAvatar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupType(cursor.getInt(offset + 16));
        entity.setLastMsgTime(cursor.getLong(offset + 17));
        entity.setLastMsgState(cursor.getInt(offset + 18));
        entity.setLastMsgContent(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastMsgSenderId(cursor.getLong(offset + 20));
        entity.setLastMsgSenderName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLastMsgType(cursor.getInt(offset + 22));
        entity.setSpecialType(cursor.getInt(offset + 23));
        entity.setSpecialMsgTime(cursor.getLong(offset + 24));
        entity.setSpecialMsgState(cursor.getInt(offset + 25));
        entity.setSpecialMsgContent(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSpecialMsgSenderId(cursor.getLong(offset + 27));
        entity.setSpecialMsgSenderName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSpecialMsgType(cursor.getInt(offset + 29));
        // Offset plus 30 is the last column, noAnalysisContent.
        entity.setNoAnalysisContent(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SessionListTable entity, long rowId) {
        // The key is the text id, not SQLite's row id, so rowId is ignored and the id already on
        // the entity is returned.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SessionListTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SessionListTable entity) {
        // Always throws, so no caller may use this DAO to ask whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated.
        return true;
    }
    
}
