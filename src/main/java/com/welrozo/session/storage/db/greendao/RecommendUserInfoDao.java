/*
 * Maps RecommendUserInfo objects to rows of a nine-column SQLite table keyed by the mobile text
 * column, as a greenDAO AbstractDao subclass. The static createTable and dropTable methods manage
 * the schema. The two bindValues overloads write an entity's fields into a prepared statement for
 * inserts and updates. readKey and the two readEntity overloads turn a cursor row back into an
 * object. Each column's position must agree in four places: the Properties ordinal, the CREATE
 * TABLE order, the 1-based bind index (ordinal plus one) and the cursor offset (offset plus
 * ordinal).
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECOMMEND_USER_INFO".
*/
public class RecommendUserInfoDao extends AbstractDao<RecommendUserInfo, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "RECOMMEND_USER_INFO";

    /**
     * Properties of entity RecommendUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give each column's position. Mobile, at ordinal 5, is the only property
         * flagged as primary key, so it is bound at index 6 and read from cursor offset plus 5.
         */
        public final static Property IsMyFriend = new Property(0, boolean.class, "isMyFriend", false, "IS_MY_FRIEND");
        public final static Property HasRead = new Property(1, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property UserNumber = new Property(2, int.class, "userNumber", false, "USER_NUMBER");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(5, String.class, "mobile", true, "MOBILE");
        public final static Property AliaName = new Property(6, String.class, "aliaName", false, "ALIA_NAME");
        public final static Property RecommendTime = new Property(7, long.class, "recommendTime", false, "RECOMMEND_TIME");
        public final static Property HasSend = new Property(8, boolean.class, "hasSend", false, "HAS_SEND");
    }


    /**
     * Used without a session; the second constructor also hands a DaoSession to the base class.
     */
    public RecommendUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table; with false, a second call fails in SQLite because
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns, and String fields other than mobile are plain
        // TEXT that may hold NULL. Because mobile is the primary key, inserting a second row with
        // the same mobile is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_USER_INFO\" (" + //
                "\"IS_MY_FRIEND\" INTEGER NOT NULL ," + // 0: isMyFriend
                "\"HAS_READ\" INTEGER NOT NULL ," + // 1: hasRead
                "\"USER_NUMBER\" INTEGER NOT NULL ," + // 2: userNumber
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"MOBILE\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 5: mobile
                "\"ALIA_NAME\" TEXT," + // 6: aliaName
                "\"RECOMMEND_TIME\" INTEGER NOT NULL ," + // 7: recommendTime
                "\"HAS_SEND\" INTEGER NOT NULL );"); // 8: hasSend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecommendUserInfo entity) {
        // A statement keeps its old bindings until they are cleared, and the nullable columns
        // below are skipped when null. Clearing first makes a skipped column NULL; otherwise,
        // after an entity with nickName "A", the next entity with a null nickName would also store
        // "A".
        stmt.clearBindings();
 
        // Booleans are stored as integers: true binds 1 and false binds 0.
        stmt.bindLong(1, entity.getIsMyFriend() ? 1L: 0L);
        stmt.bindLong(2, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(3, entity.getUserNumber());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        // Bound with no null check into the NOT NULL primary key, so the entity's mobile must be
        // non-null.
        stmt.bindString(6, entity.getMobile());
 
        String aliaName = entity.getAliaName();
        if (aliaName != null) {
            stmt.bindString(7, aliaName);
        }
        stmt.bindLong(8, entity.getRecommendTime());
        stmt.bindLong(9, entity.getHasSend() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecommendUserInfo entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android statement; any
        // column change must be made in both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getIsMyFriend() ? 1L: 0L);
        stmt.bindLong(2, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(3, entity.getUserNumber());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindString(6, entity.getMobile());
 
        String aliaName = entity.getAliaName();
        if (aliaName != null) {
            stmt.bindString(7, aliaName);
        }
        stmt.bindLong(8, entity.getRecommendTime());
        stmt.bindLong(9, entity.getHasSend() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the mobile column, ordinal 5, so with offset 0 it is read from column 5.
        return cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public RecommendUserInfo readEntity(Cursor cursor, int offset) {
        // Reads the columns in Properties order starting at offset. Nullable text columns are
        // checked with isNull first so NULL becomes null, and a boolean column read as a short is
        // true for any nonzero value.
        RecommendUserInfo entity = new RecommendUserInfo( //
            cursor.getShort(offset + 0) != 0, // isMyFriend
            cursor.getShort(offset + 1) != 0, // hasRead
            cursor.getInt(offset + 2), // userNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // aliaName
            cursor.getLong(offset + 7), // recommendTime
            cursor.getShort(offset + 8) != 0 // hasSend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendUserInfo entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // overload that builds a new object.
        entity.setIsMyFriend(cursor.getShort(offset + 0) != 0);
        entity.setHasRead(cursor.getShort(offset + 1) != 0);
        entity.setUserNumber(cursor.getInt(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.getString(offset + 5));
        entity.setAliaName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecommendTime(cursor.getLong(offset + 7));
        entity.setHasSend(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RecommendUserInfo entity, long rowId) {
        // The key is the mobile text, not SQLite's row id, so rowId is ignored and the entity's
        // own mobile is returned.
        return entity.getMobile();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecommendUserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMobile();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecommendUserInfo entity) {
        // Always throws, so no caller may use this DAO to ask whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated.
        return true;
    }
    
}
