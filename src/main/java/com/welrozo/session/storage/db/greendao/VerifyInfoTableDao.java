package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.VerifyInfoTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for the VERIFY_INFO_TABLE table, keyed by the verification message id.
 */
public class VerifyInfoTableDao extends AbstractDao<VerifyInfoTable, String> {

    public static final String TABLENAME = "VERIFY_INFO_TABLE";

    /**
     * Properties of entity VerifyInfoTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property BizTypeCode = new Property(2, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        public final static Property BusinessId = new Property(3, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property MsgType = new Property(4, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property SendTime = new Property(6, long.class, "sendTime", false, "SEND_TIME");
        public final static Property Result = new Property(7, int.class, "result", false, "RESULT");
        public final static Property IsShow = new Property(8, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsTop = new Property(9, boolean.class, "isTop", false, "IS_TOP");
        public final static Property SessionId = new Property(10, int.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(11, int.class, "sessionType", false, "SESSION_TYPE");
    }

    public VerifyInfoTableDao(DaoConfig config) {
        super(config);
    }
    
    public VerifyInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VERIFY_INFO_TABLE\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"BIZ_TYPE_CODE\" TEXT ," + // 2: bizTypeCode
                "\"BUSINESS_ID\" TEXT ," + // 3: businessId
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 4: msgType
                "\"CONTENT\" TEXT ," + // 5: content
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 6: sendTime
                "\"RESULT\" INTEGER NOT NULL ," + // 7: result
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 8: isShow
                "\"IS_TOP\" INTEGER NOT NULL ," + // 9: isTop
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 10: sessionId
                "\"SESSION_TYPE\" INTEGER NOT NULL);"); // 11: sessionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERIFY_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VerifyInfoTable entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(3, bizTypeCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(4, businessId);
        }
        stmt.bindLong(5, entity.getMsgType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getSendTime());
        stmt.bindLong(8, entity.getResult());
        stmt.bindLong(9, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(11, entity.getSessionId());
        stmt.bindLong(12, entity.getSessionType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VerifyInfoTable entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(3, bizTypeCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(4, businessId);
        }
        stmt.bindLong(5, entity.getMsgType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getSendTime());
        stmt.bindLong(8, entity.getResult());
        stmt.bindLong(9, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(11, entity.getSessionId());
        stmt.bindLong(12, entity.getSessionType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VerifyInfoTable readEntity(Cursor cursor, int offset) {
        VerifyInfoTable entity = new VerifyInfoTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bizTypeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // businessId
            cursor.getInt(offset + 4), // msgType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getLong(offset + 6), // sendTime
            cursor.getInt(offset + 7), // result
            cursor.getShort(offset + 8) != 0, // isShow
            cursor.getShort(offset + 9) != 0, // isTop
            cursor.getInt(offset + 10), // sessionId
            cursor.getInt(offset + 11) // sessionType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VerifyInfoTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setBizTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusinessId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendTime(cursor.getLong(offset + 6));
        entity.setResult(cursor.getInt(offset + 7));
        entity.setIsShow(cursor.getShort(offset + 8) != 0);
        entity.setIsTop(cursor.getShort(offset + 9) != 0);
        entity.setSessionId(cursor.getInt(offset + 10));
        entity.setSessionType(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VerifyInfoTable entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(VerifyInfoTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VerifyInfoTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
