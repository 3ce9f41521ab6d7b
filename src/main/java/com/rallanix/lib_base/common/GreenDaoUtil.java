/*
 * Holds one process-wide GreenDao session. setupDatabase opens the AppDb database through
 * MyOpenHelper and stores a new session, and getDaoInstant returns that session, which is null
 * until setupDatabase has run.
 */
package com.rallanix.lib_base.common;

import android.database.sqlite.SQLiteDatabase;

import com.rallanix.lib_base.db.MyOpenHelper;
import com.rallanix.lib_base.db.greendao.DaoMaster;
import com.rallanix.lib_base.db.greendao.DaoSession;

public class GreenDaoUtil {
    private static DaoSession daoSession;

    //初始化数据库
    public static void setupDatabase() {
        MyOpenHelper helper = new MyOpenHelper(ContextUtil.getContext(), AppConstant.AppDb, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
