/*
 * Extends the generated greenDAO development open helper to control what happens when the schema
 * version changes. On a rising version it passes the areas DAO to MigrationHelper. An upgrade from
 * version 9 also resets the user's watermark and token and then rebuilds every table. Any other
 * call drops and recreates all tables.
 */
package com.rallanix.lib_base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallanix.lib_base.db.greendao.AreasModelDao;
import com.rallanix.lib_base.db.greendao.DaoMaster;
import com.rallanix.lib_base.helper.UserHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        if(newVersion>oldVersion){
            MigrationHelper.getInstance().migrate(db, AreasModelDao.class);
            Log.d("greenDAO", "oldVersion: " + oldVersion);
            Log.d("greenDAO", "newVersion: " + newVersion);
            // Example: going from 9 to 10 migrates, clears the stored user state, then drops and
            // recreates every table; going from 8 to 10 only migrates.
            if (oldVersion == 9) {
                // 从版本9升级时重建所有表

                //清除水位
                UserHelper.getInstance().setWatermark("0");
                //清除会话token
                UserHelper.getInstance().setToken("");

                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }else{
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

    }
}
