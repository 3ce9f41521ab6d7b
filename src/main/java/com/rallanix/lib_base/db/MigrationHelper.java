/*
 * Upgrades the greenDAO schema while keeping the rows of the DAOs passed to migrate. Each named
 * table is first copied into a _TEMP table. DaoMaster then drops and recreates every table. The
 * rows are inserted back through the columns both layouts have, and the temp table is dropped.
 * getColumns reads a table's columns with an empty query, and a table missing from the old schema
 * is skipped in both phases.
 */
package com.rallanix.lib_base.db;

import android.database.Cursor;
import android.util.Log;

import com.rallanix.lib_base.db.greendao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of the given DAOs: their tables are copied aside, all tables
 * are dropped and created in the new layout, and the copied rows come back in the columns both
 * layouts share. Tables of DAOs not named start empty.
 */
public class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        //备份
        List<String[]> oldColumns = new ArrayList<>();
        for (DaoConfig config : configs) {
            String[] columns = getColumns(db, config.tablename);
            oldColumns.add(columns);
            // A table absent from the old schema yields no columns and gets no copy.
            if (columns.length > 0) {
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                // CREATE TABLE ... AS SELECT copies the data but not the keys or constraints,
                // which is enough to hold rows until they are restored.
                db.execSQL("CREATE TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        //重建所有表
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        //恢复
        for (int i = 0; i < configs.size(); i++) {
            DaoConfig config = configs.get(i);
            if (oldColumns.get(i).length == 0) {
                continue;
            }
            List<String> kept = new ArrayList<>(Arrays.asList(oldColumns.get(i)));
            // For example, old columns A,B,C and new columns A,C,D keep A and C; D gets its
            // default or null.
            kept.retainAll(Arrays.asList(config.allColumns));
            if (!kept.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (String column : kept) {
                    if (names.length() > 0) {
                        names.append(",");
                    }
                    names.append('"').append(column).append('"');
                }
                // Column and table names are quoted, so names that clash with SQL keywords still
                // work.
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + tempName(config) + "\"");
            }
            // The temp table is dropped even when no column is shared, in which case its rows are
            // discarded.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
            Log.d(TAG, "migrated " + config.tablename + ": " + kept);
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    /**
     * Column names of an existing table; none when the table does not exist.
     */
    private static String[] getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still reports the column names; a missing table throws
            // and ends as an empty array.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            return cursor.getColumnNames();
        } catch (Exception e) {
            return new String[0];
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
