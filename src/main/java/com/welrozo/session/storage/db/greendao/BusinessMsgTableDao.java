/*
 * Maps BusinessMsgTable objects to rows of the BUSINESS_MSG_TABLE SQLite table through greenDAO,
 * with msgId as the string primary key. Properties fixes each field's ordinal and column name.
 * That ordinal is the column's position in createTable, the bind index minus one in both
 * bindValues overloads, and the cursor offset in both readEntity methods, so all four must change
 * together. greenDAO calls bindValues when writing an entity and readEntity or readKey when
 * reading result rows, while getKey, hasKey and updateKeyAfterInsert tell it where the key lives.
 * Because the key is the text msgId rather than a row id, the key always comes from the entity,
 * not from SQLite.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUSINESS_MSG_TABLE".
 */
public class BusinessMsgTableDao extends AbstractDao<BusinessMsgTable, String> {

    /**
     * Table name constant; the SQL strings in createTable and dropTable spell the name out again,
     * so a rename must touch all three places.
     */
    public static final String TABLENAME = "BUSINESS_MSG_TABLE";

    /**
     * Properties of entity BusinessMsgTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; only this entry is marked as key. Every ordinal n maps to bind index n+1 and
         * cursor column offset+n, so inserting a property in the middle shifts every position
         * after it.
         */
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property MsgType = new Property(1, int.class, "msgType", false, "MSG_TYPE");
        public final static Property NoticeType = new Property(2, int.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property BizTypeCode = new Property(3, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        public final static Property TemplateCode = new Property(4, String.class, "templateCode", false, "TEMPLATE_CODE");
        public final static Property BusinessId = new Property(5, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property Subject = new Property(6, String.class, "subject", false, "SUBJECT");
        public final static Property Summary = new Property(7, String.class, "summary", false, "SUMMARY");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property EnterId = new Property(9, int.class, "enterId", false, "ENTER_ID");
        public final static Property EnterName = new Property(10, String.class, "enterName", false, "ENTER_NAME");
        public final static Property ImageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property AttachNum = new Property(12, int.class, "attachNum", false, "ATTACH_NUM");
        public final static Property Form = new Property(13, String.class, "form", false, "FORM");
        public final static Property MultiContent = new Property(14, String.class, "multiContent", false, "MULTI_CONTENT");
        public final static Property Rich = new Property(15, String.class, "rich", false, "RICH");
        public final static Property LinkUrl = new Property(16, String.class, "linkUrl", false, "LINK_URL");
        public final static Property PointLink = new Property(17, String.class, "pointLink", false, "POINT_LINK");
        public final static Property Version = new Property(18, String.class, "version", false, "VERSION");
        /**
         * sendTime is the only long column and is read back with getLong; the int fields are
         * widened to long when bound and read back with getInt.
         */
        public final static Property SendTime = new Property(19, long.class, "sendTime", false, "SEND_TIME");
        public final static Property IsShow = new Property(20, int.class, "isShow", false, "IS_SHOW");
        public final static Property SessionId = new Property(21, int.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(22, int.class, "sessionType", false, "SESSION_TYPE");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0; bindValues and both readEntity
         * methods do the conversion.
         */
        public final static Property IsTop = new Property(23, boolean.class, "isTop", false, "IS_TOP");
        public final static Property UnReadCount = new Property(24, int.class, "unReadCount", false, "UN_READ_COUNT");
    }


    /**
     * Both constructors only hand the config, and optionally the owning session, to AbstractDao,
     * which uses the config for table name, columns and statements.
     */
    public BusinessMsgTableDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessMsgTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and its index. With ifNotExists false, a second
        // call fails on the existing table; with true, both statements are skipped when already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. TEXT columns allow NULL and hold
        // the String fields, while each INTEGER column is NOT NULL, matching a Java primitive that
        // always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_MSG_TABLE\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 1: msgType
                "\"NOTICE_TYPE\" INTEGER NOT NULL ," + // 2: noticeType
                "\"BIZ_TYPE_CODE\" TEXT," + // 3: bizTypeCode
                "\"TEMPLATE_CODE\" TEXT," + // 4: templateCode
                "\"BUSINESS_ID\" TEXT," + // 5: businessId
                "\"SUBJECT\" TEXT," + // 6: subject
                "\"SUMMARY\" TEXT," + // 7: summary
                "\"CONTENT\" TEXT," + // 8: content
                "\"ENTER_ID\" INTEGER NOT NULL ," + // 9: enterId
                "\"ENTER_NAME\" TEXT," + // 10: enterName
                "\"IMAGE_URL\" TEXT," + // 11: imageUrl
                "\"ATTACH_NUM\" INTEGER NOT NULL ," + // 12: attachNum
                "\"FORM\" TEXT," + // 13: form
                "\"MULTI_CONTENT\" TEXT," + // 14: multiContent
                "\"RICH\" TEXT," + // 15: rich
                "\"LINK_URL\" TEXT," + // 16: linkUrl
                "\"POINT_LINK\" TEXT," + // 17: pointLink
                "\"VERSION\" TEXT," + // 18: version
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 19: sendTime
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 20: isShow
                "\"SESSION_ID\" INTEGER NOT NULL ," + // 21: sessionId
                "\"SESSION_TYPE\" INTEGER NOT NULL ," + // 22: sessionType
                "\"IS_TOP\" INTEGER NOT NULL ," + // 23: isTop
                "\"UN_READ_COUNT\" INTEGER NOT NULL );"); // 24: unReadCount
        // Composite index on BIZ_TYPE_CODE ascending, then SEND_TIME descending. A query filtering
        // on one biz type code can walk its rows largest SEND_TIME first straight from the index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BUSINESS_MSG_TABLE_BIZ_TYPE_CODE_SEND_TIME_DESC" +
                " ON \"BUSINESS_MSG_TABLE\"" +
                " (\"BIZ_TYPE_CODE\" ASC,\"SEND_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error; SQLite removes the
        // index together with its table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_MSG_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared insert or update statement whose parameters follow the
     * column order with 1-based indexes. Property ordinal n goes to index n+1; for example
     * imageUrl, ordinal 11, is bound at index 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BusinessMsgTable entity) {
        // Clearing first matters because a null String field is simply not bound. Without this, a
        // reused statement would keep the value bound for the previous entity; after clearing, an
        // unbound parameter is written as SQL NULL.
        stmt.clearBindings();
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            // A null msgId leaves parameter 1 NULL, which the NOT NULL primary key column rejects
            // on insert.
            stmt.bindString(1, msgId);
        }
        // Primitive int fields are always bound, widened to long, so their NOT NULL columns never
        // receive NULL.
        stmt.bindLong(2, entity.getMsgType());
        stmt.bindLong(3, entity.getNoticeType());
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(4, bizTypeCode);
        }
 
