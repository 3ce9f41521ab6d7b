/*
 * Maps DeptModel objects to rows of one SQLite table of fifteen TEXT columns, and rows back to
 * objects. Properties, createTable, both bindValues methods and both readEntity methods list the
 * fields in one shared order. Column i holds Property ordinal i, is bound at statement index i+1
 * and is read at cursor column offset+i. A field that is added or moved must therefore change in
 * every one of them, and DaoMaster.SCHEMA_VERSION must be raised so the open helper's onUpgrade
 * runs. The key is the text id, not the SQLite rowid, and readKey, updateKeyAfterInsert, getKey
 * and hasKey all work from that.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.DeptModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for DeptModel rows (departments) in DEPT_MODEL, keyed by the String id.
 * DeptModel is a plain Parcelable rather than an annotated entity, so this DAO is written by hand
 * in the generated style; readEntity uses its 15-argument constructor, in parcel order.
 */
public class DeptModelDao extends AbstractDao<DeptModel, String> {

    /**
     * DaoConfig reads this field by reflection to build its statements, so it must match the
     * quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DEPT_MODEL";

    /**
     * Properties of entity DeptModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor position, and the column names feed QueryBuilder conditions such
         * as Properties.ParentId.eq(id).
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property MgrUserId = new Property(4, String.class, "mgrUserId", false, "MGR_USER_ID");
        public final static Property LevelPath = new Property(5, String.class, "levelPath", false, "LEVEL_PATH");
        public final static Property LevelPathNames = new Property(6, String.class, "levelPathNames", false, "LEVEL_PATH_NAMES");
        public final static Property IsRepair = new Property(7, String.class, "isRepair", false, "IS_REPAIR");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateBy = new Property(10, String.class, "createBy", false, "CREATE_BY");
        public final static Property UpdateTime = new Property(11, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateBy = new Property(12, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property MgrUserName = new Property(13, String.class, "mgrUserName", false, "MGR_USER_NAME");
        public final static Property LoadRepair = new Property(14, String.class, "loadRepair", false, "LOAD_REPAIR");
    }


    public DeptModelDao(DaoConfig config) {
        super(config);
    }

    public DeptModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table. DevOpenHelper.onCreate passes false because the file is new there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPT_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT," + // 2: code
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"MGR_USER_ID\" TEXT," + // 4: mgrUserId
                "\"LEVEL_PATH\" TEXT," + // 5: levelPath
                "\"LEVEL_PATH_NAMES\" TEXT," + // 6: levelPathNames
                "\"IS_REPAIR\" TEXT," + // 7: isRepair
                "\"TYPE\" TEXT," + // 8: type
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"CREATE_BY\" TEXT," + // 10: createBy
                "\"UPDATE_TIME\" TEXT," + // 11: updateTime
                "\"UPDATE_BY\" TEXT," + // 12: updateBy
                "\"MGR_USER_NAME\" TEXT," + // 13: mgrUserName
                "\"LOAD_REPAIR\" TEXT );"); // 14: loadRepair
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, onUpgrade can drop a table that an older schema never had without an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeptModel entity) {
        // Needed because the insert statement is reused. Say one department has name "A" and the
        // next has a null name: without clearing, slot 2 would still hold "A". After clearing,
        // every slot left unbound is stored as NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 and ordinals at 0, so id (ordinal 0) goes to slot 1 and
            // loadRepair (ordinal 14) to slot 15. A null id leaves slot 1 NULL, which the NOT NULL
            // primary key rejects, so an id must be set before insert.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }

        String mgrUserId = entity.getMgrUserId();
        if (mgrUserId != null) {
            stmt.bindString(5, mgrUserId);
        }

        String levelPath = entity.getLevelPath();
        if (levelPath != null) {
            stmt.bindString(6, levelPath);
        }

        String levelPathNames = entity.getLevelPathNames();
        if (levelPathNames != null) {
            stmt.bindString(7, levelPathNames);
        }

        String isRepair = entity.getIsRepair();
        if (isRepair != null) {
            stmt.bindString(8, isRepair);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(11, createBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(13, updateBy);
        }

        String mgrUserName = entity.getMgrUserName();
        if (mgrUserName != null) {
            stmt.bindString(14, mgrUserName);
        }

        String loadRepair = entity.getLoadRepair();
        if (loadRepair != null) {
            stmt.bindString(15, loadRepair);
        }
    }

    /**
     * Does the same binding for Android's own SQLiteStatement. The library picks the overload by
     * the statement type it holds, so the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeptModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }

        String mgrUserId = entity.getMgrUserId();
        if (mgrUserId != null) {
            stmt.bindString(5, mgrUserId);
        }

        String levelPath = entity.getLevelPath();
        if (levelPath != null) {
            stmt.bindString(6, levelPath);
        }

        String levelPathNames = entity.getLevelPathNames();
        if (levelPathNames != null) {
            stmt.bindString(7, levelPathNames);
        }

        String isRepair = entity.getIsRepair();
        if (isRepair != null) {
            stmt.bindString(8, isRepair);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(11, createBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(13, updateBy);
        }

        String mgrUserName = entity.getMgrUserName();
        if (mgrUserName != null) {
            stmt.bindString(14, mgrUserName);
        }

        String loadRepair = entity.getLoadRepair();
        if (loadRepair != null) {
            stmt.bindString(15, loadRepair);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at offset with nothing
        // added.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor: 0 for a plain query, and higher
     * when other columns come first. Each field is read at offset plus its ordinal, and an SQL
     * NULL becomes null.
     */
    @Override
    public DeptModel readEntity(Cursor cursor, int offset) {
        // Argument order follows the DeptModel constructor, which is also its parcel order.
        DeptModel entity = new DeptModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mgrUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // levelPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // levelPathNames
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isRepair
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createBy
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateBy
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mgrUserName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // loadRepair
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeptModel entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so a refresh leaves no
        // stale value. The id is rewritten too, from column offset+0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMgrUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevelPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevelPathNames(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRepair(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateBy(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateBy(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMgrUserName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoadRepair(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(DeptModel entity, long rowId) {
        // rowId is ignored because the key is the text id the entity already had before the
        // insert. Nothing is written back to the entity.
        return entity.getId();
    }

    @Override
    public String getKey(DeptModel entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeptModel entity) {
        // Unlike getKey, this expects a non-null entity. AbstractDao.save updates when this
        // returns true and inserts otherwise. So saving a new DeptModel whose id is already set
        // runs an UPDATE that matches no row, while insertOrReplace does insert it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows refresh(entity), which reads the row again into the same object through the
        // three-argument readEntity.
        return true;
    }

}
