/*
 * Owns the schema of the collect database: it creates or drops the CollectInfo, CollectInfoJoinTag
 * and CollectTag tables together and registers their three DAO classes against SCHEMA_VERSION. A
 * DaoMaster wraps one open Database and hands out DaoSession objects that share it. OpenHelper
 * creates the tables when a new database file is made. DevOpenHelper also handles a version change
 * by recreating every table, so stored rows are lost.
 */
package com.welrozo.collect.storage.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; when it differs from the version stored in the database file, the
     * helper's onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 20190705;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CollectInfoDao.createTable(db, ifNotExists);
        CollectInfoJoinTagDao.createTable(db, ifNotExists);
        CollectTagDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectInfoDao.dropTable(db, ifExists);
        CollectInfoJoinTagDao.dropTable(db, ifExists);
        CollectTagDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database, running onCreate or onUpgrade as
        // needed before it returns.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android SQLiteDatabase in greenDAO's StandardDatabase, so both
        // constructors end in the same registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here before newSession is called, because DaoSession
        // looks up each config in daoConfigMap and clones it.
        registerDaoClass(CollectInfoDao.class);
        registerDaoClass(CollectInfoJoinTagDao.class);
        registerDaoClass(CollectTagDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means that an entity loaded twice by the same key within one session comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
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
            // ifNotExists is false because onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
        
    }

    /** WARNING: Drops all tables on upgrade. */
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
            // IF EXISTS keeps the drop from failing for tables missing from the old schema;
            // onCreate then builds the current tables.
            dropAllTables(db, true);
            onCreate(db);
        }

    }

}
