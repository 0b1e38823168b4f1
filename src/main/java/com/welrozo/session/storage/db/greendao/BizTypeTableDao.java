/*
 * Maps BizTypeTable objects to and from rows of the SQLite table BIZ_TYPE_TABLE through greenDAO's
 * AbstractDao, keyed by the string column TYPE_CODE rather than a numeric row id. Column positions
 * must agree in every method. Each Property ordinal matches its column's place in createTable, its
 * 1-based bind index minus one, and its cursor offset. The base class calls createTable or
 * dropTable at schema setup. It calls bindValues when writing and readEntity or readKey when
 * loading rows.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.BizTypeTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BIZ_TYPE_TABLE".
*/
public class BizTypeTableDao extends AbstractDao<BizTypeTable, String> {

    /**
     * Must equal the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "BIZ_TYPE_TABLE";

    /**
     * Properties of entity BizTypeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in the table and in every cursor row read by this
         * DAO.
         */
        public final static Property BizGroupCode = new Property(0, String.class, "bizGroupCode", false, "BIZ_GROUP_CODE");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        /**
         * Only property whose primary-key flag is true, so typeCode is the entity's identity for
         * loads, updates and deletes.
         */
        public final static Property TypeCode = new Property(2, String.class, "typeCode", true, "TYPE_CODE");
        public final static Property AggregateFlag = new Property(3, int.class, "aggregateFlag", false, "AGGREGATE_FLAG");
        public final static Property AggregateNum = new Property(4, int.class, "aggregateNum", false, "AGGREGATE_NUM");
        public final static Property PcRemindType = new Property(5, int.class, "pcRemindType", false, "PC_REMIND_TYPE");
        public final static Property MobileRemindType = new Property(6, int.class, "mobileRemindType", false, "MOBILE_REMIND_TYPE");
        public final static Property PcContentShowFormat = new Property(7, int.class, "pcContentShowFormat", false, "PC_CONTENT_SHOW_FORMAT");
        public final static Property TitleShowFortmat = new Property(8, int.class, "titleShowFortmat", false, "TITLE_SHOW_FORTMAT");
        public final static Property MaxShowSize = new Property(9, int.class, "maxShowSize", false, "MAX_SHOW_SIZE");
        public final static Property TypeImgUrl = new Property(10, String.class, "typeImgUrl", false, "TYPE_IMG_URL");
        public final static Property PrefixUrl = new Property(11, String.class, "prefixUrl", false, "PREFIX_URL");
        public final static Property ExpiredDays = new Property(12, int.class, "expiredDays", false, "EXPIRED_DAYS");
        public final static Property Version = new Property(13, int.class, "version", false, "VERSION");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        /**
         * Despite its name, id is a plain NOT NULL integer column and takes no part in the key.
         */
        public final static Property Id = new Property(15, int.class, "id", false, "ID");
        public final static Property RoleType = new Property(16, int.class, "roleType", false, "ROLE_TYPE");
    }


    public BizTypeTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession variant links this DAO to a session, while the single-argument constructor
     * builds it from config alone.
     */
    public BizTypeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table, so repeated schema
        // setup does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes ordinals 0 to 16, and every bind index and cursor offset below
        // depends on it. Only the five string columns may hold NULL, and TYPE_CODE is a NOT NULL
        // text primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"BIZ_TYPE_TABLE\" (" + //
                "\"BIZ_GROUP_CODE\" TEXT," + // 0: bizGroupCode
                "\"TYPE_NAME\" TEXT," + // 1: typeName
                "\"TYPE_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 2: typeCode
                "\"AGGREGATE_FLAG\" INTEGER NOT NULL ," + // 3: aggregateFlag
                "\"AGGREGATE_NUM\" INTEGER NOT NULL ," + // 4: aggregateNum
                "\"PC_REMIND_TYPE\" INTEGER NOT NULL ," + // 5: pcRemindType
                "\"MOBILE_REMIND_TYPE\" INTEGER NOT NULL ," + // 6: mobileRemindType
                "\"PC_CONTENT_SHOW_FORMAT\" INTEGER NOT NULL ," + // 7: pcContentShowFormat
                "\"TITLE_SHOW_FORTMAT\" INTEGER NOT NULL ," + // 8: titleShowFortmat
                "\"MAX_SHOW_SIZE\" INTEGER NOT NULL ," + // 9: maxShowSize
                "\"TYPE_IMG_URL\" TEXT," + // 10: typeImgUrl
                "\"PREFIX_URL\" TEXT," + // 11: prefixUrl
                "\"EXPIRED_DAYS\" INTEGER NOT NULL ," + // 12: expiredDays
                "\"VERSION\" INTEGER NOT NULL ," + // 13: version
                "\"REMARK\" TEXT," + // 14: remark
                "\"ID\" INTEGER NOT NULL ," + // 15: id
                "\"ROLE_TYPE\" INTEGER NOT NULL );"); // 16: roleType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIZ_TYPE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BizTypeTable entity) {
        // Prepared statements keep earlier bindings, so clearing first makes any null string
        // skipped below bind as SQL NULL instead of reusing the previous entity's value.
        stmt.clearBindings();
 
        String bizGroupCode = entity.getBizGroupCode();
        if (bizGroupCode != null) {
            // SQLite bind parameters are 1-based, so each index is the property ordinal plus one.
            // bizGroupCode is ordinal 0 and binds at 1.
            stmt.bindString(1, bizGroupCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
 
        // typeCode is ordinal 2 and binds at 3. If it is null the parameter stays NULL, which the
        // NOT NULL primary key column rejects on insert.
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(3, typeCode);
        }
        // The int getters are widened to long for bindLong. These columns are NOT NULL, so they
        // are always bound, with no null check.
        stmt.bindLong(4, entity.getAggregateFlag());
        stmt.bindLong(5, entity.getAggregateNum());
        stmt.bindLong(6, entity.getPcRemindType());
        stmt.bindLong(7, entity.getMobileRemindType());
        stmt.bindLong(8, entity.getPcContentShowFormat());
        stmt.bindLong(9, entity.getTitleShowFortmat());
        stmt.bindLong(10, entity.getMaxShowSize());
 
        String typeImgUrl = entity.getTypeImgUrl();
        if (typeImgUrl != null) {
            stmt.bindString(11, typeImgUrl);
        }
 
        String prefixUrl = entity.getPrefixUrl();
        if (prefixUrl != null) {
            stmt.bindString(12, prefixUrl);
        }
        stmt.bindLong(13, entity.getExpiredDays());
        stmt.bindLong(14, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        // Index 16 is ordinal 15, the id column. The last parameter, 17, matches the seventeenth
        // column, ROLE_TYPE.
        stmt.bindLong(16, entity.getId());
        stmt.bindLong(17, entity.getRoleType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BizTypeTable entity) {
        stmt.clearBindings();
 
        String bizGroupCode = entity.getBizGroupCode();
        if (bizGroupCode != null) {
            stmt.bindString(1, bizGroupCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(3, typeCode);
        }
        stmt.bindLong(4, entity.getAggregateFlag());
        stmt.bindLong(5, entity.getAggregateNum());
        stmt.bindLong(6, entity.getPcRemindType());
        stmt.bindLong(7, entity.getMobileRemindType());
        stmt.bindLong(8, entity.getPcContentShowFormat());
        stmt.bindLong(9, entity.getTitleShowFortmat());
        stmt.bindLong(10, entity.getMaxShowSize());
 
        String typeImgUrl = entity.getTypeImgUrl();
        if (typeImgUrl != null) {
            stmt.bindString(11, typeImgUrl);
        }
 
        String prefixUrl = entity.getPrefixUrl();
        if (prefixUrl != null) {
            stmt.bindString(12, prefixUrl);
        }
        stmt.bindLong(13, entity.getExpiredDays());
        stmt.bindLong(14, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
        stmt.bindLong(16, entity.getId());
        stmt.bindLong(17, entity.getRoleType());
    }

    @Override
    protected final String updateKeyAfterInsert(BizTypeTable entity, long rowId) {
        // The key comes from the entity itself, so the rowId SQLite assigns on insert is ignored.
        return entity.getTypeCode();
    }
    
    @Override
    public String getKey(BizTypeTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTypeCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BizTypeTable entity) {
        // Reports a key only when typeCode is set.
        return entity.getTypeCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
    @Override
    public BizTypeTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so rows with extra
        // leading columns can still be read. With offset 0, typeCode comes from column 2 and
        // roleType from column 16.
        BizTypeTable entity = new BizTypeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bizGroupCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeCode
            cursor.getInt(offset + 3), // aggregateFlag
            cursor.getInt(offset + 4), // aggregateNum
            cursor.getInt(offset + 5), // pcRemindType
            cursor.getInt(offset + 6), // mobileRemindType
            cursor.getInt(offset + 7), // pcContentShowFormat
            cursor.getInt(offset + 8), // titleShowFortmat
            cursor.getInt(offset + 9), // maxShowSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // typeImgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prefixUrl
            cursor.getInt(offset + 12), // expiredDays
            cursor.getInt(offset + 13), // version
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.getInt(offset + 15), // id
            cursor.getInt(offset + 16) // roleType
        );
        // Returns a new instance built through the all-fields constructor, whose parameter order
        // must match the column order.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BizTypeTable entity, int offset) {
        // Overwrites every field of the given instance, including its key typeCode, using the same
        // offsets as the constructor-based reader.
        entity.setBizGroupCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAggregateFlag(cursor.getInt(offset + 3));
        entity.setAggregateNum(cursor.getInt(offset + 4));
        entity.setPcRemindType(cursor.getInt(offset + 5));
        entity.setMobileRemindType(cursor.getInt(offset + 6));
        entity.setPcContentShowFormat(cursor.getInt(offset + 7));
        entity.setTitleShowFortmat(cursor.getInt(offset + 8));
        entity.setMaxShowSize(cursor.getInt(offset + 9));
        entity.setTypeImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrefixUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExpiredDays(cursor.getInt(offset + 12));
        entity.setVersion(cursor.getInt(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Column offset+15 is the plain id column. It is separate from the key, which comes from
        // offset+2.
        entity.setId(cursor.getInt(offset + 15));
        entity.setRoleType(cursor.getInt(offset + 16));
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the TYPE_CODE column, offset+2, so the base class can look up an entity by
        // key without building the whole object.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

}
