/*
 * Maps BizGroupTable objects to rows of the BIZ_GROUP_TABLE SQLite table for greenDAO's
 * AbstractDao, which calls back into this class to create and drop the table, bind entities into
 * insert or update statements, rebuild them from cursor rows and read their keys. The ten columns
 * keep one fixed order: Properties ordinal n is column n of the CREATE TABLE, bind index n + 1 and
 * cursor position offset + n. The key is the text column GROUP_CODE at position 1, not the integer
 * ID column. Adding or moving a column means changing the schema, Properties, both bindValues
 * overloads and both readEntity methods together.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.BizGroupTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BIZ_GROUP_TABLE". */
public class BizGroupTableDao extends AbstractDao<BizGroupTable, String> {

    /**
     * DaoConfig reads this constant and the fields of Properties by reflection, so their names
     * must stay as they are.
     */
    public static final String TABLENAME = "BIZ_GROUP_TABLE";

    /**
     * Properties of entity BizGroupTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property GroupName = new Property(0, String.class, "groupName", false, "GROUP_NAME");
        /**
         * The true flag marks GROUP_CODE as the primary key, the value that readKey, getKey,
         * hasKey and updateKeyAfterInsert work with.
         */
        public final static Property GroupCode = new Property(1, String.class, "groupCode", true, "GROUP_CODE");
        public final static Property GroupType = new Property(2, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupImgUrl = new Property(3, String.class, "groupImgUrl", false, "GROUP_IMG_URL");
        public final static Property TitleShowFortmat = new Property(4, int.class, "titleShowFortmat", false, "TITLE_SHOW_FORTMAT");
        public final static Property MaxShowSize = new Property(5, int.class, "maxShowSize", false, "MAX_SHOW_SIZE");
        public final static Property Version = new Property(6, int.class, "version", false, "VERSION");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        /**
         * ID is a plain NOT NULL integer column here and plays no part in keying rows.
         */
        public final static Property Id = new Property(8, int.class, "id", false, "ID");
        public final static Property RoleType = new Property(9, int.class, "roleType", false, "ROLE_TYPE");
    }


    public BizGroupTableDao(DaoConfig config) {
        super(config);
    }
    
    public BizGroupTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, so columns added here do not
        // reach databases that already have the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields map to nullable TEXT columns and int fields to INTEGER NOT NULL, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"BIZ_GROUP_TABLE\" (" +
                "\"GROUP_NAME\" TEXT," + // 0: groupName
                "\"GROUP_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 1: groupCode
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 2: groupType
                "\"GROUP_IMG_URL\" TEXT," + // 3: groupImgUrl
                "\"TITLE_SHOW_FORTMAT\" INTEGER NOT NULL ," + // 4: titleShowFortmat
                "\"MAX_SHOW_SIZE\" INTEGER NOT NULL ," + // 5: maxShowSize
                "\"VERSION\" INTEGER NOT NULL ," + // 6: version
                "\"REMARK\" TEXT," + // 7: remark
                "\"ID\" INTEGER NOT NULL ," + // 8: id
                "\"ROLE_TYPE\" INTEGER NOT NULL );"); // 9: roleType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIZ_GROUP_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement with each field at bind index ordinal + 1, so groupCode
     * (ordinal 1) binds at 2 and roleType (ordinal 9) at 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BizGroupTable entity) {
        // Clearing comes first because statements are reused: a null string skips its bind, and
        // only the cleared slot turns that into SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(1, groupName);
        }
 
        String groupCode = entity.getGroupCode();
        // A null groupCode leaves index 2 NULL, which the PRIMARY KEY NOT NULL column rejects, so
        // the write fails.
        if (groupCode != null) {
            stmt.bindString(2, groupCode);
        }
        // Int fields are bound unconditionally, widened to long, since their columns are NOT NULL.
        stmt.bindLong(3, entity.getGroupType());
 
        String groupImgUrl = entity.getGroupImgUrl();
        if (groupImgUrl != null) {
            stmt.bindString(4, groupImgUrl);
        }
        stmt.bindLong(5, entity.getTitleShowFortmat());
        stmt.bindLong(6, entity.getMaxShowSize());
        stmt.bindLong(7, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getRoleType());
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; any change
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BizGroupTable entity) {
        stmt.clearBindings();
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(1, groupName);
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(2, groupCode);
        }
        stmt.bindLong(3, entity.getGroupType());
 
        String groupImgUrl = entity.getGroupImgUrl();
        if (groupImgUrl != null) {
            stmt.bindString(4, groupImgUrl);
        }
        stmt.bindLong(5, entity.getTitleShowFortmat());
        stmt.bindLong(6, entity.getMaxShowSize());
        stmt.bindLong(7, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getRoleType());
    }

    /**
     * The key sits in the second column, so with offset 0 this reads GROUP_CODE from position 1,
     * and with offset 5 it reads position 6.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BizGroupTable readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the BizGroupTable constructor's parameter
        // order; swapping two int arguments would still compile but put values in the wrong
        // fields.
        BizGroupTable entity = new BizGroupTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupCode
            cursor.getInt(offset + 2), // groupType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupImgUrl
            cursor.getInt(offset + 4), // titleShowFortmat
            cursor.getInt(offset + 5), // maxShowSize
            cursor.getInt(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.getInt(offset + 8), // id
            cursor.getInt(offset + 9) // roleType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BizGroupTable entity, int offset) {
        // Overwrites every field of an existing entity from the current row, using the same
        // offsets as the constructing readEntity.
        entity.setGroupName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupType(cursor.getInt(offset + 2));
        entity.setGroupImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleShowFortmat(cursor.getInt(offset + 4));
        entity.setMaxShowSize(cursor.getInt(offset + 5));
        entity.setVersion(cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId(cursor.getInt(offset + 8));
        entity.setRoleType(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BizGroupTable entity, long rowId) {
        // The key is the entity's own text groupCode, so the SQLite rowId from the insert is not
        // used.
        return entity.getGroupCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BizGroupTable entity) {
        if(entity != null) {
            return entity.getGroupCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BizGroupTable entity) {
        // Unlike getKey this dereferences the entity, so the caller must pass a non-null one; a
        // null groupCode counts as having no key.
        return entity.getGroupCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
