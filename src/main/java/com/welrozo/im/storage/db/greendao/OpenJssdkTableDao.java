/*
 * Maps OpenJssdkTable objects to and from the OPEN_JSSDK_TABLE SQLite table for greenDAO.
 * Properties fixes each field's column index and name, and createTable and dropTable manage the
 * schema. The bindValues pair writes an entity into an insert or update statement, and the
 * readEntity pair rebuilds one from a cursor row. The text jssdkToken is the primary key, so key
 * lookups, inserts and replacements all go through that column rather than a rowid.
 */
package com.welrozo.im.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.im.storage.db.bean.OpenJssdkTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OpenJssdkTableDao extends AbstractDao<OpenJssdkTable, String> {

    public static final String TABLENAME = "OPEN_JSSDK_TABLE";

    public OpenJssdkTableDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public OpenJssdkTableDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Properties of entity OpenJssdkTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column order in createTable and the cursor offsets in
         * readEntity; JssdkToken is the only property flagged as primary key.
         */
        public final static Property UserNumber = new Property(0, int.class, "userNumber", false, "USER_NUMBER");
        public final static Property EnterpriseId = new Property(1, int.class, "enterpriseId", false, "ENTERPRISE_ID");
        public final static Property ClientId = new Property(2, String.class, "clientId", false, "CLIENT_ID");
        public final static Property JssdkToken = new Property(3, String.class, "jssdkToken", true, "JSSDK_TOKEN");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ExpirationTime = new Property(5, long.class, "expirationTime", false,
                "EXPIRATION_TIME");
        public final static Property NameList = new Property(6, String.class, "nameList", false, "NAME_LIST");
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_JSSDK_TABLE\" (" + //
                "\"USER_NUMBER\" INTEGER NOT NULL ," + // 0: userNumber
                "\"ENTERPRISE_ID\" INTEGER NOT NULL ," + // 1: enterpriseId
                "\"CLIENT_ID\" TEXT," + // 2: clientId
                "\"JSSDK_TOKEN\" TEXT PRIMARY KEY NOT NULL ," + // 3: jssdkToken
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"EXPIRATION_TIME\" INTEGER NOT NULL ," + // 5: expirationTime
                "\"NAME_LIST\" TEXT);"); // 6: nameList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_JSSDK_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OpenJssdkTable entity) {
        // The statement is reused, and a null clientId, jssdkToken or nameList is left unbound;
        // clearing first makes such a slot read as SQL NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        // Bind slots are one-based, so column index 0 goes to slot 1 and the last column, index 6,
        // goes to slot 7.
        stmt.bindLong(1, entity.getUserNumber());
        stmt.bindLong(2, entity.getEnterpriseId());

        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }

        // A null token stays unbound and so is NULL, which the NOT NULL primary key column rejects
        // on insert.
        String jssdkToken = entity.getJssdkToken();
        if (jssdkToken != null) {
            stmt.bindString(4, jssdkToken);
        }
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getExpirationTime());

        String nameList = entity.getNameList();
        if (nameList != null) {
            stmt.bindString(7, nameList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenJssdkTable entity) {
        // Same binding as the DatabaseStatement version, for the raw Android statement type; the
        // two must stay in step with each other and with the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserNumber());
        stmt.bindLong(2, entity.getEnterpriseId());

        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }

        String jssdkToken = entity.getJssdkToken();
        if (jssdkToken != null) {
            stmt.bindString(4, jssdkToken);
        }
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getExpirationTime());

        String nameList = entity.getNameList();
        if (nameList != null) {
            stmt.bindString(7, nameList);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 3 counted from the row's start offset; with offset 0 this reads the
        // JSSDK_TOKEN column, the fourth one.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public OpenJssdkTable readEntity(Cursor cursor, int offset) {
        // Integer and long columns are read directly because the schema makes them NOT NULL, while
        // the three TEXT columns are checked with isNull and mapped to null.
        OpenJssdkTable entity = new OpenJssdkTable( //
                cursor.getInt(offset + 0), // userNumber
                cursor.getInt(offset + 1), // enterpriseId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jssdkToken
                cursor.getLong(offset + 4), // createTime
                cursor.getLong(offset + 5), // expirationTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // nameList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OpenJssdkTable entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor
        // form, overwriting every field.
        entity.setUserNumber(cursor.getInt(offset + 0));
        entity.setEnterpriseId(cursor.getInt(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJssdkToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setExpirationTime(cursor.getLong(offset + 5));
        entity.setNameList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(OpenJssdkTable entity, long rowId) {
        // The table has a text primary key, so the generated rowId is ignored and the entity's own
        // token serves as its key after insert.
        return entity.getJssdkToken();
    }

    @Override
    public String getKey(OpenJssdkTable entity) {
        if (entity != null) {
            return entity.getJssdkToken();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OpenJssdkTable entity) {
        // An entity without a token counts as having no key.
        return entity.getJssdkToken() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this table in place.
        return true;
    }

}
