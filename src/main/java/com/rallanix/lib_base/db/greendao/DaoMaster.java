package com.rallanix.lib_base.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the local database: creates and drops the tables of all six DAOs and opens sessions on
 * them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version 10 follows version 9, which MyOpenHelper rebuilds from scratch on upgrade.
     */
    public static final int SCHEMA_VERSION = 10;

    //建表
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Keep this list, dropAllTables and the constructor's registerDaoClass calls in step; a
        // table created here but never registered has no DAO in any session.
        AreasModelDao.createTable(db, ifNotExists);
        ChatModelDao.createTable(db, ifNotExists);
        ConversationModelDao.createTable(db, ifNotExists);
        DeptModelDao.createTable(db, ifNotExists);
        PersonModelDao.createTable(db, ifNotExists);
        PlanModelDao.createTable(db, ifNotExists);
    }

    //删表
    public static void dropAllTables(Database db, boolean ifExists) {
        AreasModelDao.dropTable(db, ifExists);
        ChatModelDao.dropTable(db, ifExists);
        ConversationModelDao.dropTable(db, ifExists);
        DeptModelDao.dropTable(db, ifExists);
        PersonModelDao.dropTable(db, ifExists);
        PlanModelDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database so both constructors share the registration below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession clones the config of each of these classes, so a DAO left out here makes
        // newSession throw NullPointerException.
        registerDaoClass(AreasModelDao.class);
        registerDaoClass(ChatModelDao.class);
        registerDaoClass(ConversationModelDao.class);
        registerDaoClass(DeptModelDao.class);
        registerDaoClass(PersonModelDao.class);
        registerDaoClass(PlanModelDao.class);
    }

    /**
     * Session scope: loading the same key twice in one session gives the same object; a new
     * session starts with an empty cache.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates every table when the file is new. On a version change
     * it drops all tables and creates them again; MyOpenHelper overrides that to keep the areas.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false: the file is new, so a table that already exists is an error rather than
            // something to skip.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS, because a table added in the new version is missing from the old file and
            // a plain DROP would fail there.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
