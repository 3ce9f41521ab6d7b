/*
 * Maps PlanModel objects to a four-column table and rows back to objects: a text id and a name,
 * plus two timestamps converted between java.util.Date and long. Columns, bind indexes and cursor
 * positions all follow the Property ordinals 0 to 3, so they must change together, and the schema
 * version must be raised when they do. The key is the caller-chosen text id; the SQLite rowid
 * plays no part.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.PlanModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * Data access object for PlanModel rows (plans kept only on the device) in PLAN_MODEL, keyed by
 * the String id. Dates are stored as INTEGER milliseconds.
 */
public class PlanModelDao extends AbstractDao<PlanModel, String> {

    public static final String TABLENAME = "PLAN_MODEL";

    /**
     * Properties of entity PlanModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Because the type is Date.class, QueryBuilder conditions on CreateTime can take Date
         * values, which greenDAO turns into milliseconds to match the INTEGER column.
         */
        public final static Property CreateTime = new Property(2, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, Date.class, "updateTime", false, "UPDATE_TIME");
    }


    public PlanModelDao(DaoConfig config) {
        super(config);
    }

    public PlanModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CREATE_TIME\" INTEGER," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER );"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping works even when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanModel entity) {
        // Cleared first because the statement is reused. Otherwise a plan with no updateTime,
        // saved after one that had it, would keep the older number in slot 4.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // getTime gives milliseconds since the epoch. A Date 1.5 seconds after it is stored as
            // 1500, and readEntity turns 1500 back into the same instant. A null date leaves the
            // column NULL.
            stmt.bindLong(3, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanModel entity) {
        // Does the same binding as the DatabaseStatement overload, for Android's SQLiteStatement,
        // so the two must stay identical.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PlanModel readEntity(Cursor cursor, int offset) {
        // isNull is checked before getLong, so a NULL timestamp gives a null Date rather than a
        // Date built from whatever getLong returns.
        PlanModel entity = new PlanModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // createTime
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanModel entity, int offset) {
        // Overwrites all four fields, nulls included, so a refreshed plan keeps no stale dates.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final String updateKeyAfterInsert(PlanModel entity, long rowId) {
        // rowId is ignored: the inserted row's key is the id the plan already carried.
        return entity.getId();
    }

    @Override
    public String getKey(PlanModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanModel entity) {
        // This expects a non-null entity. save() updates when this is true, so a new plan with its
        // id already set needs insert or insertOrReplace rather than save.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows refresh(entity) through the three-argument readEntity.
        return true;
    }

}
