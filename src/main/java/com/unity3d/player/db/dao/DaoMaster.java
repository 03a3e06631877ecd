/*
 * Defines the database schema at version 1 for five entity tables, creates or drops them together,
 * and builds sessions over an open database. OpenHelper creates all tables when the database file
 * is new; DevOpenHelper also handles a version change by dropping every table and recreating it,
 * so stored rows are lost. A DaoMaster registers the five DAO classes into the config map it
 * inherits, and each newSession call hands that map to a DaoSession that holds the working DAOs.
 */
package com.unity3d.player.db.dao;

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
	 * Passed to the open helper; raising it makes Android call onUpgrade for databases stored at
	 * the older version.
	 */
	public static final int SCHEMA_VERSION = 1;

	/**
	 * 创建所有表
	 * 
	 * @param db         数据库
	 * @param ifNotExists 如果不存在，是否创建
	 */
	public static void createAllTables(Database db, boolean ifNotExists) {
		// With ifNotExists false, as onCreate passes it, SQLite rejects a table that already
		// exists and execSQL throws.
		ConfigDbDao.createTable(db, ifNotExists);
		AdsDbDao.createTable(db, ifNotExists);
		RateDbDao.createTable(db, ifNotExists);
		CrossVersionDbDao.createTable(db, ifNotExists);
		CreditDbDao.createTable(db, ifNotExists);

	}

	/**
	 * 删除所有表
	 * 
	 * @param db    数据库
	 * @param ifExists 如果存在，是否删除
	 */
	public static void dropAllTables(Database db, boolean ifExists) {
		ConfigDbDao.dropTable(db, ifExists);
		AdsDbDao.dropTable(db, ifExists);
		RateDbDao.dropTable(db, ifExists);
		CrossVersionDbDao.dropTable(db, ifExists);
		CreditDbDao.dropTable(db, ifExists);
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
            // False is enough here because onCreate runs only for a database that has no schema
            // yet.
            DaoMaster.createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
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
            // Dropping with IF EXISTS lets this run even if some tables were never created;
            // onCreate then rebuilds the current schema with no rows.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named file through the dropping helper, so a schema change wipes
        // the data on this path as well.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConfigDbDao.class);
        registerDaoClass(AdsDbDao.class);
        registerDaoClass(RateDbDao.class);
        registerDaoClass(CrossVersionDbDao.class);
        registerDaoClass(CreditDbDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
