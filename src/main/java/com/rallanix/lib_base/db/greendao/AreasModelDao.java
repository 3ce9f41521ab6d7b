/*
 * Converts AreasModel objects to and from rows of a five-column, all-text table for greenDAO:
 * createTable and dropTable manage the schema, the two bindValues overloads fill insert and update
 * statements, and readKey and the readEntity methods rebuild keys and objects from a cursor. Every
 * non-key column may be NULL, and a null Java field is left as an unbound slot and read back as
 * null. The key comes from the entity itself, so an insert never changes it.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.AreasModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for AreasModel rows (the tenants the user belongs to) in AREAS_MODEL, keyed
 * by the String id. Column positions are shared by the Properties ordinals, createTable, the bind
 * slots (ordinal + 1) and the readEntity offsets, as in PersonModelDao.
 */
public class AreasModelDao extends AbstractDao<AreasModel, String> {

    public static final String TABLENAME = "AREAS_MODEL";

    /**
     * Properties of entity AreasModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key; the other four properties are plain nullable TEXT
         * columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property IsGroup = new Property(1, String.class, "isGroup", false, "IS_GROUP");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property IsWaterMark = new Property(4, String.class, "isWaterMark", false, "IS_WATER_MARK");
    }


    public AreasModelDao(DaoConfig config) {
        super(config);
    }

    public AreasModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREAS_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"IS_GROUP\" TEXT," + // 1: isGroup
                "\"CODE\" TEXT," + // 2: code
                "\"NAME\" TEXT," + // 3: name
                "\"IS_WATER_MARK\" TEXT );"); // 4: isWaterMark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREAS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreasModel entity) {
        // Clearing first matters because the statement is reused: a field skipped below for being
        // null would otherwise keep the value bound for the previous entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(2, isGroup);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String isWaterMark = entity.getIsWaterMark();
        if (isWaterMark != null) {
            stmt.bindString(5, isWaterMark);
        }
    }

    /**
     * This is the same binding for Android's SQLiteStatement type, so any column change must be
     * made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AreasModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(2, isGroup);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String isWaterMark = entity.getIsWaterMark();
        if (isWaterMark != null) {
            stmt.bindString(5, isWaterMark);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, read relative to offset; a NULL key comes
        // back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * With offset 0 the five columns are read from positions 0 to 4. With offset 5, as when these
     * columns follow another entity's in a joined row, they are read from positions 5 to 9.
     */
    @Override
    public AreasModel readEntity(Cursor cursor, int offset) {
        AreasModel entity = new AreasModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isGroup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // isWaterMark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AreasModel entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one, and overwrites
        // every field including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsWaterMark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(AreasModel entity, long rowId) {
        // rowId is ignored because the key is the text id the caller set, not the SQLite row
        // number.
        return entity.getId();
    }

    @Override
    public String getKey(AreasModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreasModel entity) {
        // Unlike getKey, this does not check entity for null, so the caller must pass a non-null
        // argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that AreasModel has setters, which the three-argument readEntity
        // above depends on.
        return true;
    }

}