        String templateCode = entity.getTemplateCode();
        if (templateCode != null) {
            stmt.bindString(5, templateCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(6, businessId);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(8, summary);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getEnterId());
 
        String enterName = entity.getEnterName();
        if (enterName != null) {
            stmt.bindString(11, enterName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
        stmt.bindLong(13, entity.getAttachNum());
 
        String form = entity.getForm();
        if (form != null) {
            stmt.bindString(14, form);
        }
 
        String multiContent = entity.getMultiContent();
        if (multiContent != null) {
            stmt.bindString(15, multiContent);
        }
 
        String rich = entity.getRich();
        if (rich != null) {
            stmt.bindString(16, rich);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(17, linkUrl);
        }
 
        String pointLink = entity.getPointLink();
        if (pointLink != null) {
            stmt.bindString(18, pointLink);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(19, version);
        }
        stmt.bindLong(20, entity.getSendTime());
        stmt.bindLong(21, entity.getIsShow());
        stmt.bindLong(22, entity.getSessionId());
        stmt.bindLong(23, entity.getSessionType());
        // Booleans are written as 1 for true and 0 for false, matching the non-zero test used when
        // reading.
        stmt.bindLong(24, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(25, entity.getUnReadCount());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * bodies must stay in the same order, or rows written through one path would put fields in the
     * wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BusinessMsgTable entity) {
        stmt.clearBindings();
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        stmt.bindLong(2, entity.getMsgType());
        stmt.bindLong(3, entity.getNoticeType());
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(4, bizTypeCode);
        }
 
        String templateCode = entity.getTemplateCode();
        if (templateCode != null) {
            stmt.bindString(5, templateCode);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(6, businessId);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(8, summary);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getEnterId());
 
        String enterName = entity.getEnterName();
        if (enterName != null) {
            stmt.bindString(11, enterName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
        stmt.bindLong(13, entity.getAttachNum());
 
        String form = entity.getForm();
        if (form != null) {
            stmt.bindString(14, form);
        }
 
        String multiContent = entity.getMultiContent();
        if (multiContent != null) {
            stmt.bindString(15, multiContent);
        }
 
        String rich = entity.getRich();
        if (rich != null) {
            stmt.bindString(16, rich);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(17, linkUrl);
        }
 
        String pointLink = entity.getPointLink();
        if (pointLink != null) {
            stmt.bindString(18, pointLink);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(19, version);
        }
        stmt.bindLong(20, entity.getSendTime());
        stmt.bindLong(21, entity.getIsShow());
        stmt.bindLong(22, entity.getSessionId());
        stmt.bindLong(23, entity.getSessionType());
        stmt.bindLong(24, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(25, entity.getUnReadCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset+0. offset is the index of this entity's first column in the
        // cursor row, so with offset 3 the key is read from column 3 and unReadCount from column
        // 27.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BusinessMsgTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing constructor arguments in ordinal order.
        // String columns check isNull and give Java null for SQL NULL; primitive columns are read
        // directly, since createTable declares them NOT NULL. isTop is true for any non-zero
        // value.
        BusinessMsgTable entity = new BusinessMsgTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.getInt(offset + 1), // msgType
            cursor.getInt(offset + 2), // noticeType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bizTypeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // templateCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // businessId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // summary
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.getInt(offset + 9), // enterId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // enterName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrl
            cursor.getInt(offset + 12), // attachNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // form
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // multiContent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rich
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // linkUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pointLink
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // version
            cursor.getLong(offset + 19), // sendTime
            cursor.getInt(offset + 20), // isShow
            cursor.getInt(offset + 21), // sessionId
            cursor.getInt(offset + 22), // sessionType
            cursor.getShort(offset + 23) != 0, // isTop
            cursor.getInt(offset + 24) // unReadCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessMsgTable entity, int offset) {
        // Refills an existing entity from a row instead of allocating one, so an instance already
        // held can be refreshed in place. It reads the same offsets as the constructor form and
        // must be kept in step with it.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgType(cursor.getInt(offset + 1));
        entity.setNoticeType(cursor.getInt(offset + 2));
        entity.setBizTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplateCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBusinessId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnterId(cursor.getInt(offset + 9));
        entity.setEnterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAttachNum(cursor.getInt(offset + 12));
        entity.setForm(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMultiContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRich(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLinkUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPointLink(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVersion(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSendTime(cursor.getLong(offset + 19));
        entity.setIsShow(cursor.getInt(offset + 20));
        entity.setSessionId(cursor.getInt(offset + 21));
        entity.setSessionType(cursor.getInt(offset + 22));
        // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives false.
        entity.setIsTop(cursor.getShort(offset + 23) != 0);
        entity.setUnReadCount(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BusinessMsgTable entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the msgId text already set on the
        // entity, not the internal row id.
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BusinessMsgTable entity) {
        // Tolerates null: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BusinessMsgTable entity) {
        // True only when msgId is set, i.e. when the entity can be addressed by key.
        return entity.getMsgId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat the entity as changeable, which allows updates and
        // in-place refresh through readEntity(cursor, entity, offset).
        return true;
    }
    
}
