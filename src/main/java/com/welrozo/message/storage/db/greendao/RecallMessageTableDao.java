/*
 * Maps recall-message entities to one SQLite table keyed by a text message ID, and back again, for
 * the greenDAO session that owns it. createTable and dropTable manage the schema. bindValues
 * writes an entity's four fields into an insert or update statement, and the two readEntity
 * methods rebuild or refresh an entity from a cursor row. The SQL columns, Property ordinals, bind
 * indices and read offsets all follow one order: message ID, text, recall time, sender ID.
 */
package com.welrozo.message.storage.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.msg.message.storage.db.bean.RecallMessageTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecallMessageTableDao extends AbstractDao<RecallMessageTable, String> {

    public static final String TABLENAME = "RECALL_MESSAGE_TABLE";

    /**
     * Ordinals 0 to 3 match the cursor offsets used in readEntity, and only MessageId is flagged
     * as the primary key.
     */
    public static class Properties {
        public final static Property MessageId = new Property(0, String.class, "messageId", true,
                "MESSAGE_ID");
        public final static Property RecallMessageText = new Property(1, String.class, "recallMessageText",
                false, "RECALL_MESSAGE_TEXT");
        public final static Property RecallTime = new Property(2, long.class, "recallTime", false,
                "RECALL_TIME");
        public final static Property SenderId = new Property(3, long.class, "senderId", false, "SENDER_ID");
    }


    public RecallMessageTableDao(DaoConfig config) {
        super(config);
    }

    public RecallMessageTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECALL_MESSAGE_TABLE\" (" +
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: messageId
                "\"RECALL_MESSAGE_TEXT\" TEXT," + // 1: recallMessageText
                "\"RECALL_TIME\" INTEGER NOT NULL ," + // 2: recallTime
                "\"SENDER_ID\" INTEGER NOT NULL );"); // 3: senderId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECALL_MESSAGE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecallMessageTable entity) {
        // Clearing first matters because the text is bound only when it is non-null; without this,
        // a reused statement would keep the previous entity's text in parameter 2 instead of NULL.
        stmt.clearBindings();
        // Bind indices are 1-based while property ordinals are 0-based, so ordinal 0 goes to
        // parameter 1 and ordinal 3 goes to parameter 4.
        stmt.bindString(1, entity.getMessageId());

        String recallMessageText = entity.getRecallMessageText();
        if (recallMessageText != null) {
            stmt.bindString(2, recallMessageText);
        }
        stmt.bindLong(3, entity.getRecallTime());
        stmt.bindLong(4, entity.getSenderId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecallMessageTable entity) {
        // Same binding as the DatabaseStatement overload, written for the platform SQLiteStatement
        // type.
        stmt.clearBindings();
        stmt.bindString(1, entity.getMessageId());

        String recallMessageText = entity.getRecallMessageText();
        if (recallMessageText != null) {
            stmt.bindString(2, recallMessageText);
        }
        stmt.bindLong(3, entity.getRecallTime());
        stmt.bindLong(4, entity.getSenderId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public RecallMessageTable readEntity(Cursor cursor, int offset) {
        // Each column index is offset plus ordinal, so with offset 4 in a joined row the sender ID
        // is read from column 7; only the text column is checked for NULL, because the two INTEGER
        // columns are declared NOT NULL.
        RecallMessageTable entity = new RecallMessageTable(
                cursor.getString(offset + 0), // messageId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recallMessageText
                cursor.getLong(offset + 2), // recallTime
                cursor.getLong(offset + 3) // senderId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecallMessageTable entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor path.
        entity.setMessageId(cursor.getString(offset + 0));
        entity.setRecallMessageText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecallTime(cursor.getLong(offset + 2));
        entity.setSenderId(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(RecallMessageTable entity, long rowId) {
        // The key is the message ID supplied by the caller, so the SQLite row ID passed in is not
        // used.
        return entity.getMessageId();
    }

    @Override
    public String getKey(RecallMessageTable entity) {
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecallMessageTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
