/*
 * Entry point for the call-record database: it fixes the schema version, registers the one DAO
 * class and hands out DaoSession objects. OpenHelper creates the table when a database is first
 * created. DevOpenHelper handles any version change by dropping and recreating the table, which
 * discards stored call records. newDevSession chains these steps: helper, writable database,
 * master, session.
 */
package com.welrozo.voip.db.greendao;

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
     * Passed to the open helper; raising this number makes existing databases go through
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 20190420;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CallRecordDetailTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CallRecordDetailTableDao.dropTable(db, ifExists);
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
            // onCreate runs for a newly created database, so the table is expected to be absent
            // and no IF NOT EXISTS is used.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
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
    	    // ifExists true keeps the drop from failing when the table is missing; onCreate then
    	    // recreates it empty.
    	    dropAllTables(db, true);
    	    onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration adds this DAO's config to daoConfigMap, which every new session clones.
        registerDaoClass(CallRecordDetailTableDao.class);
    }
    
    public DaoSession newSession() {
        // The default Session identity scope caches loaded entities per session, so repeated loads
        // of one id return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
    	// Each call opens a new helper and builds a new master and session.
    	Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
    	DaoMaster daoMaster = new DaoMaster(db);
    	return daoMaster.newSession();
    }
}
