/*
 * Maps BizTemplateTable objects to rows of the BIZ_TEMPLATE_TABLE SQLite table through greenDAO's
 * AbstractDao, which calls back into these methods to create and drop the table, bind entities
 * into insert or update statements, rebuild them from cursor rows and read their keys.
 * Twenty-seven columns keep a single order throughout: Properties ordinal n is column n of the
 * CREATE TABLE, bind index n + 1 and cursor position offset + n. The primary key is the text
 * column ID at position 0. String fields are nullable TEXT and int fields INTEGER NOT NULL, and
 * each method treats the two kinds differently, so a new column must be added at the same place in
 * all of them.
 */
package com.welrozo.session.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.session.storage.db.bean.BizTemplateTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BIZ_TEMPLATE_TABLE". */
public class BizTemplateTableDao extends AbstractDao<BizTemplateTable, String> {

    /**
     * DaoConfig finds this constant and the Properties fields by reflection, so renaming them
     * breaks DAO setup.
     */
    public static final String TABLENAME = "BIZ_TEMPLATE_TABLE";

    /**
     * Properties of entity BizTemplateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: ID is both the first column and the String key
         * used by readKey, getKey, hasKey and updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BizTypeCode = new Property(1, String.class, "bizTypeCode", false, "BIZ_TYPE_CODE");
        public final static Property TemplateName = new Property(2, String.class, "templateName", false, "TEMPLATE_NAME");
        public final static Property TemplateCode = new Property(3, String.class, "templateCode", false, "TEMPLATE_CODE");
        public final static Property RequestParametersSet = new Property(4, String.class, "requestParametersSet", false, "REQUEST_PARAMETERS_SET");
        public final static Property OrganizationRelation = new Property(5, int.class, "organizationRelation", false, "ORGANIZATION_RELATION");
        public final static Property MultiImageText = new Property(6, int.class, "multiImageText", false, "MULTI_IMAGE_TEXT");
        public final static Property MultiLimit = new Property(7, int.class, "multiLimit", false, "MULTI_LIMIT");
        public final static Property ImagePosition = new Property(8, int.class, "imagePosition", false, "IMAGE_POSITION");
        public final static Property AllowAttach = new Property(9, int.class, "allowAttach", false, "ALLOW_ATTACH");
        public final static Property AllowAttachLimit = new Property(10, int.class, "allowAttachLimit", false, "ALLOW_ATTACH_LIMIT");
        public final static Property AllowForm = new Property(11, int.class, "allowForm", false, "ALLOW_FORM");
        public final static Property AllowFormLimit = new Property(12, int.class, "allowFormLimit", false, "ALLOW_FORM_LIMIT");
        /**
         * Ordinals run without gaps from 0 to 26 and double as cursor positions;
         * FORM_PARAMETERS_SET, for example, is ordinal 13, bound at index 14 and read at offset +
         * 13.
         */
        public final static Property FormParametersSet = new Property(13, String.class, "formParametersSet", false, "FORM_PARAMETERS_SET");
        public final static Property AllowRich = new Property(14, int.class, "allowRich", false, "ALLOW_RICH");
        public final static Property AllowRichLimit = new Property(15, int.class, "allowRichLimit", false, "ALLOW_RICH_LIMIT");
        public final static Property RichParametersSet = new Property(16, String.class, "richParametersSet", false, "RICH_PARAMETERS_SET");
        public final static Property FeedbackFlag = new Property(17, int.class, "feedbackFlag", false, "FEEDBACK_FLAG");
        public final static Property NotifyScopeDesc = new Property(18, String.class, "notifyScopeDesc", false, "NOTIFY_SCOPE_DESC");
        public final static Property PointName = new Property(19, String.class, "pointName", false, "POINT_NAME");
        public final static Property PointUrl = new Property(20, String.class, "pointUrl", false, "POINT_URL");
        public final static Property PointShowFortmat = new Property(21, int.class, "pointShowFortmat", false, "POINT_SHOW_FORTMAT");
        public final static Property UrlType = new Property(22, int.class, "urlType", false, "URL_TYPE");
        public final static Property ContentLengthLimit = new Property(23, int.class, "contentLengthLimit", false, "CONTENT_LENGTH_LIMIT");
        public final static Property SubjectBgcolor = new Property(24, String.class, "subjectBgcolor", false, "SUBJECT_BGCOLOR");
        /**
         * VERSION is an ordinary int column; nothing in this class compares or increments it.
         */
        public final static Property Version = new Property(25, int.class, "version", false, "VERSION");
        /**
         * Ordinal 26 is the last, so a new column appended after it would take ordinal 27, bind
         * index 28 and cursor position offset + 27.
         */
        public final static Property Remark = new Property(26, String.class, "remark", false, "REMARK");
    }


    public BizTemplateTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession as well and hands both to AbstractDao; the one-argument form passes
     * only the config.
     */
    public BizTemplateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op on an existing table, so schema changes here do not
        // alter tables already on disk.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each TEXT column accepts NULL and each INTEGER column is NOT NULL, which is why
        // bindValues null-checks only the strings and readEntity reads ints without isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"BIZ_TEMPLATE_TABLE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BIZ_TYPE_CODE\" TEXT," + // 1: bizTypeCode
                "\"TEMPLATE_NAME\" TEXT," + // 2: templateName
                "\"TEMPLATE_CODE\" TEXT," + // 3: templateCode
                "\"REQUEST_PARAMETERS_SET\" TEXT," + // 4: requestParametersSet
                "\"ORGANIZATION_RELATION\" INTEGER NOT NULL ," + // 5: organizationRelation
                "\"MULTI_IMAGE_TEXT\" INTEGER NOT NULL ," + // 6: multiImageText
                "\"MULTI_LIMIT\" INTEGER NOT NULL ," + // 7: multiLimit
                "\"IMAGE_POSITION\" INTEGER NOT NULL ," + // 8: imagePosition
                "\"ALLOW_ATTACH\" INTEGER NOT NULL ," + // 9: allowAttach
                "\"ALLOW_ATTACH_LIMIT\" INTEGER NOT NULL ," + // 10: allowAttachLimit
                "\"ALLOW_FORM\" INTEGER NOT NULL ," + // 11: allowForm
                "\"ALLOW_FORM_LIMIT\" INTEGER NOT NULL ," + // 12: allowFormLimit
                "\"FORM_PARAMETERS_SET\" TEXT," + // 13: formParametersSet
                "\"ALLOW_RICH\" INTEGER NOT NULL ," + // 14: allowRich
                "\"ALLOW_RICH_LIMIT\" INTEGER NOT NULL ," + // 15: allowRichLimit
                "\"RICH_PARAMETERS_SET\" TEXT," + // 16: richParametersSet
                "\"FEEDBACK_FLAG\" INTEGER NOT NULL ," + // 17: feedbackFlag
                "\"NOTIFY_SCOPE_DESC\" TEXT," + // 18: notifyScopeDesc
                "\"POINT_NAME\" TEXT," + // 19: pointName
                "\"POINT_URL\" TEXT," + // 20: pointUrl
                "\"POINT_SHOW_FORTMAT\" INTEGER NOT NULL ," + // 21: pointShowFortmat
                "\"URL_TYPE\" INTEGER NOT NULL ," + // 22: urlType
                "\"CONTENT_LENGTH_LIMIT\" INTEGER NOT NULL ," + // 23: contentLengthLimit
                "\"SUBJECT_BGCOLOR\" TEXT," + // 24: subjectBgcolor
                "\"VERSION\" INTEGER NOT NULL ," + // 25: version
                "\"REMARK\" TEXT);"); // 26: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIZ_TEMPLATE_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes all 27 fields into a reused insert or update statement at 1-based indices, ordinal +
     * 1; the last field, remark (ordinal 26), lands at index 27.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BizTemplateTable entity) {
        // Must run first: null strings are skipped rather than bound, and only cleared bindings
        // make those slots SQL NULL instead of holding values from the entity bound before.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves index 1 NULL, which the PRIMARY KEY NOT NULL column rejects, so the
        // write fails.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            // Unlike id, a null bizTypeCode is accepted, because its column is nullable and the
            // row simply stores NULL there.
            stmt.bindString(2, bizTypeCode);
        }
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(3, templateName);
        }
 
        String templateCode = entity.getTemplateCode();
        if (templateCode != null) {
            stmt.bindString(4, templateCode);
        }
 
        String requestParametersSet = entity.getRequestParametersSet();
        if (requestParametersSet != null) {
            stmt.bindString(5, requestParametersSet);
        }
        // Indices 6 to 13 are the eight int fields between requestParametersSet and
        // formParametersSet; each is always bound, widened to long.
        stmt.bindLong(6, entity.getOrganizationRelation());
        stmt.bindLong(7, entity.getMultiImageText());
        stmt.bindLong(8, entity.getMultiLimit());
        stmt.bindLong(9, entity.getImagePosition());
        stmt.bindLong(10, entity.getAllowAttach());
        stmt.bindLong(11, entity.getAllowAttachLimit());
        stmt.bindLong(12, entity.getAllowForm());
        stmt.bindLong(13, entity.getAllowFormLimit());
 
        // String and int columns alternate from here on, so the indices must be followed exactly:
        // 14 is a string, 15 and 16 ints, 17 a string, 18 an int.
        String formParametersSet = entity.getFormParametersSet();
        if (formParametersSet != null) {
            stmt.bindString(14, formParametersSet);
        }
        stmt.bindLong(15, entity.getAllowRich());
        stmt.bindLong(16, entity.getAllowRichLimit());
 
        String richParametersSet = entity.getRichParametersSet();
        if (richParametersSet != null) {
            stmt.bindString(17, richParametersSet);
        }
        stmt.bindLong(18, entity.getFeedbackFlag());
 
        // Indices 19 to 21 are three consecutive nullable strings.
        String notifyScopeDesc = entity.getNotifyScopeDesc();
        if (notifyScopeDesc != null) {
            stmt.bindString(19, notifyScopeDesc);
        }
 
        String pointName = entity.getPointName();
        if (pointName != null) {
            stmt.bindString(20, pointName);
        }
 
        String pointUrl = entity.getPointUrl();
        if (pointUrl != null) {
            stmt.bindString(21, pointUrl);
        }
        // Indices 22 to 24 are ints again, followed by subjectBgcolor at 25, version at 26 and
        // remark at 27.
        stmt.bindLong(22, entity.getPointShowFortmat());
        stmt.bindLong(23, entity.getUrlType());
        stmt.bindLong(24, entity.getContentLengthLimit());
 
        String subjectBgcolor = entity.getSubjectBgcolor();
        if (subjectBgcolor != null) {
            stmt.bindString(25, subjectBgcolor);
        }
        // version is an int and always bound at 26, between the two nullable strings
        // subjectBgcolor and remark.
        stmt.bindLong(26, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(27, remark);
        }
    }

    /**
     * Duplicate of the DatabaseStatement overload for Android's SQLiteStatement; both must bind
     * identically, so any change goes into each.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BizTemplateTable entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bizTypeCode = entity.getBizTypeCode();
        if (bizTypeCode != null) {
            stmt.bindString(2, bizTypeCode);
        }
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(3, templateName);
        }
 
        String templateCode = entity.getTemplateCode();
        if (templateCode != null) {
            stmt.bindString(4, templateCode);
        }
 
        String requestParametersSet = entity.getRequestParametersSet();
        if (requestParametersSet != null) {
            stmt.bindString(5, requestParametersSet);
        }
        stmt.bindLong(6, entity.getOrganizationRelation());
        stmt.bindLong(7, entity.getMultiImageText());
        stmt.bindLong(8, entity.getMultiLimit());
        stmt.bindLong(9, entity.getImagePosition());
        stmt.bindLong(10, entity.getAllowAttach());
        stmt.bindLong(11, entity.getAllowAttachLimit());
        stmt.bindLong(12, entity.getAllowForm());
        stmt.bindLong(13, entity.getAllowFormLimit());
 
        String formParametersSet = entity.getFormParametersSet();
        if (formParametersSet != null) {
            stmt.bindString(14, formParametersSet);
        }
        stmt.bindLong(15, entity.getAllowRich());
        stmt.bindLong(16, entity.getAllowRichLimit());
 
        String richParametersSet = entity.getRichParametersSet();
        if (richParametersSet != null) {
            stmt.bindString(17, richParametersSet);
        }
        stmt.bindLong(18, entity.getFeedbackFlag());
 
        String notifyScopeDesc = entity.getNotifyScopeDesc();
        if (notifyScopeDesc != null) {
            stmt.bindString(19, notifyScopeDesc);
        }
 
        String pointName = entity.getPointName();
        if (pointName != null) {
            stmt.bindString(20, pointName);
        }
 
        String pointUrl = entity.getPointUrl();
        if (pointUrl != null) {
            stmt.bindString(21, pointUrl);
        }
        stmt.bindLong(22, entity.getPointShowFortmat());
        stmt.bindLong(23, entity.getUrlType());
        stmt.bindLong(24, entity.getContentLengthLimit());
 
        String subjectBgcolor = entity.getSubjectBgcolor();
        if (subjectBgcolor != null) {
            stmt.bindString(25, subjectBgcolor);
        }
        stmt.bindLong(26, entity.getVersion());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(27, remark);
        }
    }

    /**
     * ID is column 0, so the key is read right at the start offset; with offset 4 it reads
     * position 4, and a NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BizTemplateTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 27 positional constructor arguments in column order; because
        // many neighbouring arguments are ints, one out of order would compile and silently
        // misplace values.
        BizTemplateTable entity = new BizTemplateTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizTypeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // templateName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // templateCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // requestParametersSet
            cursor.getInt(offset + 5), // organizationRelation
            cursor.getInt(offset + 6), // multiImageText
            cursor.getInt(offset + 7), // multiLimit
            cursor.getInt(offset + 8), // imagePosition
            cursor.getInt(offset + 9), // allowAttach
            cursor.getInt(offset + 10), // allowAttachLimit
            cursor.getInt(offset + 11), // allowForm
            cursor.getInt(offset + 12), // allowFormLimit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // formParametersSet
            cursor.getInt(offset + 14), // allowRich
            cursor.getInt(offset + 15), // allowRichLimit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // richParametersSet
            cursor.getInt(offset + 17), // feedbackFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // notifyScopeDesc
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pointName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pointUrl
            cursor.getInt(offset + 21), // pointShowFortmat
            cursor.getInt(offset + 22), // urlType
            cursor.getInt(offset + 23), // contentLengthLimit
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // subjectBgcolor
            cursor.getInt(offset + 25), // version
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BizTemplateTable entity, int offset) {
        // Refills an existing entity in place from the row, with the same offsets as the
        // constructing overload; a NULL text column sets the field to null rather than keeping its
        // old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBizTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplateCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRequestParametersSet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Int columns are read with getInt and no null check, relying on their NOT NULL schema.
        entity.setOrganizationRelation(cursor.getInt(offset + 5));
        entity.setMultiImageText(cursor.getInt(offset + 6));
        entity.setMultiLimit(cursor.getInt(offset + 7));
        entity.setImagePosition(cursor.getInt(offset + 8));
        entity.setAllowAttach(cursor.getInt(offset + 9));
        entity.setAllowAttachLimit(cursor.getInt(offset + 10));
        entity.setAllowForm(cursor.getInt(offset + 11));
        entity.setAllowFormLimit(cursor.getInt(offset + 12));
        // formParametersSet at offset + 13 matches bind index 14 in bindValues: read offsets are
        // always bind indices minus one.
        entity.setFormParametersSet(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAllowRich(cursor.getInt(offset + 14));
        entity.setAllowRichLimit(cursor.getInt(offset + 15));
        entity.setRichParametersSet(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFeedbackFlag(cursor.getInt(offset + 17));
        entity.setNotifyScopeDesc(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPointName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPointUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPointShowFortmat(cursor.getInt(offset + 21));
        entity.setUrlType(cursor.getInt(offset + 22));
        entity.setContentLengthLimit(cursor.getInt(offset + 23));
        entity.setSubjectBgcolor(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVersion(cursor.getInt(offset + 25));
        // remark, the last column, is at offset + 26, so one entity spans positions offset to
        // offset + 26 of the row.
        entity.setRemark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BizTemplateTable entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowId returned by the insert is
        // not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BizTemplateTable entity) {
        // Tolerates a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BizTemplateTable entity) {
        // Dereferences the entity without a null check, so callers must pass a non-null entity; an
        // entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
