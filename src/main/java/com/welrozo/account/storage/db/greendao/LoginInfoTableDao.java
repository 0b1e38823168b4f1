package com.welrozo.account.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.account.storage.db.LoginInfoTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for the LOGIN_INFO_TABLE table, one row per uid that has logged in on this device.
 */
public class LoginInfoTableDao extends AbstractDao<LoginInfoTable, Long> {

    public static final String TABLENAME = "LOGIN_INFO_TABLE";

    /**
     * Properties of entity LoginInfoTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property IsNewClient = new Property(1, boolean.class, "isNewClient", false, "IS_NEW_CLIENT");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property PrivateKey = new Property(3, String.class, "privateKey", false, "PRIVATE_KEY");
        public final static Property BindType = new Property(4, byte.class, "bindType", false, "BIND_TYPE");
        public final static Property BindMobile = new Property(5, String.class, "bindMobile", false, "BIND_MOBILE");
        public final static Property BindEmail = new Property(6, String.class, "bindEmail", false, "BIND_EMAIL");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastLoginTime = new Property(8, long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property AccountPwdLoginAccount = new Property(9, String.class, "accountPwdLoginAccount", false, "ACCOUNT_PWD_LOGIN_ACCOUNT");
    }

    public LoginInfoTableDao(DaoConfig config) {
        super(config);
    }
    
    public LoginInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_INFO_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"IS_NEW_CLIENT\" INTEGER NOT NULL ," + // 1: isNewClient
                "\"TOKEN\" TEXT ," + // 2: token
                "\"PRIVATE_KEY\" TEXT ," + // 3: privateKey
                "\"BIND_TYPE\" INTEGER NOT NULL ," + // 4: bindType
                "\"BIND_MOBILE\" TEXT ," + // 5: bindMobile
                "\"BIND_EMAIL\" TEXT ," + // 6: bindEmail
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ," + // 8: lastLoginTime
                "\"ACCOUNT_PWD_LOGIN_ACCOUNT\" TEXT);"); // 9: accountPwdLoginAccount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginInfoTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getIsNewClient() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
        stmt.bindLong(5, entity.getBindType());
 
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(6, bindMobile);
        }
 
        String bindEmail = entity.getBindEmail();
        if (bindEmail != null) {
            stmt.bindString(7, bindEmail);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getLastLoginTime());
 
        String accountPwdLoginAccount = entity.getAccountPwdLoginAccount();
        if (accountPwdLoginAccount != null) {
            stmt.bindString(10, accountPwdLoginAccount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfoTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getIsNewClient() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
        stmt.bindLong(5, entity.getBindType());
 
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(6, bindMobile);
        }
 
        String bindEmail = entity.getBindEmail();
        if (bindEmail != null) {
            stmt.bindString(7, bindEmail);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getLastLoginTime());
 
        String accountPwdLoginAccount = entity.getAccountPwdLoginAccount();
        if (accountPwdLoginAccount != null) {
            stmt.bindString(10, accountPwdLoginAccount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LoginInfoTable readEntity(Cursor cursor, int offset) {
        LoginInfoTable entity = new LoginInfoTable( //
            cursor.getLong(offset + 0), // uid
            cursor.getShort(offset + 1) != 0, // isNewClient
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // privateKey
            (byte) cursor.getShort(offset + 4), // bindType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindMobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bindEmail
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8), // lastLoginTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // accountPwdLoginAccount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginInfoTable entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
        entity.setIsNewClient(cursor.getShort(offset + 1) != 0);
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrivateKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindType((byte) cursor.getShort(offset + 4));
        entity.setBindMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBindEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setLastLoginTime(cursor.getLong(offset + 8));
        entity.setAccountPwdLoginAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginInfoTable entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginInfoTable entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginInfoTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
