/*
 * Ties the DAOs of this schema together: it creates or drops all their tables, registers each DAO
 * class so its configuration is built against one database, and hands that configuration to new
 * DaoSession objects. The open helpers pass SCHEMA_VERSION to Android, which runs onCreate for a
 * new database and onUpgrade when the stored version differs. DevOpenHelper handles upgrades by
 * dropping and recreating every table, discarding the stored rows.
 */
package com.welrozo.session.storage.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20190704): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored as the database version; changing it sends an existing database through onUpgrade on
     * its next open.
     */
    public static final int SCHEMA_VERSION = 20190704;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists applies to every statement, so with false this fails as soon as one table
        // already exists.
        BizGroupTableDao.createTable(db, ifNotExists);
        BizTemplateTableDao.createTable(db, ifNotExists);
        BizTypeTableDao.createTable(db, ifNotExists);
        BusinessMsgTableDao.createTable(db, ifNotExists);
        EventTemplateTableDao.createTable(db, ifNotExists);
        NotifyMessageTableDao.createTable(db, ifNotExists);
        RecommendUserInfoDao.createTable(db, ifNotExists);
        SessionListTableDao.createTable(db, ifNotExists);
        VerifyInfoTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BizGroupTableDao.dropTable(db, ifExists);
        BizTemplateTableDao.dropTable(db, ifExists);
        BizTypeTableDao.dropTable(db, ifExists);
        BusinessMsgTableDao.dropTable(db, ifExists);
        EventTemplateTableDao.dropTable(db, ifExists);
        NotifyMessageTableDao.dropTable(db, ifExists);
        RecommendUserInfoDao.dropTable(db, ifExists);
        SessionListTableDao.dropTable(db, ifExists);
        VerifyInfoTableDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses, so a subclass can migrate data instead of dropping it.
     * onCreate passes false because it runs only for a database that has no tables yet.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table missing from the old schema does not stop the drop;
            // onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The helper opens or creates the database and applies the version check before the
        // DaoMaster is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registered class gets a DaoConfig in daoConfigMap, which is handed to every session
     * created below.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BizGroupTableDao.class);
        registerDaoClass(BizTemplateTableDao.class);
        registerDaoClass(BizTypeTableDao.class);
        registerDaoClass(BusinessMsgTableDao.class);
        registerDaoClass(EventTemplateTableDao.class);
        registerDaoClass(NotifyMessageTableDao.class);
        registerDaoClass(RecommendUserInfoDao.class);
        registerDaoClass(SessionListTableDao.class);
        registerDaoClass(VerifyInfoTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to the Session identity scope, in which a session keeps the entities it has
        // loaded, so the same key returns the same object. The overload below lets the caller
        // choose the scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
